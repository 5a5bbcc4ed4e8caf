/*
 * Drives LoginActivity under Robolectric against the test server that open starts before each
 * test. Form values go in through submit, and every tap goes through click so that the app's
 * double-tap guard and ButterKnife accept it. Each test reads the outcome from four places: the
 * latest toast, whether the activity is finishing, the intent it started next, and what
 * SharedPreferUtil holds afterwards.
 */
package com.ps.zaq.polestartest.activity.my;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.AgreementActivity;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in (its messages, the stored profile, the refilled form but for the password, the eye),
 * and the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Rebuilt for every test by open, so no typed text or stored click time carries over between
     * tests.
     */
    private LoginActivity login;

    @Before
    public void open() {
        // Started before setupActivity, so the server is up before the first submit sends a
        // request.
        AppTestSupport.startServer();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * A user's tap: FastDoubleClickUtil drops one within 300 ms of the last, and ButterKnife drops
     * every tap until the main looper has run what it posts after one.
     */
    public static void click(View view) throws InterruptedException {
        // 310 ms is just past the 300 ms window, so a tap right after the previous step's tap is
        // never dropped as a double tap.
        Thread.sleep(310);
        view.performClick();
        // Running the posted tasks also lets any toast or state change the click causes show
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets all three fields, empty ones included, so nothing typed in an earlier submit is left
     * behind.
     */
    private void submit(String school, String student, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_school_number)).setText(school);
        ((EditText) login.findViewById(R.id.et_student_number)).setText(student);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    /**
     * Polls because a toast that answers a server reply may not be up yet when the tap returns.
     */
    private static boolean toasted(String text) {
        return AppTestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginChecksTheFormThenStoresTheProfileAndRefillsItNextTime() throws Exception {
        // Empty fields are rejected before any request, so the toast can be read at once; the
        // wrong password needs the server's answer and goes through toasted instead.
        submit("1001", "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        submit("1001", "2018001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit("1001", "2018001", "000000");
        assertTrue(toasted("用户名或密码错误"));
        // A rejected login leaves the screen open for another try.
        assertFalse(login.isFinishing());

        // This school and student number with 123456 is the pair the server accepts: the activity
        // finishes, MainActivity is started, and the login flag, user id and name are stored.
        submit("1001", "2018001", "123456");
        assertTrue(AppTestSupport.idleUntil(login::isFinishing));
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(login).getComponent().getClassName());
        assertTrue(SharedPreferUtil.getSharedValue("IsLogin", false));
        assertEquals("1", SharedPreferUtil.getSharedValue("UserID", ""));
        assertEquals("张晓明", SharedPreferUtil.getSharedValue("RealName", ""));
        // The default "none" comes back, which shows no password value was saved.
        assertEquals("none", SharedPreferUtil.getSharedValue("PWD", "none"));

        // A fresh LoginActivity refills school and student number from storage but leaves the
        // password empty.
        LoginActivity next = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("1001", ((EditText) next.findViewById(R.id.et_school_number)).getText().toString());
        assertEquals("2018001", ((EditText) next.findViewById(R.id.et_student_number)).getText().toString());
        assertEquals("", ((EditText) next.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void unreachableServerSaysLoginFailed() throws Throwable {
        // Inside serverUnreachable the request fails instead of being answered; the activity shows
        // the retry toast and stays open.
        AppTestSupport.serverUnreachable(() -> {
            submit("1001", "2018001", "123456");
            assertTrue(toasted("登录失败，请稍后重试"));
            assertFalse(login.isFinishing());
        });
    }

    @Test
    public void eyeShowsAndHidesThePassword() throws Exception {
        EditText password = login.findViewById(R.id.et_password);
        ImageView eye = login.findViewById(R.id.iv_eye);
        // Each tap flips the field between plain and masked text and swaps the icon with it:
        // icon_eye0 while the password is shown, icon_eye1 while it is hidden.
        click(eye);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.icon_eye0, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(eye);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.icon_eye1, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void agreementLinkOpensTheAgreement() throws Exception {
        click(login.findViewById(R.id.tv_xieyi));
        // Built from the intent the login screen actually started, so it gets the same extras the
        // app passes.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                AppTestSupport.nextStarted(login)).setup().get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tvTitle)).getText().toString());
        // The title bar's back area finishes the agreement screen.
        click(agreement.findViewById(R.id.rlBack));
        assertTrue(agreement.isFinishing());
    }
}
