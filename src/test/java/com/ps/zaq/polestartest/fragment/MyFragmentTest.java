/*
 * Opens MainActivity with a full login already stored and drives the rows of the 我的 page with
 * LoginActivityTest.click. Results are read from toasts, the latest dialog, SharedPreferUtil and
 * the activity each row starts.
 */
package com.ps.zaq.polestartest.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.BuildConfig;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.AboutUsActivity;
import com.ps.zaq.polestartest.activity.my.LoginActivity;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ps.zaq.polestartest.activity.my.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** On the 我的 page: about us and the version check; logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private MainActivity main;

    @Before
    public void open() {
        AppTestSupport.startServer();
        // School and student number are stored too, because logout must keep them for the login
        // form; the name is what the page shows.
        SharedPreferUtil.saveSharedValue("IsLogin", true);
        SharedPreferUtil.saveSharedValue("SchoolNumber", "1001");
        SharedPreferUtil.saveSharedValue("StudentNumber", "2018001");
        SharedPreferUtil.saveSharedValue("UserID", "1");
        SharedPreferUtil.saveSharedValue("RealName", "张晓明");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void versionIsCurrentAndAboutUsShowsTheVersion() throws Exception {
        // The version check answers with a toast; with this build it reports that the app is
        // already current.
        click(main.findViewById(R.id.ll_version_update));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.ll_about_us));
        // Built from the intent MainActivity started, so it gets the app's own extras.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                AppTestSupport.nextStarted(main)).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
        // The expected text comes from BuildConfig.VERSION_NAME, so the test holds whatever
        // version the build sets.
        assertEquals("版本号：" + BuildConfig.VERSION_NAME,
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.rlBack));
        assertTrue(about.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsTheLoginButKeepsTheFormAndOpensTheLogin() throws Exception {
        TextView name = main.findViewById(R.id.tvMyName);
        assertEquals("张晓明", name.getText().toString());
        click(main.findViewById(R.id.ll_exit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only closes the dialog; the stored login stays.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferUtil.getSharedValue("IsLogin", false));

        click(main.findViewById(R.id.ll_exit));
        // Confirming clears the login flag and user id, empties the shown name and finishes
        // MainActivity.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferUtil.getSharedValue("IsLogin", false));
        assertEquals("", SharedPreferUtil.getSharedValue("UserID", ""));
        // name was looked up before logout, so this shows the same view was emptied.
        assertEquals("", name.getText().toString());
        assertTrue(main.isFinishing());

        // The login screen that logout opens refills the student number, which shows logout kept
        // it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                AppTestSupport.nextStarted(main)).setup().get();
        assertEquals("2018001", ((EditText) login.findViewById(R.id.et_student_number)).getText().toString());
    }
}
