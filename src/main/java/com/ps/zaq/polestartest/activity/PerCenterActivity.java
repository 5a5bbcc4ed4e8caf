/*
 * Profile screen that shows user fields cached in SharedPreferUtil, lets the user change them
 * through EditActivity, a sex list and a date picker, and submits them in one request. The
 * isChanged flag records unsaved edits and controls both the commit button and the exit
 * confirmation. The avatar follows its own path. An action sheet starts an MPermissions request
 * with code 1 or 2, and the generated proxy calls requestTakePhotoSuccess or requestSdcardSuccess.
 * The camera or gallery result then goes through onActivityResult into UCrop, and the cropped file
 * is uploaded at once. initCard must have run before any photo action because it sets the temp
 * photo path and crop destination.
 */
package com.ps.zaq.polestartest.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.api.bean.user.PostLoginResponse;
import com.ps.zaq.polestartest.api.bean.user.SaveImageResponse;
import com.ps.zaq.polestartest.api.manager.UserApiManager;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.AESCrypt;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.core.Validator;
import com.ps.zaq.polestartest.utils.Constants;
import com.ps.zaq.polestartest.utils.FileUtils;
import com.ps.zaq.polestartest.utils.UCrop;
import com.ps.zaq.polestartest.widget.dialog.ActionSheetDialog;
import com.ps.zaq.polestartest.widget.dialog.DatePickerDialog;
import com.ps.zaq.polestartest.widget.dialog.DateUtil;
import com.ps.zaq.polestartest.widget.dialog.NormalListWithBtnDialog;
import com.ps.zaq.polestartest.widget.dialog.OnOperItemClickL;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerCenterActivity extends BaseActivity {
    /**
     * Used as the title background of the sex selection dialog.
     */
    @BindColor(R.color.baseColor)
    int baseColor;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_telphone)
    TextView tvTelphone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_schoolCode)
    TextView tvSchoolCode;


    /**
     * These EditActivity request codes share the switch in onActivityResult with the
     * Constants.SystemPicture codes, so each must differ from those.
     */
    private final int REQUEST_NICK = 1001;
    private final int REQUEST_TEL = 1002;
    private final int REQUEST_EMAIL = 1003;
    /**
     * Camera output file in the app cache dir, set by initCard; the camera result and
     * deleteTempPhotoFile both rebuild a File from it.
     */
    private String mTempPhotoPath;
    private Uri mDestinationUri;
    /**
     * Set only by the sex dialog, the date picker, and EditActivity results whose text differs
     * from what is shown; the avatar upload never sets it because that upload is saved on the
     * server immediately.
     */
    private boolean isChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_per_center;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView fills the fields; initCard then prepares the photo paths used later by the
        // camera and crop steps.
        initView();
        initCard();
    }

    private void initView() {
        tvTitle.setText(R.string.gerenzhongxin);
        // Sex is read with default "男", so a missing value uses the same placeholder as "男"; "女"
        // selects the other variant, and any other stored value falls back to the plain one.
        if (SharedPreferUtil.getSharedValue("Sex", "男").equals("男")) {
            GlideUtil.normal_men(this, SharedPreferUtil.getSharedValue("HeadPhotoURL", ""), ivPhoto);
        } else if (SharedPreferUtil.getSharedValue("Sex", "男").equals("女")) {
            GlideUtil.normal_women(this, SharedPreferUtil.getSharedValue("HeadPhotoURL", ""), ivPhoto);
        } else {
            GlideUtil.normal(this, SharedPreferUtil.getSharedValue("HeadPhotoURL", ""), ivPhoto);
        }
        // Each field starts from preferences with an empty default; these TextViews are also the
        // only source of the values postUserInfo sends.
        tvNick.setText(SharedPreferUtil.getSharedValue("RealName", ""));
        tvSex.setText(SharedPreferUtil.getSharedValue("Sex", ""));
        tvBirthday.setText(SharedPreferUtil.getSharedValue("Birthday", ""));
        tvTelphone.setText(SharedPreferUtil.getSharedValue("Telphone", ""));
        tvEmail.setText(SharedPreferUtil.getSharedValue("Email", ""));
        tvSchoolCode.setText(SharedPreferUtil.getSharedValue("DeptName", ""));

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @OnClick({R.id.rlBack, R.id.ll_myPhoto, R.id.ll_nickName, R.id.ll_sex, R.id.ll_birthday
            , R.id.ll_telphone, R.id.ll_email, R.id.btn_commit})
    public void onClick(View view) {
        // Drops a click arriving too soon after the previous one, so one tap cannot open two
        // dialogs or send two requests.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlBack:
                showExitDialog();
                break;
            case R.id.ll_myPhoto:
                showPickPhotoDialog();
                break;
            case R.id.ll_nickName:
                goToEdit("更改名字", tvNick.getText().toString().trim(), REQUEST_NICK);
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_birthday:
                // An empty birthday opens the picker at 1990-01-01; showDateDialog reads the
                // parsed list as year, month, day.
                showDateDialog(DateUtil.getDateForString(
                        TextUtils.isEmpty(tvBirthday.getText().toString()) ?
                                "1990-01-01" : tvBirthday.getText().toString()));
                break;
            case R.id.ll_telphone:
                goToEdit("更改手机", tvTelphone.getText().toString().trim(), REQUEST_TEL);
                break;
            case R.id.ll_email:
                goToEdit("更改邮箱", tvEmail.getText().toString().trim(), REQUEST_EMAIL);
                break;
            case R.id.btn_commit:
                // Nothing is sent unless some edit set isChanged.
                if (isChanged) {
                    postUserInfo();
                } else {
                    showToast("暂无修改");
                }
                break;
        }
    }

    private void showExitDialog() {
        // Shared by the back key and the back button; when edits are pending, only the confirm
        // button finishes the activity, discarding them.
        if (isChanged) {
            showDialog(null, "您确定要放弃修改吗？",
                    "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            ).show();
        } else {
            finish();
        }
    }

    /**
     * The edited text comes back in the "data" extra, and onActivityResult tells the fields apart
     * by the request code passed here.
     */
    private void goToEdit(String title, String content, int requestCode) {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivityForResult(intent, requestCode);
    }

    private void showSexDialog() {
        // Final so the listener can index it; position 0 or 1 maps straight to the text written
        // into tvSex.
        final String[] sexs = new String[]{"男", "女"};
        NormalListWithBtnDialog sexDialog = new NormalListWithBtnDialog(this,
                sexs);
        sexDialog.title("性别").titleBgColor(baseColor).show();
        sexDialog.setOnSelectionClickListener(new NormalListWithBtnDialog.OnSelectionClickListener() {
            @Override
            public void onSelectionClick(int position) {
                isChanged = true;
                tvSex.setText(sexs[position]);
            }
        });
    }

    private void showDateDialog(final List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        // The picker is preset with each part minus one; for the default 1990-01-01 it receives
        // 1989, 0 and 0.
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Month and day are zero-padded to match the "yyyy-MM-dd" default; e.g. {2001, 3,
                // 7} gives "2001-03-07", while 12 stays "12".
                tvBirthday.setText(dates[0] + "-"
                        + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "-"
                        + (dates[2] > 9 ? dates[2] : ("0" + dates[2])));
                isChanged = true;
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        // Caps the picker at today's year, month and day, parsing today's string once for each of
        // month and day.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        Dialog dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Sends the trimmed text of all five editable fields; the observer is added to disposables so
     * it is disposed with the activity.
     */
    private void postUserInfo() {
        showLoadingDialog();
        disposables.add(UserApiManager.builder()
                .setUserInfoForBC(tvSex.getText().toString().trim(),
                        tvBirthday.getText().toString().trim(),
                        tvNick.getText().toString().trim(),
                        tvTelphone.getText().toString().trim(),
                        tvEmail.getText().toString().trim(),
                        new DisposableObserver<PostLoginResponse>() {
                            @Override
                            public void onNext(PostLoginResponse response) {
                                dismissLoadingDialog();
                                // Code 0 means saved: Data is an AES-encrypted string that
                                // saveInfo decodes into the cache before the screen closes; any
                                // other code shows Message and keeps the edits on screen.
                                if (response.Code == 0) {
                                    showToast("保存成功");
                                    if (!response.Data.isEmpty()) {
                                        saveInfo(AESCrypt.decrypt(response.Data));
                                    }
                                    finish();
                                } else {
                                    showToast(response.Message);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                dismissLoadingDialog();
                                showToast("保存失败，请稍后重试");
                            }

                            @Override
                            public void onComplete() {
                            }
                        }, this));
    }

    /**
     * Expects a JSON array and maps only its first element to DataBean, writing the keys initView
     * reads plus VirtualName. Any parse or decrypt failure is swallowed, so the screen still
     * closes with the old cached values. HeadPhotoURL and DeptName are not touched here.
     */
    private void saveInfo(String json_bc) {
        try {
            JSONArray jsonArray = new JSONArray(json_bc);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            PostLoginResponse.DataBean dataBean = new Gson().fromJson(jsonObject.toString(), PostLoginResponse.DataBean.class);
            SharedPreferUtil.saveSharedValue("RealName", dataBean.RealName);
            SharedPreferUtil.saveSharedValue("Sex", dataBean.Sex);
            SharedPreferUtil.saveSharedValue("Birthday", dataBean.BirthDate);
            SharedPreferUtil.saveSharedValue("Telphone", dataBean.Mobile);
            SharedPreferUtil.saveSharedValue("Email", dataBean.eMail);
            SharedPreferUtil.saveSharedValue("VirtualName", dataBean.VirtualName);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays empty when no Intent came back, so the edit cases then compare against and set an
        // empty string.
        String content = "";
        if (data != null) {
            content = data.getStringExtra("data");
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.SystemPicture.PHOTO_REQUEST_TAKEPHOTO: // 拍照
                    // The camera wrote to mTempPhotoPath through EXTRA_OUTPUT, so the result
                    // Intent is not read here.
                    File temp = new File(mTempPhotoPath);
                    startCropActivity(Uri.fromFile(temp));
                    break;
                case Constants.SystemPicture.PHOTO_REQUEST_GALLERY: // 选择相册
                    // The gallery returns the chosen image's URI as the Intent data.
                    startCropActivity(data.getData());
                    break;
                case Constants.SystemPicture.PHOTO_REQUEST_CUT: // 裁剪
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
                // A failed crop comes back as result code 96 instead; it is handled below.
                case UCrop.RESULT_ERROR: // 裁剪出错
                    handleCropError(data);
                    break;
                // Name changes are accepted without validation; the text is set even when
                // unchanged, but isChanged only flips on a real difference.
                case REQUEST_NICK:
                    if (!tvNick.getText().toString().trim().equals(content)) {
                        isChanged = true;
                    }
                    tvNick.setText(content);
                    break;
                case REQUEST_TEL:
                    // An invalid phone number leaves the old value in place and only shows a
                    // toast; the email case follows the same rule.
                    if (Validator.isMobile(content)) {
                        if (!tvTelphone.getText().toString().trim().equals(content)) {
                            isChanged = true;
                        }
                        tvTelphone.setText(content);
                    } else {
                        showToast("请输入正确的手机号");
                    }
                    break;
                case REQUEST_EMAIL:
                    if (Validator.isEmail(content)) {
                        if (!tvEmail.getText().toString().trim().equals(content)) {
                            isChanged = true;
                        }
                        tvEmail.setText(content);
                    } else {
                        showToast("请输入正确的邮箱");
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Both files live in the same cache dir; cropImage.png here must be the same file
     * handleCropResult uploads. If the cache dir lookup throws, both paths stay null.
     */
    private void initCard() {
        try {
            String mFilePath = FileUtils.getAPPCacheDir(this);
            mTempPhotoPath = mFilePath + File.separator + "photo.png";
            mDestinationUri = Uri.fromFile(new File(mFilePath, "cropImage.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPickPhotoDialog() {
        String[] stringItems = new String[]{"拍照", "从相册选择"};
        // Position 0 takes a photo and position 1 picks from the gallery.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Request codes 1 and 2 must match the @PermissionGrant/@PermissionDenied
                        // values and the generated proxy's switch.
                        MPermissions.requestPermissions(PerCenterActivity.this, 1
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        MPermissions.requestPermissions(PerCenterActivity.this, 2
                                , Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result through the generated proxy to the annotated grant or
        // denied method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 拍照处理
     */
    @PermissionGrant(1)
    public void requestTakePhotoSuccess() {
        // Any exception, such as having no camera app to handle the intent, is only logged, so the
        // user gets no feedback.
        try {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to this URI; the same path is read back when
            // PHOTO_REQUEST_TAKEPHOTO returns.
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(this, new File(mTempPhotoPath)));
            startActivityForResult(takeIntent, Constants.SystemPicture.PHOTO_REQUEST_TAKEPHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @PermissionDenied(1)
    public void requestTakePhotoFailed() {
        showToast("拒绝访问");
    }

    /**
     * 从相册中选择处理
     */
    @PermissionGrant(2)
    public void requestSdcardSuccess() {
        // Lets the user pick any image type from external media; the result returns under
        // PHOTO_REQUEST_GALLERY.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, Constants.SystemPicture.PHOTO_REQUEST_GALLERY);
    }

    @PermissionDenied(2)
    public void requestSdcardFailed() {
        showToast("拒绝访问");
    }

    private void startCropActivity(Uri uri) {
        // Crops to a square of at most 512×512 into mDestinationUri using CropActivity; the result
        // returns under PHOTO_REQUEST_CUT.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(this, Constants.SystemPicture.PHOTO_REQUEST_CUT);
    }

    /**
     * 裁剪返回处理
     */
    private void handleCropResult(@NonNull Intent result) {
        // The URI is only checked for null; the upload then reads cropImage.png from the cache
        // dir, the same file mDestinationUri points to.
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            try {
                String mFilePath = FileUtils.getAPPCacheDir(this);
                File file = new File(mFilePath, "cropImage.png");
                updateFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /**
     * 图片裁剪错误
     */
    private void handleCropError(Intent result) {
        // Removes the camera temp file, then shows the crop error's message or a fallback text
        // when the Intent carries no error.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            showToast(cropError.getMessage());
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /**
     * 删除临时文件
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Only a regular file is deleted, so a missing file or a directory at that path is left
        // alone.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.polestartest.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 更新头像
     *
     * @param file 头像文件
     */
    private void updateFile(File file) {
        showLoadingDialog();
        // Multipart form with the cached UserID, defaulting to "1", and the cropped file sent
        // under the "File" field.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("UserID", SharedPreferUtil.getSharedValue("UserID", "1"))
                .addFormDataPart("File", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        disposables.add(UserApiManager.builder()
                .postSaveImage(requestBody, new DisposableObserver<SaveImageResponse>() {
                    @Override
                    public void onNext(SaveImageResponse response) {
                        dismissLoadingDialog();
                        if (response.Code == 0) {
                            // Code 0 shows and caches the first returned HeadPhotoURL, using the
                            // plain placeholder regardless of sex; the next initView loads this
                            // cached URL.
                            GlideUtil.normal(PerCenterActivity.this, response.Data.get(0).HeadPhotoURL, ivPhoto);
                            SharedPreferUtil.saveSharedValue("HeadPhotoURL", response.Data.get(0).HeadPhotoURL);
                        } else {
                            showToast(response.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoadingDialog();
                        showToast("上传头像失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                }, this));
    }

    /**
     * Static entry point that starts this screen from the given context with no extras.
     */
    public static class APIS {
        public static void actionStart(Context context) {
            Intent intent = new Intent(context, PerCenterActivity.class);
            context.startActivity(intent);
        }
    }
}
