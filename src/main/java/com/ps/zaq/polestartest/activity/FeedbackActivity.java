/*
 * Feedback form with a message field and a contact field that accepts either a phone number or an
 * email address. Submit validates both fields, shows a loading dialog and posts the two trimmed
 * values through UserApiManager.postFeedback. A Code 0 reply shows the server message and closes
 * the screen. An error dismisses the dialog and shows a submit-failed toast.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.api.bean.BaseBean;
import com.ps.zaq.polestartest.api.manager.UserApiManager;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.core.RegexUtils;

import io.reactivex.observers.DisposableObserver;

public class FeedbackActivity extends BaseActivity {
    /**
     * Starts the form with a plain intent that carries no extras.
     */
    public static class APIs{
        public static void actionStart(Context context){
            Intent intent = new Intent(context, FeedbackActivity.class);
            context.startActivity(intent);
        }
    }
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView(){
        tvTitle.setText(R.string.yijianfankui);
    }

    private void submit(){
        showLoadingDialog();
        UserApiManager.builder().postFeedback(new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {
                dismissLoadingDialog();
                // A non-zero Code only dismisses the dialog; no message is shown and the form
                // stays open for another try.
                if (value.Code==0){
                    showToast(value.Message);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                showToast("提交失败");
            }

            @Override
            public void onComplete() {

            }
        },this,editContent.getText().toString().trim(),editPhoneNumber.getText().toString().trim());
    }
    @OnClick({R.id.rlBack, R.id.btn_submit})
    public void onViewClicked(View view) {
        // The shared throttle drops taps that follow a previous tap too closely, on both buttons.
        if (FastDoubleClickUtil.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                if (checkEdit()){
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
     * Stops at the first failure with one toast: empty message, then empty contact, then a contact
     * that passes neither check. The contact is valid if either RegexUtils.checkEmail or
     * checkMobile accepts it, so "abc" is rejected only after both checks fail.
     */
    private boolean checkEdit(){
        if (TextUtils.isEmpty(editContent.getText().toString().trim())){
            showToast("反馈内容不能为空");
            return false;
        }
        if (TextUtils.isEmpty(editPhoneNumber.getText().toString().trim())){
            showToast("联系方式不能为空");
            return false;
        }
        if (!RegexUtils.checkEmail(editPhoneNumber.getText().toString().trim())
                && !RegexUtils.checkMobile(editPhoneNumber.getText().toString().trim())){
            showToast("请输入正确的联系方式");
            return false;
        }
        return true;
    }
}
