/*
 * Checks the records screen's two tabs, 未完成 and 已完成, against the server that AppTestSupport
 * starts. records() opens the screen through its actionStart and clears the queue of started
 * activities. rows() selects a tab, finds that page's RecyclerView and waits for its first rows.
 * Each test first creates records, either through the test screens or directly through
 * TestInterface, then checks them as the logged-in user. The last test checks that rows arrive ten
 * at a time and that a pull starts paging over. This includes the case where a load-more answer
 * arrives while a refresh is under way.
 */
package com.ps.zaq.polestartest.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.api.bean.test.PostSubmitRequestBean;
import com.ps.zaq.polestartest.api.service.TestInterface;
import com.ps.zaq.polestartest.core.RetrofitManager;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ps.zaq.polestartest.activity.TestActivityTest.answer;
import static com.ps.zaq.polestartest.activity.TestActivityTest.click;
import static com.ps.zaq.polestartest.activity.TestActivityTest.dialog;
import static com.ps.zaq.polestartest.activity.TestActivityTest.info;
import static com.ps.zaq.polestartest.activity.TestActivityTest.login;
import static com.ps.zaq.polestartest.activity.TestActivityTest.start;
import static com.ps.zaq.polestartest.activity.TestActivityTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The test records (user 1 submits paper 104 and saves paper 106, user 2 with State 0
 * submits paper 104, user 3 has saved eleven papers), and the report that a finished test opens
 * only for a State above 0.
 */
@RunWith(RobolectricTestRunner.class)
public class TestRecordActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    static TestRecordActivity records() {
        Activity my = Robolectric.setupActivity(Activity.class);
        TestRecordActivity.APIs.actionStart(my);
        TestRecordActivity records = Robolectric.buildActivity(TestRecordActivity.class,
                AppTestSupport.nextStarted(my)).setup().get();
        // Clearing drops anything started during setup, so later nextStarted and assertNull calls
        // see only intents from row taps.
        shadowOf(records).clearNextStartedActivities();
        return records;
    }

    /** The rows of the 未完成 (0) or 已完成 (1) tab, once loaded. */
    static RecyclerView rows(TestRecordActivity records, int tab) {
        TabLayout tabs = records.findViewById(R.id.tabLayout);
        // Checking the label first makes sure that index 0 or 1 is the tab the caller meant.
        assertEquals(tab == 0 ? "未完成" : "已完成", tabs.getTabAt(tab).getText().toString());
        tabs.getTabAt(tab).select();
        ViewPager pager = records.findViewById(R.id.viewPager);
        // The tab's fragment comes from the adapter's getItem, and its inflated view holds
        // rv_test.
        RecyclerView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.rv_test);
        // Rows load asynchronously, so the child count stays 0 until the first page arrives.
        assertTrue(AppTestSupport.idleUntil(() -> rows.getChildCount() > 0));
        return rows;
    }

    static View firstRow(TestRecordActivity records, int tab) {
        // The tests look only at the top row.
        return rows(records, tab).getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void unfinishedOpensThePaperAndFinishedOpensTheReport() throws Exception {
        // User 1 submits paper 104 with two answers, then saves paper 106 with three.
        login("1", "1");
        TestPaperInfoActivity info = info("104");
        TestActivity test = start(info);
        answer(test, 0, 1);
        submit(test);
        test = start(info("106"));
        answer(test, 1, 1, 1);
        test.findViewById(R.id.rlBack).performClick();
        // With three answers the title bar's back asks to save; the positive button saves and
        // tv_sure closes the confirmation.
        click(dialog(android.R.id.message), DialogInterface.BUTTON_POSITIVE);
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();

        TestRecordActivity records = records();
        View row = firstRow(records, 0);
        assertEquals("情绪稳定性", text(row, R.id.tv_test_paper_name));
        row.performClick();
        Intent paper = AppTestSupport.nextStarted(records);
        assertEquals(TestPaperInfoActivity.class.getName(), paper.getComponent().getClassName());
        // An unfinished row opens the info screen with its paper id and publish id "0", the same
        // pair that info() passes.
        assertEquals("106", TestPaperInfoActivity.APIs.getPaperId(paper));
        assertEquals("0", TestPaperInfoActivity.APIs.getPublishId(paper));

        row = firstRow(records, 1);
        assertEquals("压力感受测评", text(row, R.id.tv_test_paper_name));
        // Finished rows show 完成时间： followed by a yyyy-MM-dd HH:mm:ss time.
        assertTrue(text(row, R.id.tv_date).matches("完成时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        row.performClick();
        // The report is started only after an asynchronous step, so this waits for the intent.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(records).peekNextStartedActivity() != null));
        TestReportActivity report = Robolectric.buildActivity(TestReportActivity.class,
                AppTestSupport.nextStarted(records)).setup().get();
        String url = shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page the stand-in made from the submitted TmpResult.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The options tapped, 0 and 1, appear in the page as A. 从不 and B. 偶尔.
        assertTrue(page.contains("作答：A. 从不") && page.contains("作答：B. 偶尔"));
    }

    @Test
    public void aUserWithStateZeroMayNotOpenAReport() {
        // With State "0" the finished row must refuse to open its report.
        login("2", "0");
        TestActivity test = start(info("104"));
        answer(test, 0, 1);
        submit(test);

        TestRecordActivity records = records();
        firstRow(records, 1).performClick();
        // The refusal shows a toast and starts no activity.
        assertEquals("您暂无权限查看报告", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted(records));
    }

    @Test
    public void unfinishedComesByTensAndAPullStartsOverEvenWhileAPageIsOnItsWay() throws Exception {
        // The app's own Retrofit client saves the records directly, without going through the
        // screens.
        TestInterface api = RetrofitManager.builder().create(TestInterface.class);
        // Papers 101 to 111 make eleven records, one more than a page of ten, so page 1 holds a
        // single row.
        for (int paper = 101; paper <= 111; paper++) {
            // blockingFirst waits for each response; Code 0 is required for every save.
            assertEquals(0, api.postSaveForBC(new PostSubmitRequestBean(String.valueOf(paper), "", "0", 1, null,
                    "3", "2018-11-06 10:00:00", "2018-11-06 10:05:00", null, null, "1", "0")).blockingFirst().Code);
        }
        login("3", "1");
        RecyclerView rows = rows(records(), 0);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) rows.getParent();
        // The first page shows ten rows.
        assertTrue(AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10));
        // Scrolling to the end requests the next page, which adds the eleventh row.
        rows.scrollBy(0, 100000);
        assertTrue(AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 11));

        // After a pull, the end of page 0 asks for page 1 again, though page 1 was the last before.
        rows.scrollBy(0, -100000);
        // pull returns the list's refresh listener, and calling onRefresh reloads from page 0.
        AppTestSupport.pull(rows).onRefresh();
        // The refresh replaces the eleven rows with the first ten and then stops the spinner.
        assertTrue(AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10 && !refresh.isRefreshing()));
        rows.scrollBy(0, 100000);
        // Reaching the end again gets the eleventh row back, so paging was reset by the pull.
        assertTrue(AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 11));

        rows.scrollBy(0, -100000);
        AppTestSupport.pull(rows).onRefresh();
        assertTrue(AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10 && !refresh.isRefreshing()));
        // Fires a load-more and then a refresh, both before any answer arrives, so the page-1
        // answer lands while the refresh is still pending.
        AppTestSupport.answersQueuedInOrder(AppTestSupport.loadMore(rows)::onLoadMoreRequested,
                AppTestSupport.pull(rows)::onRefresh);
        // runTasksUntil stops at the first change in the count, which is when the late page adds
        // its row, making eleven.
        assertTrue(AppTestSupport.runTasksUntil(() -> rows.getAdapter().getItemCount() != 10));
        assertEquals(11, rows.getAdapter().getItemCount());
        // The refresh's answer then brings the list back to ten, so the late page does not remain.
        assertTrue(AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10 && !refresh.isRefreshing()));
    }
}
