/*
 * Opens MainActivity with user 1's login stored and checks the home page against the test server,
 * which is started once for the class. The page has a banner, a class row and a paged paper list.
 * start waits until the list holds more than its header row. startMain and tap are shared with
 * TestFragmentTest. The paging tests reach the adapter's load-more and refresh listeners through
 * AppTestSupport, and read HomeFragment's private pageIndex by reflection.
 */
package com.ps.zaq.polestartest.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.TestListActivity;
import com.ps.zaq.polestartest.activity.TestPaperInfoActivity;
import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.service.FloatingService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home's banner, class row and paged paper list; the status-bar tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {
    /**
     * A new activity for each test, from startMain.
     */
    private MainActivity main;
    /**
     * The paper list; adapter position 0 is the banner header, papers start at 1.
     */
    private RecyclerView list;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** MainActivity with user 1's login stored, as LoginActivity leaves it. */
    public static MainActivity startMain() {
        // No login request is made; these stored values are all MainActivity reads.
        SharedPreferUtil.saveSharedValue("IsLogin", true);
        SharedPreferUtil.saveSharedValue("UserID", "1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the last shown view with exactly this text (a tab's text comes after its page's). */
    public static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the given text, ignoring case, so the
        // loop below keeps only exact matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = null;
        for (View v : found) {
            // A later exact match replaces an earlier one, so the last one found wins.
            view = text.equals(((TextView) v).getText().toString()) ? v : view;
        }
        // The text is often a child of the clickable tab or row, so climb to the first clickable
        // ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the fragment switch and any request the click posts before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        main = startMain();
        list = main.findViewById(R.id.recyclerView);
        // The banner header counts as one row, so a count above one means the first page of papers
        // has arrived.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 1));
    }

    @Test
    public void homeShowsBannerClassesAndPapersAndOpensEach() {
        ViewGroup banner = main.findViewById(R.id.header_banner);
        ArrayList<View> found = new ArrayList<>();
        banner.findViewsWithText(found, "焦虑自评：了解你的情绪状态", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        RecyclerView classes = main.findViewById(R.id.header_recyclerView);
        String[] titles = {"心理健康", "性格测评", "学习能力"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) classes.getChildAt(i).findViewById(R.id.item_tvTitle)).getText());
        }
        // One header row and ten papers on the first page.
        assertEquals(1 + 10, list.getAdapter().getItemCount());

        // The banner's first child holds its page views in order.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        pages.getChildAt(1).performClick(); // type 00: nothing to open
        assertNull(AppTestSupport.nextStarted(main));
        pages.getChildAt(0).performClick(); // type 04: paper 101
        Intent intent = AppTestSupport.nextStarted(main);
        assertEquals("101", TestPaperInfoActivity.APIs.getPaperId(intent));
        // A paper opened from the banner carries publish id 0.
        assertEquals("0", TestPaperInfoActivity.APIs.getPublishId(intent));

        // The second class entry passes paper id 2 to TestListActivity.
        classes.getChildAt(1).performClick();
        intent = AppTestSupport.nextStarted(main);
        assertEquals(TestListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", TestListActivity.APIs.getData(intent).getPaperID());

        // Position 2 is the second paper, because the header takes position 0; it opens paper 102.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("102", TestPaperInfoActivity.APIs.getPaperId(AppTestSupport.nextStarted(main)));
    }

    @Test
    public void lastRowAsksForTheNextPageUntilAShortOneAndRefreshStartsOver() throws Exception {
        // pageIndex is private, so it is read by reflection to show that no later page was asked
        // for.
        Field pageIndex = HomeFragment.class.getDeclaredField("pageIndex");
        pageIndex.setAccessible(true);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Scrolling far past the end binds the last row, which makes the adapter post a request
        // for page 1; its two papers bring the count to 12.
        list.scrollBy(0, 100000);
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 12));
        // Going up and back down binds the last row again; page 2 would raise pageIndex, and the
        // one second of idling gives it time to.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pageIndex.get(home)); // two papers on page 1: no page 2 asked for

        list.scrollBy(0, -100000); // a pull starts at the top
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        AppTestSupport.pull(list).onRefresh(); // the pull's end
        // The refresh reloads from the first page: the list falls back to ten papers and the
        // spinner stops.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 10));
        assertFalse(refresh.isRefreshing());
        // Paging starts over after the refresh, so binding the last row asks for page 1 again.
        list.scrollBy(0, 100000);
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 12));
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgain() throws Throwable {
        // The load-more request runs while the server cannot be reached, so that page fails.
        AppTestSupport.serverUnreachable(() ->
                AppTestSupport.answersQueuedInOrder(AppTestSupport.loadMore(list)::onLoadMoreRequested));
        // Lets the failure be handled before the server answers again.
        shadowOf(Looper.getMainLooper()).idle();
        // Binding the last row again asks for the same page, which now arrives: a failed page does
        // not end the paging.
        list.scrollBy(0, 100000);
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 12));
    }

    @Test
    public void aPullWhileAPageIsOnItsWayTakesEachAnswerAsThePageItAskedFor() throws Exception {
        // A load-more and then a pull are both sent before either answer is handled.
        AppTestSupport.answersQueuedInOrder(AppTestSupport.loadMore(list)::onLoadMoreRequested,
                AppTestSupport.pull(list)::onRefresh);
        // Stops at the first change in the count, which must be page 1 adding two papers, not the
        // refresh undoing it.
        assertTrue(AppTestSupport.runTasksUntil(() -> list.getAdapter().getItemCount() != 1 + 10));
        assertEquals(1 + 12, list.getAdapter().getItemCount());
        // Then the refresh answer puts back the first ten papers.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 10));
    }

    @Test
    public void statusBarTapScrollsHomeToTopOnlyWhileHomeShows() {
        // Creating the service adds its views to the window manager; the last one added is the
        // strip whose click counts as the status-bar tap.
        FloatingService service = Robolectric.buildService(FloatingService.class).create().get();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Activity.WINDOW_SERVICE))).getViews();
        View strip = views.get(views.size() - 1);
        // 3000 px is far enough from the top that a scroll back up can be seen.
        list.scrollBy(0, 3000);

        // While the Test tab shows, a strip tap must leave the home list where it is, so it can
        // still scroll up.
        tap(main, "测试");
        strip.performClick();
        // Two seconds leaves room for a smooth scroll to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(list.canScrollVertically(-1));

        // Back on home, the same tap brings the list to its top.
        tap(main, "首页");
        strip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(list.canScrollVertically(-1));
    }
}
