/*
 * Change-password screen with three password fields, each paired with an eye icon that toggles
 * whether its text is visible. Every click first goes through FastDoubleClickUtil. Submit runs
 * checkPwd and, only if it passes, calls UserApiManager.postUpdatePWDForBC under a loading dialog.
 * A Code 0 reply shows the server message, clears the stored PWD preference and closes the screen.
 * An error shows a failure toast and leaves the screen open.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.api.bean.BaseBean;
import com.ps.zaq.polestartest.api.manager.UserApiManager;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import io.reactivex.observers.DisposableObserver;

public class ChangePwdActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static class APIs{
        public static void actionStart(Context context){
            Intent intent = new Intent(context, ChangePwdActivity.class);
            context.startActivity(intent);
        }
    }
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_new_eye)
    ImageView ivNewEye;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.iv_sure_eye)
    ImageView ivSureEye;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }
    private void initView(){
        tvTitle.setText(R.string.xiugaimima);
    }
    // Toggles the field between visible and hidden password input
    private void judgeEt(EditText editText, ImageView imageView){
            // Compares the whole input type with the bare visible-password value, which is exactly
            // what the else branch sets. Any other value counts as hidden and switches to visible,
            // and the icon changes to match.
            if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                imageView.setImageResource(R.drawable.icon_eye1);
            } else {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                imageView.setImageResource(R.drawable.icon_eye0);
            }
            // Puts the cursor at the end of the trimmed text after the input type changes.
            editText.setSelection(editText.getText().toString().trim().length());
    }

    @OnClick({R.id.iv_eye, R.id.iv_new_eye, R.id.iv_sure_eye, R.id.btn_submit, R.id.rlBack})
    public void onViewClicked(View view) {
        // Taps that come too soon after a previous tap are dropped, for all five buttons including
        // back.
        if (FastDoubleClickUtil.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_eye:
                judgeEt(etPassword,ivEye);
                break;
            case R.id.iv_new_eye:
                judgeEt(etNewPassword,ivNewEye);
                break;
            case R.id.iv_sure_eye:
                judgeEt(etSurePassword,ivSureEye);
                break;
            case R.id.btn_submit:
                if (checkPwd()){
                    submit();
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Checks run in order and stop at the first failure with a single toast: old password
     * non-empty, new non-empty, confirmation non-empty, then new equal to confirmation. Both
     * values are trimmed, so a new password of "abc" and a confirmation of "abc " match.
     */
    private boolean checkPwd(){
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())){
            showToast("请输入旧密码");
            return false;
        }
        if (TextUtils.isEmpty(etNewPassword.getText().toString().trim())){
            showToast("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(etSurePassword.getText().toString().trim())){
            showToast("请确认密码");
            return false;
        }
        if (!TextUtils.equals(etNewPassword.getText().toString().trim(),
                etSurePassword.getText().toString().trim())){
            showToast("两次密码输入不一致");
            return false;
        }
        return true;
    }
    private void submit(){
        // The dialog is dismissed in both onNext and onError, so either outcome closes it.
        showLoadingDialog();
        UserApiManager.builder().postUpdatePWDForBC(new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {
                dismissLoadingDialog();
                // Any non-zero Code only dismisses the dialog; no toast appears and the screen
                // stays open.
                if (value.Code==0){
                    showToast(value.Message);
                    SharedPreferUtil.clearProperties("PWD");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                showToast("修改失败");
            }

            @Override
            public void onComplete() {

            }
        },this,etPassword.getText().toString(),etNewPassword.getText().toString().trim());
    }
}
