/*
 * Shows published papers as a sectioned list. The public-paper-list reply is flattened into a
 * single listData that SectionAdapter reads. Each publication becomes a header row, then one row
 * per paper, then a closing row carrying its valid date range. The first load runs in onResume, so
 * the data is fetched again with the loading dialog each time the fragment resumes, and a pull
 * refetches with the swipe spinner. A tap on a non-header row opens TestPaperInfoActivity when the
 * paper's can-test flag is 1 and otherwise shows a completed-test toast.
 */
package com.ps.zaq.polestartest.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.TestPaperInfoActivity;
import com.ps.zaq.polestartest.adapter.SectionAdapter;
import com.ps.zaq.polestartest.api.bean.test.PostPublicPaperListResponseBean;
import com.ps.zaq.polestartest.api.manager.TestApiManager;
import com.ps.zaq.polestartest.base.BaseFragment;
import com.ps.zaq.polestartest.widget.DividerItemDecoration;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 体系测评
 */
public class SystemTestFragment extends BaseFragment {


    @BindView(R.id.rv_test)
    RecyclerView rvTest;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private SectionAdapter adapter;
    private List<PostPublicPaperListResponseBean.DataBean> listData;

    public static SystemTestFragment newInstance() {
        Bundle args = new Bundle();
        SystemTestFragment fragment = new SystemTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The adapter must exist before setListener registers on it; this method starts no
        // request, as loading is left to onResume.
        setAdapter();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that, after returning from another screen, each paper's
        // can-test flag and the row list come fresh from the server.
        getDataFromNet(true);
    }

    private void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Positions index the flattened list, so header rows are counted too. Rows flagged
                // isHeader are skipped, and only the other rows reach the paper held in t.
                if (!listData.get(position).isHeader) {
                    // The can-test value is parsed as an integer. Exactly 1 opens the paper info
                    // screen with the paper ID and the publication ID copied onto this row. Any
                    // other number shows the completed-test toast.
                    if (Integer.valueOf(listData.get(position).t.getIsCanTest()) == 1)
                        TestPaperInfoActivity.APIs.actionStart(getActivity(),
                                listData.get(position).t.getPaperID(),
                                listData.get(position).getPublishID());
                    else {
                        showToast("您已完成该测试");
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike the other list screens, the spinner is not switched on here; the swipe
                // gesture itself shows it, and the reply or error turns it off.
                getDataFromNet(false);
            }
        });
    }

    /**
     * + 从网络获取数据  +
     *
     */
    private void getDataFromNet(final boolean showLoading) {
        if (showLoading)
            showLoadingDialog();
        TestApiManager.builder().postPublicPaperList(new DisposableObserver<PostPublicPaperListResponseBean>() {
            @Override
            public void onNext(PostPublicPaperListResponseBean postPublicPaperListResponseBean) {
                if (showLoading)
                    dismissLoadingDialog();
                else
                    refreshLayout.setRefreshing(false);
                // Any code other than 0 keeps the previous rows on screen.
                if (postPublicPaperListResponseBean.Code == 0) {
                    if (listData != null) {
                        listData.clear();
                    }
                    // Example: one publication holding two papers adds four rows. These are its
                    // header, two paper rows, and a closing row whose text reads start date, "~",
                    // end date.
                    for (PostPublicPaperListResponseBean.DataBean dataBean : postPublicPaperListResponseBean.getData()) {
                        listData.add(new PostPublicPaperListResponseBean.DataBean(true, dataBean.getCreatedDate(), dataBean.getPublishID(), dataBean.getPublishSubject(), dataBean.getValidStartDate(), dataBean.getValidEndDate()));
                        for (PostPublicPaperListResponseBean.DataBean.ListBean listBean : dataBean.getList()) {
                            // Each paper row also carries its publication's ID and subject, which
                            // onItemClick reads through getPublishID.
                            listData.add(new PostPublicPaperListResponseBean.DataBean(dataBean.getPublishID(), dataBean.getPublishSubject(), listBean));
                        }
                        listData.add(new PostPublicPaperListResponseBean.DataBean(true, true, dataBean.getValidStartDate() + "~" + dataBean.getValidEndDate()));
                    }
                    // One full redraw after the whole list is rebuilt, since the flattening
                    // changes the number and position of every row.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (showLoading)
                    dismissLoadingDialog();
                else
                    refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        }, this);
    }

    /**
     * + 设置adapter  +
     *
     */
    private void setAdapter() {
        listData = new ArrayList<>();

        // Rows stack in a single vertical column.
        rvTest.setLayoutManager(new LinearLayoutManager(getActivity()));
        // SectionAdapter is given two row layouts and the same listData object that the reply
        // handler rebuilds in place.
        adapter = new SectionAdapter(getActivity(), R.layout.item_system_test_child, R.layout.item_system_test, listData);
        rvTest.addItemDecoration(new DividerItemDecoration(getActivity(), 0));
        rvTest.setAdapter(adapter);
    }
}
