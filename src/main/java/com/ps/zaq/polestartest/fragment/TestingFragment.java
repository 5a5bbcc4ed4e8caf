/*
 * Shows a paged vertical list of test records from the paper-record request, and opens
 * TestPaperInfoActivity for a tapped record's paper and publication. PageIndex is the shared
 * paging state: a pull resets it to 0, load-more increments it, and each request snapshots it into
 * pageIndex so the reply knows whether to replace the rows or append to them. A page shorter than
 * Constants.PAGE_COUNT ends load-more. A failed page steps PageIndex back so the same page is
 * requested again. The first load uses the loading dialog. Later loads close the swipe spinner for
 * page 0 or the load-more footer for other pages.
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
import com.ps.zaq.polestartest.activity.TestPaperInfoActivity;
import com.ps.zaq.polestartest.api.bean.test.PostPaperListResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperRecordResponseBean;
import com.ps.zaq.polestartest.api.manager.TestApiManager;
import com.ps.zaq.polestartest.base.BaseFragment;
import com.ps.zaq.polestartest.core.CommonAdapter;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.utils.Constants;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在测评列表
 */
public class TestingFragment extends BaseFragment {
    @BindView(R.id.rv_test)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private List<PostPaperListResponseBean.DataBean> listData;
    private CommonAdapter<PostPaperListResponseBean.DataBean> adapter;
    /**
     * Starts at 0. It changes only in the pull and load-more listeners and in the failure branches
     * of the reply.
     */
    private int PageIndex = 0;


    public static TestingFragment newInstance() {
        Bundle args = new Bundle();
        TestingFragment fragment = new TestingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pertest;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setAdapter();
        // The first load asks for page 0 with the dialog. A later pull or load-more never shows
        // the dialog.
        getDataFromNet(true);
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Position indexes listData directly; the record's paper ID and publication ID are
                // passed on to the info screen.
                TestPaperInfoActivity.APIs.actionStart(getActivity(), listData.get(position).getPaperID(), listData.get(position).getPublishID());
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // Resetting before the request makes it ask for page 0 and makes its reply replace
                // the rows instead of appending.
                PageIndex=0;
                getDataFromNet(false);
            }
        });
        // The adapter calls this when the end of recyclerView comes into view, until loadMoreEnd
        // marks the last page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 0 has loaded, the first load-more
                // asks for page 1, the next for page 2.
                PageIndex++;
                getDataFromNet(false);
            }
        },recyclerView);
    }


    /**
     * + 设置adapter  +
     *
     */
    private void setAdapter() {
        listData = new ArrayList<>();

        adapter = new CommonAdapter<PostPaperListResponseBean.DataBean>(R.layout.item_test_list, listData) {
            @Override
            protected void mConvert(BaseViewHolder holder, PostPaperListResponseBean.DataBean data, int position) {
                // Each row shows the paper's recommendation text, its name and its test count,
                // plus the cover image loaded through GlideUtil.
                holder.setText(R.id.tv_test_class_name, data.getPaperRecommend());
                holder.setText(R.id.tv_test_paper_name, data.getPaperName());
                holder.setText(R.id.tv_test_count, data.getTestCount());
                GlideUtil.normal(getActivity(),data.getPaperCoverURL(),holder.getView(R.id.iv_photo));
            }
        };
        // Turns on the adapter's entry animation for rows as they appear.
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 从服务器获取数据  +
     *
     */
    private void getDataFromNet(final boolean showLoading) {
        // Only the first load from afterCreate passes true.
        if (showLoading)
            showLoadingDialog();
        // The page asked for: a pull may set PageIndex back to 0 before this answer arrives.
        final int pageIndex = PageIndex;
        TestApiManager.builder().postPaperRecord(new DisposableObserver<PostPaperRecordResponseBean>() {
            @Override
            public void onNext(PostPaperRecordResponseBean postPaperRecordResponseBean) {
                // Closes the one indicator this request opened: the dialog on the first load, the
                // spinner on a page-0 pull, or the load-more footer on a later page.
                if (showLoading)
                    dismissLoadingDialog();
                else if (pageIndex==0)
                    refreshLayout.setRefreshing(false);
                else
                    adapter.loadMoreComplete();
                if (postPaperRecordResponseBean.Code == 0) {
                    // Only page 0 replaces the rows, and it lets paging ask again after an earlier
                    // last page; later pages are appended.
                    if (pageIndex==0&&listData != null) {
                        listData.clear();
                        adapter.setNewData(listData);
                    }
                    // A short page, including an empty one, is treated as the last page and stops
                    // further load-more calls.
                    if (postPaperRecordResponseBean.getData().size() < Constants.PAGE_COUNT)
                        adapter.loadMoreEnd();
                    // After a page-0 clear this leaves only the new rows. Later pages keep adding
                    // to the earlier ones, for example page 0 rows followed by page 1 rows.
                    listData.addAll(postPaperRecordResponseBean.getData());
                    adapter.notifyDataSetChanged();
                }else {
                    // A failed code undoes the increment, so the next load-more asks for the same
                    // page again. Page 0, or a page that a pull has started over since, stays.
                    if (pageIndex!=0&&PageIndex==pageIndex)
                        PageIndex--;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed first load only closes the dialog, and PageIndex stays at 0.
                if (showLoading)
                    dismissLoadingDialog();
                else if (pageIndex==0)
                    refreshLayout.setRefreshing(false);
                else {
                    // If page 3 fails, it goes back to 2 and the next load-more asks for 3 again,
                    // unless a pull has started over from page 0 since.
                    if (PageIndex==pageIndex)
                        PageIndex--;
                    // Releases the load-more footer so the user can trigger the retried page.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {

            }
        }, this, 0, PageIndex);

    }
}
