package com.ps.zaq.polestartest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ps.zaq.polestartest.AppTestSupport;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.utils.UCrop;

import java.io.OutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** As 李雨桐 (user 2): the profile and its rules, the avatar and its permissions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PerCenterActivityTest {
    /**
     * Key and value pairs, read two at a time by the loop in login.
     */
    private static final String[] USER = {"UserID", "2", "RealName", "李雨桐", "Sex", "女",
            "Birthday", "2001-09-23", "Telphone", "13900139002", "Email", "yutong@example.com"};

    @Before
    public void login() {
        AppTestSupport.startServer();
        SharedPreferUtil.saveSharedValue("IsLogin", true);
        for (int i = 0; i < USER.length; i += 2) {
            SharedPreferUtil.saveSharedValue(USER[i], USER[i + 1]);
        }
        // DeptName is what the screen shows in tv_schoolCode, as the first test checks.
        SharedPreferUtil.saveSharedValue("DeptName", "外国语学院");
    }

    /** Runs ButterKnife's pending re-enable, which a reset looper would drop for the tests after. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts user 2's profile back in the stand-in. */
    @AfterClass
    public static void restore() throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(AppTestSupport.startServer() + "User/SetUserInfoForBC")
                .post(new FormBody.Builder().add("UserID", "2").add("Sex", "女").add("BirthDate", "2001-09-23")
                        .add("BodyHeight", "163").add("BodyWeight", "50").add("RealName", "李雨桐")
                        .add("Mobile", "13900139002").add("eMail", "yutong@example.com").build())
                .build()).execute().close();
    }

    /** The screen as My's avatar opens it. */
    private static PerCenterActivity open() {
        // Starting from a plain activity lets its shadow capture the intent that actionStart sends
        // for a result.
        Activity my = Robolectric.buildActivity(Activity.class).setup().get();
        PerCenterActivity.APIS.actionStart(my);
        return Robolectric.buildActivity(PerCenterActivity.class,
                shadowOf(my).getNextStartedActivityForResult().intent).setup().get();
    }

    /** ButterKnife lets a click through once the main looper has run, FastDoubleClickUtil 300 ms after the last. */
    private static void click(Activity activity, int id) throws InterruptedException {
        // Idling lets ButterKnife re-enable clicks, and 310 ms clears FastDoubleClickUtil's 300 ms
        // window; without both, performClick could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(310);
        activity.findViewById(id).performClick();
    }

    /** Taps a row of the list dialog on top. */
    private static void pick(int position) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        // The position is passed both as the position and as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands the screen what EditActivity returns for its latest request. */
    private static void edited(PerCenterActivity activity, String data) {
        // Takes the pending request out of the shadow's record, then answers it with RESULT_OK and
        // the given value, without running EditActivity.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("data", data));
    }

    @Test
    public void editsTheProfileAndCommitsIt() throws Exception {
        PerCenterActivity profile = open();
        assertEquals("李雨桐", text(profile, R.id.tv_nick));
        assertEquals("外国语学院", text(profile, R.id.tv_schoolCode));

        // This edit runs the real EditActivity and hands its result code and intent back to the
        // profile.
        click(profile, R.id.ll_nickName);
        Intent toEdit = shadowOf(profile).getNextStartedActivityForResult().intent;
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, toEdit).setup().get();
        assertEquals("更改名字", text(edit, R.id.tvTitle));
        assertEquals("李雨桐", text(edit, R.id.et_content));
        ((TextView) edit.findViewById(R.id.et_content)).setText("李雨");
        click(edit, R.id.btn_save);
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("李雨", text(profile, R.id.tv_nick));

        click(profile, R.id.ll_sex);
        // Row 0 of the sex dialog is 男.
        pick(0);
        assertEquals("男", text(profile, R.id.tv_sex));

        // The picker opens on the stored date: confirming at once keeps it.
        click(profile, R.id.ll_birthday);
        // Confirms the date picker without moving it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("2001-09-23", text(profile, R.id.tv_birthday));

        // The commit finishes the screen and stores the new name and sex locally as well.
        click(profile, R.id.btn_commit);
        assertTrue(AppTestSupport.idleUntil(profile::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李雨", SharedPreferUtil.getSharedValue("RealName", ""));
        assertEquals("男", SharedPreferUtil.getSharedValue("Sex", ""));
    }

    @Test
    public void takesAPhotoCropsItAndUploadsIt() throws Exception {
        // Remembers the stored photo URL, so the wait below can tell when the upload has replaced
        // it.
        String before = SharedPreferUtil.getSharedValue("HeadPhotoURL", "");
        // With the storage permission already granted, the camera row goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PerCenterActivity profile = open();
        click(profile, R.id.ll_myPhoto);
        pick(0);

        // The camera writes its picture through the FileProvider.
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri belongs to the app's FileProvider authority.
        assertEquals("com.polestartest.fileprovider", photo.getAuthority());
        // Stands in for the camera by writing a 900x600 magenta picture to that Uri.
        Bitmap picture = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (OutputStream out = profile.getContentResolver().openOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No data is returned, since the camera wrote straight to the output Uri.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        // The camera result leads to CropActivity, whose result is handed back to the profile.
        Intent toCrop = shadowOf(profile).getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        click(crop, R.id.tvSure);
        shadowOf(profile).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The stored photo URL changing means the upload has finished.
        assertTrue(AppTestSupport.idleUntil(() -> !before.equals(SharedPreferUtil.getSharedValue("HeadPhotoURL", before))));
        // The uploaded picture comes back from the server into the avatar.
        View avatar = profile.findViewById(R.id.iv_photo);
        // The avatar's centre pixel must be magenta: red and blue above 200 and green below 60.
        assertTrue(AppTestSupport.idleUntil(() -> {
            Bitmap shown = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
            avatar.draw(new Canvas(shown));
            int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) > 200;
        }));
    }

    @Test
    public void asksForThePermissionAndHonoursTheAnswer() throws Exception {
        // With read permission denied, the album row has to ask first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PerCenterActivity profile = open();
        click(profile, R.id.ll_myPhoto);
        pick(1);
        // The system's permission screen opens for request code 2.
        assertEquals(2, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // A denied answer shows a toast, and no album is started.
        profile.onRequestPermissionsResult(2, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝访问", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivityForResult());

        // A granted answer for the same request code opens the picker for images.
        profile.onRequestPermissionsResult(2, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals("image/*", album.getType());
        // The chosen picture's Uri is passed on as the crop's input.
        Uri chosen = Uri.parse("file:///sdcard/DCIM/a.png");
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(chosen));
        Intent toCrop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(chosen, toCrop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void checksTheFieldsAndAsksBeforeDroppingChanges() throws Exception {
        PerCenterActivity profile = open();
        // Committing an untouched profile shows the no-change toast.
        click(profile, R.id.btn_commit);
        assertEquals("暂无修改", ShadowToast.getTextOfLatestToast());

        click(profile, R.id.ll_telphone);
        // A ten-digit phone is refused.
        edited(profile, "1390013900");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.ll_email);
        // An e-mail without a dot after the @ is refused.
        edited(profile, "yutong@example");
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.ll_telphone);
        // Setting the phone back to its stored value is no change either.
        edited(profile, "13900139002");
        // Refused values and an unchanged one are no change.
        click(profile, R.id.btn_commit);
        assertEquals("暂无修改", ShadowToast.getTextOfLatestToast());
        // With nothing changed, back finishes the screen without asking.
        profile.onBackPressed();
        assertTrue(profile.isFinishing());

        // A fresh screen for the discard prompt.
        profile = open();
        click(profile, R.id.ll_email);
        edited(profile, "yu@example.com");
        assertEquals("yu@example.com", text(profile, R.id.tv_email));
        // With a changed e-mail, tapping the back button asks before leaving.
        click(profile, R.id.rlBack);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要放弃修改吗？", ((TextView) ask.findViewById(android.R.id.message)).getText());
        // The negative button closes the prompt and keeps the screen open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(profile.isFinishing());
        // Back with a change asks again, and the positive button finishes the screen.
        profile.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(profile.isFinishing());
        // The dropped e-mail never reached the stored value.
        assertEquals("yutong@example.com", SharedPreferUtil.getSharedValue("Email", ""));
    }
}
