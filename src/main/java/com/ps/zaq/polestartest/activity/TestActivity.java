/*
 * Runs a single-choice questionnaire on one screen. It takes the paper from the launching Intent
 * and shows one question at a time, using a 1-based currentItem and a progress count of how far
 * the user has answered. Tapping an answer marks it checked inside the paper data, stamps that
 * question's start and end times, and moves on after 100 ms. From the shared paper data it builds
 * a save or submit request for TestApiManager, and reports success with a custom dialog that
 * returns RESULT_OK. afterCreate must build the adapter before handleIntent, because initView
 * fills AnswerList and notifies that adapter.
 */
package com.ps.zaq.polestartest.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.api.bean.BaseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperInfoForBCResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostSubmitRequestBean;
import com.ps.zaq.polestartest.api.manager.TestApiManager;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.CommonAdapter;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.image.TransferImage;
import com.ps.zaq.polestartest.widget.FSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 测试页
 */
public class TestActivity extends BaseActivity {
    /**
     * 当前已到进度
     */
    private int progress = 0;
    /**
     * 当前选中题目
     */
    private int currentItem = 1;
    /**
     * 当前答案集合
     */
    private List<PostPaperInfoForBCResponseBean.DataBean.QuestionListBean.AnswerListBean> AnswerList;
    /**
     * 当前试卷数据
     */
    private PostPaperInfoForBCResponseBean.DataBean data;
    /**
     * 防止两次快速选择答案
     */
    private boolean isClick = true;
    /**
     * One slot shared by every dialog this screen shows; each show method opens a new dialog only
     * when this is null or not showing, so two of them never stack.
     */
    private Dialog dialog;
    /**
     * 图片查看界面
     */
    private TransferImage transferImage;
    /**
     * 处理日期格式
     */
    private SimpleDateFormat formatter;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.skProgress)
    FSeekBar skProgress;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivQuestionImg)
    ImageView ivQuestionImg;
    /**
     * 答案列表图片集合
     */
    private final int imgs[] = {R.mipmap.icon_a, R.mipmap.icon_b, R.mipmap.icon_c, R.mipmap.icon_d, R.mipmap.icon_e,
            R.mipmap.icon_f, R.mipmap.icon_g, R.mipmap.icon_h, R.mipmap.icon_i};
    /**
     * 答案选项字母集合
     */
    private final String optins[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    private CommonAdapter<PostPaperInfoForBCResponseBean.DataBean.QuestionListBean.AnswerListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Built once and reused each time the question image is tapped.
        transferImage = TransferImage.getDefault(this);
        // Shared format for the paper and per-question timestamps sent to the server.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        setAdapter();
        handleIntent();
        setListener();
    }

    /**
     * 处理界面跳转参数
     */
    private void handleIntent() {
        // The paper must have been put in with APIs.actionStartForResult; the rest of the screen
        // assumes data is non-null.
        data = APIs.getData(getIntent());
        // Resumes at the question after the last answered one, kept within range: progress 0 opens
        // question 1, 4 of 10 opens question 5, and 10 of 10 stays on question 10.
        currentItem = data.getPaperTestProgress() == 0 ? 1 :
                (data.getPaperTestProgress() == data.getQuestionList().size() ? data.getQuestionList().size() :
                        data.getPaperTestProgress() + 1);
        progress = data.getPaperTestProgress();
        initView();
    }

    private void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // isClick stays false until the delayed step below runs, so a second tap within
                // those 100 ms is ignored and cannot mark two answers or advance twice.
                if (isClick) {
                    isClick = false;
                    //获取当前时间
                    EndTime = formatter.format(new Date(System.currentTimeMillis()));
                    //设置当前题目答题起始时间
                    data.getQuestionList().get(currentItem - 1).setStartDateTime(StartTime);
                    //设置当前题目答题结束时间
                    data.getQuestionList().get(currentItem - 1).setEndDateTime(EndTime);
                    // AnswerList holds the same answer objects as the current question, so this
                    // single-selection flag is written into data and later read by
                    // getSubmitRequestData.
                    for (int j = 0; j < AnswerList.size(); j++) {
                        AnswerList.get(j).setAnswerChecked(j == i);
                    }
                    adapter.notifyDataSetChanged();
                    //100毫秒后跳转到下一道
                    disposables.add(Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    //如果该题目没有答过，设置当前达到的题目加一，反之不改变
                                    if (progress < currentItem && progress < data.getQuestionList().size()) {
                                        progress++;
                                        tvProgress.setText(progress + "/" + data.getQuestionList().size());
                                        skProgress.setProgress(progress);
                                    }
                                    nextTest();
                                    isClick = true;
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));
                }
            }
        });
    }

    /**
     * 显示保存对话框
     */
    private void showSaveDialog() {
        if (dialog == null || !dialog.isShowing()) {
            // Confirming saves through saveTest, which shows its own result dialog; cancelling
            // only closes.
            dialog = showDialog("保存", "是否保存当前进度?", "保存", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    saveTest();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 显示提交对话框
     */
    private void showSubmitDialog() {
                // Confirming runs submitTest, which reports through the CODE_SUBMIT success
                // dialog.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = showDialog("提交", "是否立即提交?", "提交", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            submitTest();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.show();
        }
    }

    /**
     * 显示退出提示对话框
     */
    private void showExitDialog() {
        if (dialog == null || !dialog.isShowing()) {
            // "Save" starts saveTest and leaves the screen open until the save result is shown;
            // "don't save" finishes at once without setting a result.
            dialog = showDialog("退出", "当前测试未完成，您是否要进行保存?", "保存", "不保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    saveTest();
                    dialogInterface.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * 用户点返回按钮
     */
    @Override
    public void onBackPressed() {
        // Fewer than three answered questions cannot be saved (see tvRight), so the back key then
        // closes without asking.
        if (progress > 2) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * 保存数据接口调用
     */
    private void saveTest() {
                // The loading dialog is closed in both onNext and onError, so it never stays up
                // after a reply or a failure.
                showLoadingDialog();
        TestApiManager.builder()
                .postSaveForBC(new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                                dismissLoadingDialog();
                        // A Code of 0 means the save succeeded; any other code shows the server's
                        // Message text.
                        if (baseBean.Code == 0) {
                            showSuccessDialog(CODE_SAVE);
                        } else {
                            showToast(baseBean.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                                dismissLoadingDialog();
                        showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                }, this, getSubmitRequestData(false));
    }
    /**
     * 显示保存成功提示对话框
     */
    private void showSaveSuccessDialog() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = showDialog("", "保存成功", "退出", "继续做题", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
        }
    }
    /**
     * Request codes that pick which layout and buttons showSuccessDialog builds.
     */
    private final int CODE_SUBMIT = 288;
    private final int CODE_SAVE = 289;
    /**
     * 显示提交/保存成功提示对话框
     */
    private void showSuccessDialog(final int code) {
        if (dialog == null || !dialog.isShowing()) {
            // Uses a custom view instead of showDialog so each case can wire its own buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_FS);
            View view = null;
            switch (code) {
                case CODE_SUBMIT:
                    view = LayoutInflater.from(this).inflate(R.layout.dialog_success, null);
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Finishing with RESULT_OK tells the launcher the paper changed.
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    break;
                case CODE_SAVE:
                    view = LayoutInflater.from(this).inflate(R.layout.dialog_save_success, null);
                    view.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Continue only closes the dialog and keeps the user on the current
                            // question.
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    break;
            }
            builder.setView(view);
            dialog = builder.create();
            // Not cancelable, so only the dialog's own buttons close it.
            dialog.setCancelable(false);
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Integer math gives about 85% of the screen width: a 1080 px display gives 1080 / 20
            // = 54, then 54 * 17 = 918 px. The width is set after show(), when the window's
            // attributes are in effect.
            params.width = getWindowManager().getDefaultDisplay().getWidth() / 20 * 17;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * 提交数据接口调用
     */
    private void submitTest() {
                showLoadingDialog();
        TestApiManager.builder()
                .postSubmitForBC(new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                                dismissLoadingDialog();
                        // Same success rule as saving: Code 0 shows the submit success dialog,
                        // otherwise the server message.
                        if (baseBean.Code == 0) {
                            showSuccessDialog(CODE_SUBMIT);
                        } else {
                            showToast(baseBean.Message);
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
                }, this, getSubmitRequestData(true));
    }

    /**
     * 获取提交请求数据
     */
    private PostSubmitRequestBean getSubmitRequestData(boolean isSubmit) {
        // An empty publish id is sent as "0", and the user id falls back to "1" when none is
        // stored. The progress field is 0 on submit and the reached count on save. The start time
        // is the moment initView ran, and the end time is now.
        PostSubmitRequestBean postSubmitRequestBean = new PostSubmitRequestBean(data.getPaperId(),
                data.getPaperResultId(), TextUtils.equals(data.getPublishId(), "") ? "0" : data.getPublishId(),
                isSubmit ? 0 : progress, data.getTreatmentId(),
                SharedPreferUtil.getSharedValue("UserID", "1"), data.getStartDateTime(),
                formatter.format(new Date(System.currentTimeMillis())), data.getModuleId(), data.getComTypCode(),
                "1", "0");
        String ls = ";";
        String ld = "|";
        StringBuilder stringBuilder = new StringBuilder();
        // Each question adds ";questionId|answerId|start|end||0" to TmpResult. For question 7 with
        // answer 3 checked and times S and E it gives ";7|3|S|E||0". With no answer checked the
        // answer part is left out, giving ";7|S|E||0".
        for (int i = 0, j = data.getQuestionList().size(); i < j; i++) {
            PostPaperInfoForBCResponseBean.DataBean.QuestionListBean questionData = data.getQuestionList().get(i);
            stringBuilder.append(ls).append(questionData.getQuestionId());
            for (int k = 0, l = questionData.getAnswerList().size(); k < l; k++) {
                PostPaperInfoForBCResponseBean.DataBean.QuestionListBean.AnswerListBean answerData =
                        questionData.getAnswerList().get(k);
                // Only the first checked answer is written, since the loop breaks after it.
                if (answerData.isAnswerChecked()) {
                    stringBuilder.append(ld).append(answerData.getAnswerId());
                    break;
                }
            }
            stringBuilder.append(ld).append(questionData.getStartDateTime());
            stringBuilder.append(ld).append(questionData.getEndDateTime());
            stringBuilder.append(ld);
            stringBuilder.append(ld).append(0);
            // 保存时只提交已答到的题目
            if (!isSubmit && i + 1 == progress) {
                break;
            }
        }
        postSubmitRequestBean.setTmpResult(stringBuilder.toString());
        return postSubmitRequestBean;
    }

    /**
     * 获取提交数据
     */
    private PostPaperInfoForBCResponseBean.DataBean getSubmitData(boolean isSubmit) {
        // Changes the shared data object in place and returns that same object.
        data.setPaperTestProgress(isSubmit ? 0 : progress);
        data.setTesterId(SharedPreferUtil.getSharedValue("UserID", "1"));
        data.setEndDateTime(formatter.format(new Date(System.currentTimeMillis())));
        if (TextUtils.equals(data.getPublishId(), "")) {
            data.setPublishId("0");
        }
        return data;
    }

    /**
     * 下一题，更新界面显示数据
     */
    private void nextTest() {
        // On the last question the index does not move. The buttons are re-evaluated, and the
        // submit dialog appears only once every question has been answered.
        if (currentItem == data.getQuestionList().size()) {
            judgeBtnEnable();
            if (progress == currentItem && progress == data.getQuestionList().size()) {
                //显示提交对话框
                showSubmitDialog();
            }
        } else {
            currentItem++;
            refreshAnswerList();
        }
    }

    /**
     * 上一题，更新界面显示数据
     */
    private void prewTest() {
        // The index stays at 1 or above, matching the 1-based lookups of currentItem - 1.
        if (currentItem == 1) {
            showToast("已经是第一题了");
        } else {
            currentItem--;
            refreshAnswerList();
        }
    }

    /**
     * 设置答案列表适配器
     */
    private void setAdapter() {
        AnswerList = new ArrayList<>();
        adapter = new CommonAdapter<PostPaperInfoForBCResponseBean.DataBean.QuestionListBean.AnswerListBean>(
                R.layout.item_test_answer, AnswerList) {
            @Override
            protected void mConvert(BaseViewHolder baseViewHolder,
                                    PostPaperInfoForBCResponseBean.DataBean.QuestionListBean.AnswerListBean data, int pos) {
                baseViewHolder.setText(R.id.tvAnswer, data.getAnswerName());
                // A checked answer shows the selected icon. Otherwise its option letter must be
                // one of A to I, because the letter's index in optins picks the icon at the same
                // position in imgs: "C" gives index 2, so icon_c.
                baseViewHolder.setBackgroundRes(R.id.ivAnswer, data.isAnswerChecked() ? R.mipmap.icon_select :
                        imgs[Arrays.asList(optins).indexOf(data.getAnswerOptions())]);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's size does not depend on its content, so RecyclerView can skip re-measuring
        // when the adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化界面显示，设置问题类型、标题、答案等
     */
    private void initView() {
        tvTitle.setText(data.getPaperName());
        tvType.setText(data.getPaperName() + "(单选题)");
        // Records when the paper was opened on this screen; getSubmitRequestData sends it as the
        // paper start time.
        data.setStartDateTime(formatter.format(new Date(System.currentTimeMillis())));
        tvProgress.setText(progress + "/" + data.getQuestionList().size());
        // The seek bar's maximum equals the question count, so its position matches the
        // "progress/total" text.
        skProgress.setMax(data.getQuestionList().size());
        skProgress.setProgress(progress);
        refreshAnswerList();
    }

    /**
     * 答案集合数据整合处理
     */
    private void refreshAnswerList() {
        // AnswerList is emptied and refilled rather than replaced, because the adapter was built
        // on this same list instance.
        if (AnswerList != null) {
            AnswerList.clear();
        }
        AnswerList.addAll(data.getQuestionList().get(currentItem - 1).getAnswerList());
        adapter.notifyDataSetChanged();
        // The question number shown is currentItem itself, so it is 1-based like the list lookups.
        tvQuestion.setText(currentItem + ". " + data.getQuestionList().get(currentItem - 1).getQuestionName());
        if (!TextUtils.isEmpty(data.getQuestionList().get(currentItem - 1).getQuestionImgPath())) {
            ivQuestionImg.setVisibility(View.VISIBLE);
            GlideUtil.normal(this, data.getQuestionList().get(currentItem - 1).getQuestionImgPath(), ivQuestionImg);
        } else {
            ivQuestionImg.setVisibility(View.GONE);
        }
        // Each displayed question restarts its timer, so the time recorded on tapping runs from
        // when that question appeared.
        StartTime = formatter.format(new Date(System.currentTimeMillis()));
        judgeBtnEnable();
    }

    private void judgeBtnEnable() {
        // Previous is available from question 2 onwards.
        btnPrew.setEnabled(currentItem > 1);
        // Next works only on already-answered questions or once all are answered: with progress 3,
        // question 3 allows Next but question 4 stays locked until it is answered.
        btnNext.setEnabled(currentItem <= progress || progress == data.getQuestionList().size());
        if (progress == data.getQuestionList().size()) {
            btnNext.setText(R.string.tijiao);
            // In the code shown isSubmit is only ever set to true, so from here on btnNext opens
            // the submit dialog instead of moving forward.
            isSubmit = true;
        }
    }

    @OnClick({R.id.rlBack, R.id.btnNext, R.id.btnPrew, R.id.ivQuestionImg, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Like the back key, the title-bar back asks about saving only from three answered
                // questions, the minimum for saving. With fewer, it just closes.
                if (progress > 2) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                // Debounced so a quick double tap does not send two save requests.
                if(!FastDoubleClickUtil.isFastDoubleClick()) {
                    if (progress > 2) {
                        saveTest();
                    } else {
                        showToast("保存的题目不得少于三道");
                    }
                }
                break;
            case R.id.ivQuestionImg:
                // Opens the current question's image full screen on black, starting from the
                // thumbnail view.
                new TransferImage.Builder(this)
                        .setBackgroundColor(Color.parseColor("#000000"))
                        .setImageUrls(data.getQuestionList().get(currentItem - 1).getQuestionImgPath())
                        .setOriginImages(ivQuestionImg)
                        .setup(transferImage)
                        .show();
                break;
            case R.id.btnPrew:
                prewTest();
                break;
            // After all questions are answered the button is relabelled as submit, and isSubmit
            // sends it to the confirmation dialog.
            case R.id.btnNext:
                if(isSubmit) {
                    showSubmitDialog();
                } else {
                    nextTest();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 顶部进度条、返回按钮父容器
     */
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.btnPrew)
    TextView btnPrew;
    @BindView(R.id.btnNext)
    TextView btnNext;
    /**
     * 当前题目答题结束时间
     */
    private String EndTime;
    /**
     * 当前题目开始答题时间
     */
    private String StartTime;
    /**
     * 是否已答到最后一道题，可提交
     */
    private boolean isSubmit = false;
    /**
     * 顶部titlebar返回按钮
     */
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    /**
     * 界面跳转
     */
    public static class APIs {
        /**
         * Intent extra key used to pass the paper between actionStartForResult and getData.
         */
        private static final String DATA = "Data";

        /**
         * Puts the paper into the Intent as a Serializable extra, so the caller receives this
         * screen's RESULT_OK in onActivityResult with requestCode.
         */
        public static void actionStartForResult(Activity activity, int requestCode,
                                                PostPaperInfoForBCResponseBean.DataBean data) {
            Intent intent = new Intent(activity, TestActivity.class);
            intent.putExtra(DATA, data);
            activity.startActivityForResult(intent, requestCode);
        }

        public static PostPaperInfoForBCResponseBean.DataBean getData(Intent intent) {
            // Returns null for a null Intent; otherwise it reads back the paper stored under DATA.
            return intent == null ? null : (PostPaperInfoForBCResponseBean.DataBean) intent.getSerializableExtra(DATA);
        }
    }
}
