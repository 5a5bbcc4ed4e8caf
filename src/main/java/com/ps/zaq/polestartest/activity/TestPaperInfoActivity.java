/*
 * Shows the details of one test paper, identified by the PaperID and PublishID extras, and starts
 * the test. afterCreate only fetches the paper's state. The screen is filled after a successful
 * response with at least one item, and when that item's TestState is above zero a popup offers to
 * continue with "1" or restart with "0". getPaperData fetches the paper content with that flag,
 * copies the publish ID onto its first item and opens TestActivity for a result. A RESULT_OK for
 * CODE_TEST closes this screen as well. The field data is shared state, and the start button does
 * nothing until it is set.
 */
package com.ps.zaq.polestartest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.api.bean.test.PostPaperInfoForBCResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperStateResponseBean;
import com.ps.zaq.polestartest.api.manager.TestApiManager;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.widget.PopupWindow.CommonPopupWindow;

import io.reactivex.observers.DisposableObserver;

public class TestPaperInfoActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvPaperClass)
    TextView tvPaperClass;
    @BindView(R.id.tvPaperName)
    TextView tvPaperName;
    @BindView(R.id.tvPaperPrice)
    TextView tvPaperPrice;
    @BindView(R.id.tvTestNum)
    TextView tvTestNum;
    @BindView(R.id.tvTestTime)
    TextView tvTestTime;
    @BindView(R.id.tvTestPeopleNum)
    TextView tvTestPeopleNum;
    @BindView(R.id.tvTestRemark)
    TextView tvTestRemark;
    @BindView(R.id.llCollection)
    LinearLayout llCollection;
    @BindView(R.id.btnTestStart)
    Button btnTestStart;
    @BindView(R.id.tvTestGuide)
    TextView tvTestGuide;
    /**
     * First item of the state response; null until the state request succeeds, and both the start
     * button and getPaperData read it.
     */
    private PostPaperStateResponseBean.DataBean data;
    private CommonPopupWindow popupWindow;
    /**
     * Flag values passed to postPaperInfoForBC: "1" comes only from the continue button, and "0"
     * from the restart button or a plain start.
     */
    private final String isTemp0 = "0";
    private final String isTemp1 = "1";
    /**
     * Request code for TestActivity, matched in onActivityResult.
     */
    private final int CODE_TEST = 4384;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_paper_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        getStateData();
    }

    private void getStateData() {
        // The dialog is dismissed in both onNext and onError, so it closes whether the request
        // succeeds or fails.
        showLoadingDialog();
        TestApiManager.builder()
                .postPaperState(new DisposableObserver<PostPaperStateResponseBean>() {
                    @Override
                    public void onNext(PostPaperStateResponseBean postPaperStateResponseBean) {
                        dismissLoadingDialog();
                        if (postPaperStateResponseBean.Code == 0
                                && postPaperStateResponseBean.getData() != null
                                && postPaperStateResponseBean.getData().size() != 0) {

                            data = postPaperStateResponseBean.getData().get(0);
                            initView();
                            // TestState must be a numeric string; a positive value means there is
                            // earlier progress to offer continuing.
                            if (Integer.valueOf(data.getTestState()) > 0) {
                                showStartDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }, this, APIs.getPaperId(getIntent()), APIs.getPublishId(getIntent()));
    }

    private void showStartDialog() {
        // A new popup is built only when none is showing, which keeps repeated taps from stacking
        // popups.
        if (popupWindow == null || !popupWindow.isShowing()) {
            if (popupWindow != null)
                popupWindow = null;

            // The popup wraps its content and dims the background to level 0.7; touching outside
            // it dismisses it.
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_test_info)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackGroundLevel(0.7f)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            view.findViewById(R.id.btn_continue_test).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The fetch starts before the popup is dismissed; the loading
                                    // dialog covers the wait.
                                    getPaperData(isTemp1);
                                    popupWindow.dismiss();
                                }
                            });

                            view.findViewById(R.id.btn_again_test).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPaperData(isTemp0);
                                    popupWindow.dismiss();
                                }
                            });

                            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });

                        }
                    })
                    .setOutsideTouchable(true)
                    .create();
            // The popup is centred on the window's decor view.
            popupWindow.showAtLocation(getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);

        }
    }

    private void initView() {
        tvPaperPrice.setVisibility(View.GONE);
        llCollection.setVisibility(View.GONE);

        tvPaperClass.setText(data.getPaperRecommend());
        tvPaperName.setText(data.getPaperName());
        tvTestNum.setText(data.getQuestionCount() + "道精选题目");
        // Fewer than 12 questions show a fixed one-minute label; otherwise integer division gives
        // count/12 + 1 minutes, e.g. 30 questions give 2 + 1 = 3, and 12 give 2.
        tvTestTime.setText(Integer.valueOf(data.getQuestionCount()) < 12 ? "大约1分钟" : "大约" + (Integer.valueOf(data.getQuestionCount()) / 12 + 1) + "分钟");
        tvTestPeopleNum.setText(data.getTestCount() + "人测过");
        // Both texts pass through replace, which needs non-null Remark and Introduction values.
        tvTestGuide.setText(replace(data.getRemark()));
        tvTestRemark.setText(replace(data.getIntroduction()));
        GlideUtil.normal(this, data.getPaperContentURL(), ivPhoto);
    }

    /**
     * Strips line-break tags and "&nbsp". "&nbsp;" leaves its ";" behind. oldStr must not be null.
     */
    private String replace(String oldStr) {
        String newStr = oldStr.replace("<br/>", "")
                .replace("</br>", "")
                .replace("<br>", "")
                .replace("&nbsp", "");
        return newStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with CODE_TEST finishes this screen; any other result keeps it
        // open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_TEST:
                    finish();
                    break;
            }
        }
    }

    @OnClick({R.id.rlBack, R.id.btnTestStart})
    public void onViewClicked(View view) {
        if(FastDoubleClickUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btnTestStart:
                // Taps are ignored until the state data has loaded; after that, a positive
                // TestState goes through the popup and any other value starts fresh with "0".
                if (data != null) {
                    if (Integer.valueOf(data.getTestState()) > 0)
                        showStartDialog();
                    else
                        getPaperData(isTemp0);
                }
                break;
        }
    }

    private void getPaperData(final String isTemp) {
        showLoadingDialog();
        TestApiManager.builder()
                .postPaperInfoForBC(new DisposableObserver<PostPaperInfoForBCResponseBean>() {
                    @Override
                    public void onNext(PostPaperInfoForBCResponseBean postPaperInfoForBCResponseBean) {
                        dismissLoadingDialog();
                        if (postPaperInfoForBCResponseBean.Code == 0) {
                            // The publish ID from this screen's Intent is copied onto the first
                            // paper item, so TestActivity receives it with the paper; a Code 0
                            // response is expected to hold at least one item.
                            postPaperInfoForBCResponseBean.getData().get(0)
                                    .setPublishId(APIs.getPublishId(getIntent()));

                            TestActivity.APIs.actionStartForResult(TestPaperInfoActivity.this,
                                    CODE_TEST, postPaperInfoForBCResponseBean.getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }, data.getPaperID(), this, isTemp, APIs.getPublishId(getIntent()));
    }

    /**
     * Launch helpers; actionStart writes the two extras under the same keys that the getters read.
     */
    public static class APIs {
        private static final String PAPER_ID = "PaperID";
        private static final String PUBLISH_ID = "PublishID";

        public static void actionStart(Activity activity, String PaperID, String PublishID) {
            Intent intent = new Intent(activity, TestPaperInfoActivity.class);
            intent.putExtra(PAPER_ID, PaperID);
            intent.putExtra(PUBLISH_ID, PublishID);
            activity.startActivity(intent);
        }

        public static String getPaperId(Intent intent) {
            // A null Intent gives "", while an Intent without the extra gives null from
            // getStringExtra.
            return intent == null ? "" : intent.getStringExtra(PAPER_ID);
        }

        public static String getPublishId(Intent intent) {
            return intent == null ? "" : intent.getStringExtra(PUBLISH_ID);
        }
    }
}
