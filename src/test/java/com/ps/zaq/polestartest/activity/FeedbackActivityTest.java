package com.ps.zaq.polestartest.activity;

import android.widget.EditText;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ps.zaq.polestartest.activity.my.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback needs content and a contact that is an e-mail or a mobile; the server takes it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackChecksContentAndContactThenTheServerTakesIt() throws Exception {
        AppTestSupport.startServer();
        SharedPreferUtil.saveSharedValue("IsLogin", true);
        SharedPreferUtil.saveSharedValue("UserID", "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.ll_feedback));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                AppTestSupport.nextStarted(main)).setup().get();

        // Each row holds the content, the contact and the expected toast: empty content, a contact
        // of one space that still counts as empty, and a ten-digit number that is neither an
        // e-mail nor a valid mobile.
        String[][] steps = {{"", "", "反馈内容不能为空"}, {"题目图片加载慢", " ", "联系方式不能为空"},
                {"题目图片加载慢", "1380013800", "请输入正确的联系方式"}};
        for (String[] step : steps) {
            ((EditText) feedback.findViewById(R.id.edit_content)).setText(step[0]);
            ((EditText) feedback.findViewById(R.id.edit_phone_number)).setText(step[1]);
            click(feedback.findViewById(R.id.btn_submit));
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            assertFalse(feedback.isFinishing());
        }
        ((EditText) feedback.findViewById(R.id.edit_phone_number)).setText("13800138000");
        click(feedback.findViewById(R.id.btn_submit));
        assertTrue(AppTestSupport.idleUntil(feedback::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        String[] taken = AppTestSupport.server().feedback().get(AppTestSupport.server().feedback().size() - 1);
        assertEquals("题目图片加载慢", taken[1]);
        assertEquals("13800138000", taken[2]);
    }
}
