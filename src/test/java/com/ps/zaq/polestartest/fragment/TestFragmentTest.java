/*
 * Checks the Test tab of MainActivity: its grid of classes and its list of publishes, where each
 * publish shows as a header row, its paper rows and a footer row. Before any test, one submit to
 * the server marks a paper of publish 2 as finished for user 1, so one row in the list shows as
 * done. publishes opens the list and waits for its rows, row scrolls one into view, and text reads
 * a TextView.
 */
package com.ps.zaq.polestartest.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.TestListActivity;
import com.ps.zaq.polestartest.activity.TestPaperInfoActivity;
import com.ps.zaq.polestartest.api.bean.test.PostSubmitRequestBean;
import com.ps.zaq.polestartest.api.service.TestInterface;
import com.ps.zaq.polestartest.core.RetrofitManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The Test tab's 普通测评 grid and 体系测评 publishes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TestFragmentTest {

    /** User 1 has finished paper 110 of publish 2 (its three questions answered). */
    @BeforeClass
    public static void finishOnePaper() {
        AppTestSupport.startServer();
        PostSubmitRequestBean bean = new PostSubmitRequestBean("110", "", "2", 0, null, "1",
                "2018-11-06 10:00:00", "2018-11-06 10:05:00", null, null, "1", "0");
        bean.setTmpResult(";11001|110013|s|e||0;11002|110024|s|e||0;11003|110031|s|e||0");
        // blockingFirst waits for the reply off the main looper; the submit must return Code 0
        // before any test runs.
        assertEquals(0, RetrofitManager.builder().create(TestInterface.class).postSubmitForBC(bean).blockingFirst().Code);
    }

    @Test
    public void classGridRefreshesAndOpensAClassPaperList() throws Exception {
        MainActivity main = HomeFragmentTest.startMain();
        HomeFragmentTest.tap(main, "测试");
        RecyclerView grid = main.findViewById(R.id.rv_test);
        // The grid shows three classes.
        assertTrue(AppTestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 3));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) grid.getParent();
        // Calling onRefresh directly skips the gesture; the spinner must stay on until the reload
        // returns, and the grid must still hold three classes.
        AppTestSupport.pull(grid).onRefresh(); // the pull's end
        assertTrue(refresh.isRefreshing());
        assertTrue(AppTestSupport.idleUntil(() -> !refresh.isRefreshing()));
        assertEquals(3, grid.getAdapter().getItemCount());
        // The third cell is 学习能力; clicking it passes that class to TestListActivity.
        assertEquals("学习能力", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_name)).getText());

        grid.getChildAt(2).performClick();
        Intent intent = AppTestSupport.nextStarted(main);
        assertEquals(TestListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("学习能力", TestListActivity.APIs.getData(intent).getPaperName());
    }

    private static RecyclerView publishes(MainActivity main) {
        HomeFragmentTest.tap(main, "测试");
        HomeFragmentTest.tap(main, "体系测评");
        View view = main.findViewById(R.id.tv_title);
        // tv_title sits inside a publish header row, so climbing its parents reaches the list that
        // holds it.
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView rows = (RecyclerView) view;
        // Nine rows: the first publish has a header, three papers and a footer (5), the second a
        // header, two papers and a footer (4).
        assertTrue(AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 9));
        return rows;
    }

    private static View row(RecyclerView rows, int position) {
        // Rows off screen are not bound until scrolled to, so scroll first, then wait for the
        // holder.
        rows.scrollToPosition(position);
        AppTestSupport.idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anOpenPaperOpensWithItsPublishAndAFinishedOneSaysSo() {
        MainActivity main = HomeFragmentTest.startMain();
        RecyclerView rows = publishes(main);
        // Position 1 is the first paper under the first publish's header.
        View open = row(rows, 1);
        assertEquals("焦虑自评", text(open, R.id.tv_test_paper_name));
        assertEquals("未测", text(open, R.id.tv_test_state));
        open.performClick();
        Intent intent = AppTestSupport.nextStarted(main);
        assertEquals("101", TestPaperInfoActivity.APIs.getPaperId(intent));
        // Opened from this list the paper carries its publish id, here 1, where the home banner
        // passed 0.
        assertEquals("1", TestPaperInfoActivity.APIs.getPublishId(intent));

        // Position 7 is the paper that shows as finished after the submit in finishOnePaper.
        View finished = row(rows, 7);
        assertEquals("注意力测评", text(finished, R.id.tv_test_paper_name));
        assertEquals("已测", text(finished, R.id.tv_test_state));
        finished.performClick();
        assertEquals("您已完成该测试", ShadowToast.getTextOfLatestToast());
        // A finished paper only shows a toast and starts nothing.
        assertNull(AppTestSupport.nextStarted(main));
    }

    @Test
    public void eachPublishIsAHeaderItsPapersAndAFooterWithItsDates() {
        RecyclerView rows = publishes(HomeFragmentTest.startMain());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            View row = row(rows, i);
            // Paper rows have no ll_header. Publish rows have one: it is shown for a header row
            // and hidden for a footer, which shows tv_date instead.
            if (row.findViewById(R.id.ll_header) == null) {
                shown.append(text(row, R.id.tv_test_paper_name)).append(' ').append(text(row, R.id.tv_test_state));
            } else if (row.findViewById(R.id.ll_header).getVisibility() == View.VISIBLE) {
                assertEquals(View.GONE, row.findViewById(R.id.tv_date).getVisibility());
                shown.append(text(row, R.id.tv_title)).append(' ').append(text(row, R.id.tv_title_date));
            } else {
                assertEquals(View.VISIBLE, row.findViewById(R.id.tv_date).getVisibility());
                shown.append(text(row, R.id.tv_date));
            }
            shown.append('\n');
        }
        // One line per row in adapter order: each header's title and date, each paper's name and
        // state, each footer's date range.
        assertEquals("2018级新生心理普查 2018-09-01\n焦虑自评 未测\n内外向倾向 未测\n学习动机 未测\n"
                + "测试时间 : 2018-09-01~2030-12-31\n期中学习状态调查 2018-11-05\n抑郁情绪筛查 未测\n"
                + "注意力测评 已测\n测试时间 : 2018-11-05~2030-12-31\n", shown.toString());
    }
}
