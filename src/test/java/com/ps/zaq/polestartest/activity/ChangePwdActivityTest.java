package com.ps.zaq.polestartest.activity;

import android.widget.EditText;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.my.LoginActivity;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.ps.zaq.polestartest.activity.my.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Changing the password: each message, the server's check of the old one, the next login. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    /**
     * The screen under test, which submit fills in and taps.
     */
    private ChangePwdActivity screen;

    /**
     * Fills all three fields and taps submit; the toast check that follows each call reads the
     * message shown for that tap.
     */
    private void submit(String old, String fresh, String sure) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_sure_password)).setText(sure);
        click(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void changeChecksTheFieldsAndTheOldPasswordAndTheNextLoginTakesTheNewOne() throws Exception {
        AppTestSupport.startServer();
        // A stored login as user 2: Account is the school number 1001 joined to the student number
        // 2018002, giving 10012018002.
        SharedPreferUtil.saveSharedValue("IsLogin", true);
        SharedPreferUtil.saveSharedValue("SchoolNumber", "1001");
        SharedPreferUtil.saveSharedValue("StudentNumber", "2018002");
        SharedPreferUtil.saveSharedValue("Account", "10012018002");
        SharedPreferUtil.saveSharedValue("UserID", "2");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Opens the change-password row from the My page and builds the activity that the row
        // started.
        click(main.findViewById(R.id.ll_change_pwd));
        screen = Robolectric.buildActivity(ChangePwdActivity.class, AppTestSupport.nextStarted(main)).setup().get();

        // Each step fills one more field, so each toast is for the first rule still broken: old
        // password, new password, confirmation, then the mismatch of abc123 against abc124.
        submit("", "", "");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        submit("654321", "", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        submit("654321", "abc123", "");
        assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
        submit("654321", "abc123", "abc124");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        // 000000 is not the stored password, so the change is refused; the test waits for the
        // loading dialog to close.
        submit("000000", "abc123", "abc123");
        assertTrue(AppTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // A refused change keeps the screen open.
        assertFalse(screen.isFinishing());

        submit("654321", "abc123", "abc123");
        assertTrue(AppTestSupport.idleUntil(screen::isFinishing));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the change no PWD value is stored.
        assertEquals("none", SharedPreferUtil.getSharedValue("PWD", "none"));

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        click(login.findViewById(R.id.btn_login));
        assertTrue(AppTestSupport.idleUntil(login::isFinishing));
    }

    /** Gives the seed account its password back on the stand-in that every test class shares. */
    @After
    public void restorePassword() throws IOException {
        new OkHttpClient().newCall(new Request.Builder()
                .url(AppTestSupport.startServer() + "User/PostUpdatePWDForBC")
                .post(new FormBody.Builder().add("Account", "10012018002")
                        .add("OldPWD", "abc123").add("NewPWD", "654321").build())
                .build()).execute().close();
    }
}
