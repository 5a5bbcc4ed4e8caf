/*
 * Shows the signed-in user's avatar and name and routes taps on the profile entries to other
 * screens. onStart reloads avatar and name from SharedPreferUtil each time the fragment starts, so
 * changes saved on other screens appear on return. onViewClicked drops rapid repeated taps, then
 * opens the matching activity, shows a toast for the version entry, or starts the logout flow.
 * Logout asks for confirmation, clears the stored user keys, and hands over to LoginActivity
 * before finishing the host activity.
 */
package com.ps.zaq.polestartest.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.AboutUsActivity;
import com.ps.zaq.polestartest.activity.ChangePwdActivity;
import com.ps.zaq.polestartest.activity.FeedbackActivity;
import com.ps.zaq.polestartest.activity.PerCenterActivity;
import com.ps.zaq.polestartest.activity.TestRecordActivity;
import com.ps.zaq.polestartest.activity.my.LoginActivity;
import com.ps.zaq.polestartest.base.BaseFragment;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */

public class MyFragment extends BaseFragment {


    @BindView(R.id.ivMyPhot)
    CircleImageView ivMyPhot;
    @BindView(R.id.tvMyName)
    TextView tvMyName;
    @BindView(R.id.ll_personalcenter)
    LinearLayout llPersonalcenter;
    @BindView(R.id.ll_test_record)
    LinearLayout llTestRecord;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;


    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }


    @Override
    public void onStart() {
        super.onStart();
        // Sex defaults to "男" when unset, so a missing value loads the avatar through the male
        // variant; "女" uses the female variant and any other value the plain loader.
        String sex = SharedPreferUtil.getSharedValue("Sex", "男");
        if (sex.equals("男")) {
            GlideUtil.normal_men(getActivity(), SharedPreferUtil.getSharedValue("HeadPhotoURL", ""), ivMyPhot);
        } else if (sex.equals("女")) {
            GlideUtil.normal_women(getActivity(), SharedPreferUtil.getSharedValue("HeadPhotoURL", ""), ivMyPhot);
        } else {
            GlideUtil.normal(getActivity(), SharedPreferUtil.getSharedValue("HeadPhotoURL", ""), ivMyPhot);
        }
        // RealName defaults to an empty string when the key is missing.
        tvMyName.setText(SharedPreferUtil.getSharedValue("RealName", ""));
    }

    @OnClick({R.id.ivMyPhot, R.id.ll_personalcenter, R.id.ll_test_record, R.id.ll_feedback, R.id.ll_about_us,
            R.id.ll_version_update, R.id.ll_change_pwd, R.id.ll_exit})
    public void onViewClicked(View view) {
        // When FastDoubleClickUtil reports a tap as too close to the previous one, the whole click
        // is dropped.
        if (!FastDoubleClickUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ivMyPhot:
                    PerCenterActivity.APIS.actionStart(getActivity());
                    break;
                case R.id.ll_test_record:
                    TestRecordActivity.APIs.actionStart(getActivity());
                    break;
                case R.id.ll_feedback:
                    FeedbackActivity.APIs.actionStart(getActivity());
                    break;
                case R.id.ll_about_us:
                    AboutUsActivity.APIs.actionStart(getActivity());
                    break;
                case R.id.ll_version_update:
                    // No check is made; this entry always reports the current version as the
                    // latest.
                    showToast("当前已是最新版本");
                    break;
                case R.id.ll_change_pwd:
                    ChangePwdActivity.APIs.actionStart(getActivity());
                    break;
                case R.id.ll_exit:
                    exitLogin();
                    break;
            }
        }
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        showDialog(null, "是否退出登录", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isLogin is not declared here; it is set false before the stored login keys are
                // cleared.
                isLogin = false;
                // The listed user keys are cleared; State, which FinishFragment reads, is not
                // among them.
                SharedPreferUtil.clearProperties("IsLogin", "UserID", "RealName", "Sex", "Birthday", "Telphone", "DeptName", "HeadPhotoURL", "BodyHeight", "VirtualName", "UserType");
                // Avatar and name are reloaded after clearing, so the screen reflects the cleared
                // keys before it closes.
                GlideUtil.normal(getActivity(), SharedPreferUtil.getSharedValue("HeadPhotoURL", ""), ivMyPhot);
                tvMyName.setText(SharedPreferUtil.getSharedValue("RealName", ""));
                showToast("退出成功");
                // Login starts and the host activity finishes, so back navigation does not return
                // to the logged-out screen.
                LoginActivity.APIS.actionStart(getActivity());
                getActivity().finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing "否" only closes the dialog and leaves the login intact.
                dialog.dismiss();
            }
        }).show();
    }

}
