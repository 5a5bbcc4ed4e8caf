/*
 * Signs a user in and caches the profile the server sends back. The fields start from saved
 * values, and the register screen can fill them through onActivityResult. A login click runs
 * checkLogin, which builds login_account and login_pwd, and then postLogin sends them with the
 * password encrypted by AESCrypt. On code 0 the encrypted Data is decrypted and passed to
 * saveInfo, which writes the account and profile to SharedPreferUtil, and MainActivity replaces
 * this screen.
 */
package com.ps.zaq.polestartest.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.SdkManager;
import com.ps.zaq.polestartest.activity.AgreementActivity;
import com.ps.zaq.polestartest.api.bean.user.PostLoginResponse;
import com.ps.zaq.polestartest.api.manager.UserApiManager;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.AESCrypt;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.et_school_number)
    EditText etSchoolNumber;
    @BindView(R.id.et_student_number)
    EditText etStudentNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Request code passed to the register screen and checked in onActivityResult to pick out its
     * result.
     */
    private final int REQUEST_CODE = 0x1113;
    /**
     * Set by checkLogin and read by postLogin and saveInfo, so checkLogin must run first.
     */
    private String login_account, login_pwd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        try {
            // The register link is shown only when the installed package name equals this one
            // value; for any other package it is hidden.
            if (getPackageManager().getPackageInfo(getPackageName(),0).packageName.equals("com.ps.zaq.polestartest.jinanjunqu")){
                tvRegister.setVisibility(View.VISIBLE);
            }else {
                tvRegister.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        etSchoolNumber.setText(SharedPreferUtil.getSharedValue("SchoolNumber", ""));
        etStudentNumber.setText(SharedPreferUtil.getSharedValue("StudentNumber", ""));
        // Restores the last saved inputs, or empty strings when nothing was saved.
        etPassword.setText(SharedPreferUtil.getSharedValue("PWD", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The register screen returns the new user name and password in the extras "userName" and
        // "userPWD"; the school number field keeps its current text.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            etStudentNumber.setText(data.getStringExtra("userName"));
            etPassword.setText(data.getStringExtra("userPWD"));
        }
    }

    @OnClick({R.id.iv_eye, R.id.btn_login,R.id.tv_xieyi,R.id.tv_register})
    public void onClick(View view) {
        // Clicks that FastDoubleClickUtil judges too close to the previous one are ignored.
        if (!FastDoubleClickUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_eye: {
                    // Only the exact visible-password type counts as shown; any other type is
                    // switched to visible on this click.
                    if (etPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        ivEye.setImageResource(R.drawable.icon_eye1);
                    } else {
                        etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        ivEye.setImageResource(R.drawable.icon_eye0);
                    }
                    // Moves the cursor to the end of the trimmed password after the input type
                    // changes.
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                    break;
                }
                case R.id.btn_login: {
                    if (checkLogin()) {
                        postLogin();
                    }
                    break;
                }
                case R.id.tv_register: {
                    SdkManager.action2Register(this, REQUEST_CODE);//进入注册页面
                    break;
                }
                case R.id.tv_xieyi:{
                    AgreementActivity.APIs.actionStart(this);
                    break;
                }
            }
        }
    }

    private boolean checkLogin() {
        boolean isCheckSucess = false;
        // The account is the school number and the student number joined with no separator, e.g.
        // "01" and "123" give "01123".
        login_account =  etSchoolNumber.getText().toString().trim() + etStudentNumber.getText().toString().trim();
        login_pwd = etPassword.getText().toString().trim();
        // Only the student number and the password must be non-empty; an empty school number
        // passes, and the account is then just the student number.
        if (etStudentNumber.getText().toString().trim().isEmpty()) {
            showToast("请输入用户名");
        } else if (login_pwd.isEmpty()) {
            showToast("请输入密码");
        } else {
            isCheckSucess = true;
        }
        return isCheckSucess;
    }

    private void postLogin() {
        showLoadingDialog();
        // The password is sent AES-encrypted through AESCrypt, and the observer is kept in the
        // disposables inherited from BaseActivity.
        disposables.add(UserApiManager.builder().postLogin(login_account, AESCrypt.encrypt(login_pwd), new DisposableObserver<PostLoginResponse>() {
            @Override
            public void onNext(PostLoginResponse response) {
                dismissLoadingDialog();
                // Code 0 means success; any other code shows the server's Message and stays on
                // this screen.
                if (response.Code==0){
                    // With empty Data nothing is saved, but the user still goes on to
                    // MainActivity.
                    if (!response.Data.isEmpty()){
                        saveInfo(AESCrypt.decrypt(response.Data));
                    }
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }else {
                    showToast(response.Message);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                // Network and other stream errors show a generic message asking the user to try
                // again later.
                showToast("登录失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        }, this));
    }

    private void saveInfo(String info) {
        try {
            // The decrypted text must be a JSON array whose first element is the user object;
            // otherwise the JSONException is caught here before any value, IsLogin included, is
            // written.
            JSONObject jb = new JSONArray(info).getJSONObject(0);
            PostLoginResponse.DataBean dataBean = new Gson().fromJson(jb.toString(), PostLoginResponse.DataBean.class);
            SharedPreferUtil.saveSharedValue("IsLogin", true);
            // Stores the trimmed field texts rather than the joined account, so initView can
            // refill each field next time.
            SharedPreferUtil.saveSharedValue("SchoolNumber", etSchoolNumber.getText().toString().trim());
            SharedPreferUtil.saveSharedValue("StudentNumber", etStudentNumber.getText().toString().trim());
            SharedPreferUtil.saveSharedValue("Account", login_account);
            // The password is not kept; one that an older version stored is removed.
            SharedPreferUtil.clearProperties("PWD");
            // Profile fields are copied from DataBean, and some keys differ from the field names:
            // BirthDate is saved as "Birthday" and Mobile as "Telphone".
            SharedPreferUtil.saveSharedValue("UserID", dataBean.UserID);
            SharedPreferUtil.saveSharedValue("RealName", dataBean.RealName);
            SharedPreferUtil.saveSharedValue("Sex", dataBean.Sex);
            SharedPreferUtil.saveSharedValue("Birthday", dataBean.BirthDate);
            SharedPreferUtil.saveSharedValue("Telphone", dataBean.Mobile);
            SharedPreferUtil.saveSharedValue("Email", dataBean.eMail);
            SharedPreferUtil.saveSharedValue("DeptName", dataBean.DeptName);
            SharedPreferUtil.saveSharedValue("HeadPhotoURL", dataBean.HeadPhotoURL);
            SharedPreferUtil.saveSharedValue("BodyHeight", dataBean.BodyHeight);
            SharedPreferUtil.saveSharedValue("VirtualName", dataBean.VirtualName);
            SharedPreferUtil.saveSharedValue("UserType", dataBean.UserType);//身份
            SharedPreferUtil.saveSharedValue("State", dataBean.State);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper that opens this screen from any Context.
     */
    public static class APIS {
        public static void actionStart(Context context) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
