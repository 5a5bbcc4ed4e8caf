/*
 * Drives a class's paper list through Robolectric on a short 360 by 320 dp screen with native
 * graphics, so the header, the remark and the title bar get real sizes. Setup opens Home through
 * HomeFragmentTest, taps the first of its three class rows and builds the list screen from the
 * intent Home started. It then waits for the header plus four papers and for the class photo. The
 * tests check the texts, opening a paper, folding the remark and the title bar's colour against
 * scroll position. settle runs a second of main-looper time so that layout and delayed work finish
 * before anything is measured.
 */
package com.ps.zaq.polestartest.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.fragment.HomeFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A class's paper list, opened from Home's class row (a short screen, so the page scrolls). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h320dp-xhdpi")
public class TestListActivityTest {
    /**
     * A fresh list screen for each test, built in openFirstClass.
     */
    private TestListActivity screen;
    /**
     * The adapter holds one header row before the papers, so child 3 is the third paper.
     */
    private RecyclerView list;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openFirstClass() {
        MainActivity main = HomeFragmentTest.startMain();
        RecyclerView classes = main.findViewById(R.id.header_recyclerView);
        // Home's class rows load asynchronously, and a tap made before all three exist would miss
        // the first class.
        assertTrue(AppTestSupport.idleUntil(() -> classes.getChildCount() == 3));
        classes.getChildAt(0).performClick();
        // Building from the intent Home fired gives the screen the same extras that a real tap
        // would.
        screen = Robolectric.buildActivity(TestListActivity.class, AppTestSupport.nextStarted(main)).setup().get();
        list = screen.findViewById(R.id.recyclerView);
        // The count is 1 + 4: the header row plus the class's four papers.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 4));
        // Each test waits for the class picture: an answer Glide has not handed over when a test
        // ends is lost with that test's looper, and the next test's request would wait on it.
        ImageView photo = screen.findViewById(R.id.iv_test_list_top_photo);
        assertTrue(AppTestSupport.idleUntil(() -> photo.getDrawable() instanceof GlideBitmapDrawable));
    }

    private static void settle() {
        // idleFor moves the looper clock ahead a full second, so tasks posted with a delay run
        // too, and not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsTheClassAndItsPapersOpensOneAndGoesBack() {
        assertEquals("心理健康", ((TextView) screen.findViewById(R.id.tv_title_class_name)).getText());
        assertTrue(((TextView) screen.findViewById(R.id.tv_title_class_remark)).getText().toString().startsWith("关注情绪"));
        settle();
        assertEquals("睡眠质量评估", ((TextView) list.getChildAt(3).findViewById(R.id.tv_test_paper_name)).getText());

        list.getChildAt(3).performClick();
        // The started intent carries the tapped paper's id, which is read back through the info
        // screen's own accessor.
        assertEquals("103", TestPaperInfoActivity.APIs.getPaperId(AppTestSupport.nextStarted(screen)));
        // At scroll 0 the title text has alpha 0; it only shows once the header is scrolled away.
        assertEquals(0, Color.alpha(((TextView) screen.findViewById(R.id.tvTitle)).getCurrentTextColor()));
        screen.findViewById(R.id.rlBack).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTapOnTheRemarkExpandsItAndTheNextFoldsIt() {
        TextView remark = screen.findViewById(R.id.tv_title_class_remark);
        View block = screen.findViewById(R.id.ll_test_list_title);
        View photo = screen.findViewById(R.id.iv_test_list_top_photo);
        settle();
        // The header block's height with the remark folded to four lines, kept to compare against
        // after the second tap.
        int folded = block.getHeight();
        assertEquals(4, remark.getLineCount());

        remark.performClick();
        settle();
        assertTrue(remark.getLineCount() > 4);
        assertTrue(block.getHeight() > folded);
        // The photo's layout height follows the block, so the picture keeps covering the whole
        // header as it grows.
        assertEquals(block.getHeight(), photo.getLayoutParams().height);

        remark.performClick();
        settle();
        assertEquals(4, remark.getLineCount());
        assertEquals(folded, block.getHeight());
        assertEquals(folded, photo.getLayoutParams().height);
    }

    @Test
    public void theTitleBarFadesInOverTheHeaderHeight() {
        settle();
        View bar = screen.findViewById(R.id.llTitle);
        TextView title = screen.findViewById(R.id.tvTitle);
        // The header row's height is the scroll distance over which the bar fades in.
        int header = ((View) list.getChildAt(0)).getHeight();
        View page = screen.findViewById(R.id.scrollView);
        page.scrollTo(0, header / 2);
        // At half the header the alpha is 127, about half of 255, for both the bar's blue (47,
        // 118, 224) and the title's white.
        assertEquals(Color.argb(127, 47, 118, 224), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(Color.argb(127, 255, 255, 255), title.getCurrentTextColor());
        // Once past the header both reach alpha 255, and scrolling back to 0 makes both
        // transparent again.
        page.scrollTo(0, header + 1);
        assertEquals(Color.argb(255, 47, 118, 224), ((ColorDrawable) bar.getBackground()).getColor());
        page.scrollTo(0, 0);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, title.getCurrentTextColor());
    }
}
