package com.ps.zaq.polestartest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking a test, and the rules for leaving it (paper 101, user 1). Each test leaves no
 * saved attempt behind. The helpers open papers as the paper lists do; the other test classes of
 * these screens use them too.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void login() {
        login("1", "1");
    }

    static void login(String userId, String state) {
        SharedPreferUtil.saveSharedValue("IsLogin", true);
        SharedPreferUtil.saveSharedValue("UserID", userId);
        SharedPreferUtil.saveSharedValue("State", state);
    }

    /**
     * Lets real time pass: the 100 ms move to the next question, the 300 ms double-tap guard,
     * ButterKnife's one click a frame.
     */
    static void idle() {
        long end = System.currentTimeMillis() + 350;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > end);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The paper's info screen, loaded, started as the paper lists start it. */
    static TestPaperInfoActivity info(String paperId) {
        Activity list = Robolectric.setupActivity(Activity.class);
        TestPaperInfoActivity.APIs.actionStart(list, paperId, "0");
        TestPaperInfoActivity info = Robolectric.buildActivity(TestPaperInfoActivity.class,
                AppTestSupport.nextStarted(list)).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> text(info, R.id.tvTestNum).length() > 0));
        return info;
    }

    /** The test screen that the info screen starts for its result (plain starts have code -1). */
    static TestActivity test(TestPaperInfoActivity info) {
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(info).peekNextStartedActivityForResult() != null
                && shadowOf(info).peekNextStartedActivityForResult().requestCode > 0));
        return Robolectric.buildActivity(TestActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
    }

    static TestActivity start(TestPaperInfoActivity info) {
        idle();
        info.findViewById(R.id.btnTestStart).performClick();
        return test(info);
    }

    /** Taps these options (0 is A) of one question after another. */
    static void answer(TestActivity test, int... options) {
        for (int option : options) {
            ((RecyclerView) test.findViewById(R.id.recyclerView)).getChildAt(option).performClick();
            idle();
        }
    }

    /** The option shown as chosen, or -1. */
    static int chosen(TestActivity test) {
        RecyclerView answers = test.findViewById(R.id.recyclerView);
        int found = -1;
        for (int i = 0; i < answers.getChildCount(); i++) {
            ImageView icon = answers.getChildAt(i).findViewById(R.id.ivAnswer);
            found = shadowOf(icon.getBackground()).getCreatedFromResId() == R.mipmap.icon_select ? i : found;
        }
        return found;
    }

    /** The dialog in front once it shows a view with this id. */
    static Dialog dialog(int id) {
        assertTrue(AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits after the last answer and closes the success dialog. */
    static void submit(TestActivity test) {
        click(dialog(android.R.id.message), DialogInterface.BUTTON_POSITIVE);
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void answersOneByOneSavesSubmitsAndBothScreensClose() {
        TestPaperInfoActivity info = info("101");
        TestActivity test = start(info);
        assertEquals("焦虑自评", text(test, R.id.tvTitle));
        assertEquals("0/4", text(test, R.id.tvProgress));
        answer(test, 1);
        assertEquals("1/4", text(test, R.id.tvProgress));
        assertEquals(1, ((SeekBar) test.findViewById(R.id.skProgress)).getProgress());
        assertEquals("2. 我无缘无故地感到害怕。", text(test, R.id.tvQuestion));
        test.findViewById(R.id.btnPrew).performClick();
        idle();
        assertTrue(text(test, R.id.tvQuestion).startsWith("1. "));
        assertEquals(1, chosen(test));
        test.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals(-1, chosen(test));
        answer(test, 2);
        test.findViewById(R.id.tvRight).performClick();
        assertEquals("保存的题目不得少于三道", ShadowToast.getTextOfLatestToast());
        idle();

        // The third question's picture, full screen; a tap closes it.
        test.findViewById(R.id.ivQuestionImg).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        ((ViewGroup) picture.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(picture.isShowing());

        answer(test, 0);
        test.findViewById(R.id.tvRight).performClick();
        dialog(R.id.tv_continue).findViewById(R.id.tv_continue).performClick();
        assertFalse(test.isFinishing());
        answer(test, 3);
        assertEquals("4/4", text(test, R.id.tvProgress));
        assertEquals("提交", text(test, R.id.btnNext));
        submit(test);
        shadowOf(info).receiveResult(test.getIntent(), shadowOf(test).getResultCode(), null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void leavingAsksToSaveWhenAnswered() {
        TestPaperInfoActivity info = info("101");
        TestActivity test = start(info);
        test.findViewById(R.id.rlBack).performClick();
        assertTrue(test.isFinishing());

        // The back key asks only from three answers on.
        test = start(info);
        answer(test, 0, 0);
        test.onBackPressed();
        assertTrue(test.isFinishing());
        test = start(info);
        answer(test, 0, 0, 0);
        test.onBackPressed();
        click(dialog(android.R.id.message), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(test.isFinishing());

        // So does the title bar's back; 不保存 leaves without a result.
        test = start(info);
        answer(test, 0, 0);
        test.findViewById(R.id.rlBack).performClick();
        assertTrue(test.isFinishing());
        test = start(info);
        answer(test, 0, 0, 0);
        test.findViewById(R.id.rlBack).performClick();
        Dialog ask = dialog(android.R.id.message);
        assertEquals("当前测试未完成，您是否要进行保存?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertFalse(test.isFinishing());
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(test.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(test).getResultCode());
    }
}
