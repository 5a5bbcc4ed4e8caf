/*
 * Checks a paper's info screen: its loaded fields, starting a test from it, and the popup it shows
 * when the user has a saved attempt. The screens are opened with TestActivityTest's helpers; popup
 * polls for the latest PopupWindow the application has shown. The second test saves three answers
 * for paper 101 and reopens the info screen. It then goes through cancel, restart and continue in
 * turn, and finally submits so that no saved attempt carries into the other tests.
 */
package com.ps.zaq.polestartest.activity;

import android.widget.PopupWindow;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ps.zaq.polestartest.activity.TestActivityTest.answer;
import static com.ps.zaq.polestartest.activity.TestActivityTest.chosen;
import static com.ps.zaq.polestartest.activity.TestActivityTest.dialog;
import static com.ps.zaq.polestartest.activity.TestActivityTest.idle;
import static com.ps.zaq.polestartest.activity.TestActivityTest.info;
import static com.ps.zaq.polestartest.activity.TestActivityTest.start;
import static com.ps.zaq.polestartest.activity.TestActivityTest.submit;
import static com.ps.zaq.polestartest.activity.TestActivityTest.test;
import static com.ps.zaq.polestartest.activity.TestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A paper's info screen (paper 102, never saved), and continuing a saved test
 * (paper 101, user 1; the test submits it at the end, so no saved attempt stays behind).
 */
@RunWith(RobolectricTestRunner.class)
public class TestPaperInfoActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void login() {
        // Every test here runs as user 1 with State 1.
        TestActivityTest.login("1", "1");
    }

    static PopupWindow popup() {
        // The popup appears only after the screen has loaded, so this polls until the latest one
        // is showing.
        assertTrue(AppTestSupport.idleUntil(() -> popupShowing()));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static boolean popupShowing() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // getLatestPopupWindow is null until some popup has been shown in this test.
        return popup != null && popup.isShowing();
    }

    @Test
    public void showsThePaperAndStartLoadsItIntoTheTest() {
        TestPaperInfoActivity info = info("102");
        assertEquals("抑郁情绪筛查", text(info, R.id.tvPaperName));
        assertEquals("心理健康", text(info, R.id.tvPaperClass));
        assertEquals("3道精选题目", text(info, R.id.tvTestNum));
        assertEquals("大约1分钟", text(info, R.id.tvTestTime));
        // The count of people depends on earlier submissions, so only its form is checked.
        assertTrue(text(info, R.id.tvTestPeopleNum).matches("\\d+人测过"));
        assertEquals("请按照最近两周的情况作答。", text(info, R.id.tvTestGuide));
        assertEquals("初步筛查抑郁情绪。", text(info, R.id.tvTestRemark));
        // Paper 102 has never been saved, so no continue-or-restart popup appears.
        assertFalse(popupShowing());

        TestActivity test = start(info);
        assertEquals("抑郁情绪筛查", text(test, R.id.tvTitle));
        assertEquals("0/3", text(test, R.id.tvProgress));
        assertEquals("1. 我做事提不起劲或没有兴趣。", text(test, R.id.tvQuestion));
    }

    @Test
    public void aSavedTestContinuesWithItsAnswersOrRestarts() {
        TestPaperInfoActivity info = info("101");
        TestActivity test = start(info);
        // Three answers is the fewest that saving accepts.
        answer(test, 2, 0, 1);
        test.findViewById(R.id.tvRight).performClick();
        // tv_sure closes the save confirmation, which finishes the test screen.
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        assertTrue(test.isFinishing());

        // Reopened: the popup offers continue, restart or cancel, at once and on start.
        info = info("101");
        // Cancelling only closes the popup and starts nothing.
        popup().getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(popupShowing());
        // Lets the click guard's time pass so that the next tap on start counts.
        idle();
        // Nothing started since the list started this screen (request code -1).
        assertEquals(-1, shadowOf(info).peekNextStartedActivityForResult().requestCode);
        info.findViewById(R.id.btnTestStart).performClick();
        popup().getContentView().findViewById(R.id.btn_again_test).performClick();
        // test() waits for a positive request code, so the -1 start left by the list is skipped.
        test = test(info);
        assertEquals("0/4", text(test, R.id.tvProgress));
        // Restarting opens at 0/4 with no option marked.
        assertEquals(-1, chosen(test));

        idle();
        info.findViewById(R.id.btnTestStart).performClick();
        popup().getContentView().findViewById(R.id.btn_continue_test).performClick();
        test = test(info);
        // Continuing restores the three saved answers and opens at question 4.
        assertEquals("3/4", text(test, R.id.tvProgress));
        assertTrue(text(test, R.id.tvQuestion).startsWith("4. "));
        // Going back from question 4 visits questions 3, 2 and 1, whose options were 1, 0 and 2:
        // answer(2, 0, 1) in reverse.
        for (int option : new int[]{1, 0, 2}) {
            test.findViewById(R.id.btnPrew).performClick();
            idle();
            assertEquals(option, chosen(test));
        }
        // Three steps forward lead back to question 4 so it can take its answer.
        for (int i = 0; i < 3; i++) {
            test.findViewById(R.id.btnNext).performClick();
            idle();
        }
        // The stand-in takes the submit only with every answer, the three restored ones included.
        answer(test, 3);
        // Submitting removes the saved attempt, leaving paper 101 as it was for the next test.
        submit(test);
    }
}
