/*
 * Shows the user's finished tests as a paged list with pull-to-refresh and load-more, and opens an
 * evaluation report when a row is tapped. afterCreate builds the adapter over listData, fetches
 * page 0 behind a loading dialog, then wires the listeners. PageIndex is shared by the refresh and
 * load-more listeners and by the response callbacks, which read it to choose between replacing and
 * extending listData and to pick which progress indicator to stop. Tapping a row first checks the
 * stored "State" preference, then asks the server for that result's report and starts
 * TestReportActivity with the returned URL.
 */
package com.ps.zaq.polestartest.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.TestReportActivity;
import com.ps.zaq.polestartest.api.bean.test.PostPaperListResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperRecordResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperReportInfoResponseBean;
import com.ps.zaq.polestartest.api.manager.TestApiManager;
import com.ps.zaq.polestartest.base.BaseFragment;
import com.ps.zaq.polestartest.core.CommonAdapter;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.utils.Constants;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成Fragment
 */

public class FinishFragment extends BaseFragment {
    @BindView(R.id.rv_test)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter; page 0 replaces its contents and later pages append, so its
     * indices match the positions the item click receives.
     */
    private List<PostPaperListResponseBean.DataBean> listData;

    private CommonAdapter<PostPaperListResponseBean.DataBean> adapter;
    /**
     * Zero-based page number; refresh resets it to 0, load-more raises it, and a failed later page
     * steps it back so the next load-more asks for that page again.
     */
    private int PageIndex = 0;


    public static FinishFragment newInstance() {
        Bundle args = new Bundle();
        FinishFragment fragment = new FinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pertest;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The adapter must exist before the fetch and the listeners, since both use it.
        setAdapter();
        getDataFromNet(true);
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClickListener((BaseQuickAdapter baseQuickAdapter, View view1, int i) -> {

            //当有权限时进入报告
            if (Integer.valueOf(SharedPreferUtil.getSharedValue("State", "0")) > 0) {
                getPaperReport(listData.get(i).getPaperResultID());
            } else {
                showToast("您暂无权限查看报告");
            }

        });
        refreshLayout.setOnRefreshListener(() -> {
            // Passing false keeps the loading dialog away; the callback sees PageIndex 0 and stops
            // this spinner instead.
            refreshLayout.setRefreshing(true);
            PageIndex = 0;
            getDataFromNet(false);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request; the callbacks undo the step if the page fails.
            PageIndex++;
            getDataFromNet(false);

        }, recyclerView);
    }

    /**
     * 获取试卷评估报告
     */
    private void getPaperReport(String paperResultID) {
        showLoadingDialog();
        TestApiManager.builder().postPaperReportInfo(new DisposableObserver<PostPaperReportInfoResponseBean>() {
            @Override
            public void onNext(PostPaperReportInfoResponseBean postPaperReportInfoResponseBean) {
                dismissLoadingDialog();
                // A non-zero Code only closes the dialog; a zero Code opens the report at the URL
                // of the first returned entry.
                if (postPaperReportInfoResponseBean.Code == 0) {

                    //进入评估报告页面
                    TestReportActivity.APIs.actionStart(getActivity(), postPaperReportInfoResponseBean.getData().get(0).getPaperReportURL());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                showToast("获取报告失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        }, this, paperResultID);
    }

    private void setAdapter() {
        listData = new ArrayList<>();
        adapter = new CommonAdapter<PostPaperListResponseBean.DataBean>(R.layout.item_test_list, listData) {

            @Override
            protected void mConvert(BaseViewHolder helper, PostPaperListResponseBean.DataBean item, int position) {
                // The date line is made visible here; the home list uses the same item layout and
                // never touches tv_date.
                helper.setVisible(R.id.tv_date, true);
                helper.setText(R.id.tv_date, "完成时间：" + item.getCreatedDate());
                helper.setText(R.id.tv_test_class_name, item.getPaperRecommend());
                helper.setText(R.id.tv_test_paper_name, item.getPaperName());
                helper.setText(R.id.tv_test_count, item.getTestCount());

                GlideUtil.normal(getActivity(), item.getPaperCoverURL(), helper.getView(R.id.iv_photo));

            }
        };
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 网络请求获得数据
     */
    private void getDataFromNet(boolean showLoading) {

        // Only the first load from afterCreate passes true; refresh and load-more rely on their
        // own indicators.
        if (showLoading) {
            showLoadingDialog();
        }
        TestApiManager.builder().postPaperRecord(new DisposableObserver<PostPaperRecordResponseBean>() {
            @Override
            public void onNext(PostPaperRecordResponseBean postPaperRecordResponseBean) {
                // Exactly one indicator is stopped: the dialog for the first load, the refresh
                // spinner when PageIndex is 0, otherwise the load-more footer.
                if (showLoading) {
                    dismissLoadingDialog();
                } else {
                    if (PageIndex == 0) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                if (postPaperRecordResponseBean.Code == 0) {
                    // Page 0 replaces the rows, so after a refresh the old entries are cleared
                    // before the new page is added.
                    if (PageIndex == 0) {
                        if (listData != null)
                            listData.clear();
                    }
                    // A page shorter than Constants.PAGE_COUNT is taken as the last one and
                    // load-more is switched off.
                    if (postPaperRecordResponseBean.getData().size() < Constants.PAGE_COUNT) {
                        adapter.loadMoreEnd();
                    }
                    listData.addAll(postPaperRecordResponseBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-zero Code on a later page steps PageIndex back; a failed page 3 leaves
                    // it at 2, so the next load-more asks for 3 again.
                    if (PageIndex != 0) {
                        PageIndex--;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (showLoading) {
                    dismissLoadingDialog();
                } else {
                    if (PageIndex == 0) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        // Same step-back for a network error; on page 0 there is nothing to undo.
                        PageIndex--;
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }, this, 1, PageIndex);


    }


}
