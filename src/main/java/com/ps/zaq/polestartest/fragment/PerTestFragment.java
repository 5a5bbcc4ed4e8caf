/*
 * Shows a two-column grid of papers from the paper-list request, each cell with the paper's name
 * and cover image, and opens TestListActivity for a tapped paper. afterCreate builds the adapter,
 * then starts the first load, then wires the listeners. The grid and the network callback share
 * listData: the adapter is built over that list object, and a successful reply refills the same
 * list and tells the adapter to redraw. The first load uses the loading dialog. A pull-to-refresh
 * reloads with the swipe spinner instead, and the showLoading flag makes each callback close
 * whichever indicator was opened.
 */
package com.ps.zaq.polestartest.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.TestListActivity;
import com.ps.zaq.polestartest.api.bean.test.PostPaperListResponseBean;
import com.ps.zaq.polestartest.api.manager.TestApiManager;
import com.ps.zaq.polestartest.base.BaseFragment;
import com.ps.zaq.polestartest.core.CommonAdapter;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.widget.DividerItemDecoration;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通测评
 */
public class PerTestFragment extends BaseFragment {

    @BindView(R.id.rv_test)
    RecyclerView rvTest;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private CommonAdapter<PostPaperListResponseBean.DataBean> adapter;
    private List<PostPaperListResponseBean.DataBean> listData;
    /**
     * Sent unchanged with every list request; nothing in this class changes it.
     */
    private final String PaperID = "0";

    public PerTestFragment() {
    }


    public static PerTestFragment newInstance() {
        Bundle args = new Bundle();
        PerTestFragment fragment = new PerTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pertest;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // setAdapter has to come first: it creates listData and the adapter, and both setListener
        // and the reply handler dereference them.
        setAdapter();
        getDataFromNet(true);
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position is used directly as an index into listData, so this relies on grid
                // rows matching listData one to one.
                TestListActivity.APIs.actionStart(getActivity(), listData.get(position));
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false below makes the reply stop this spinner instead of closing a
                // dialog that was never shown.
                refreshLayout.setRefreshing(true);
                getDataFromNet(false);
            }
        });
    }

    /**
     * + 从服务器获取数据  +
     *
     */
    private void getDataFromNet(final boolean showLoading) {
        // true only for the first load from afterCreate, false for a pull; the same flag decides
        // what onNext and onError close.
        if (showLoading)
            showLoadingDialog();
        TestApiManager.builder().postPaperList(new DisposableObserver<PostPaperListResponseBean>() {
            @Override
            public void onNext(PostPaperListResponseBean postPaperListResponseBean) {
                if (showLoading)
                    dismissLoadingDialog();
                else
                    refreshLayout.setRefreshing(false);
                // Only code 0 touches the rows; any other code leaves the old rows on screen,
                // though the indicator above is still closed.
                if (postPaperListResponseBean.Code == 0) {
                    if (listData != null) {
                        listData.clear();
                    }
                    // Refilling in place keeps listData the same object the adapter was built over
                    // and that onItemClick indexes.
                    listData.addAll(postPaperListResponseBean.getData());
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
        }, PaperID, this, null);

    }

    /**
     * + 设置adapter  +
     *
     */
    private void setAdapter() {
        listData = new ArrayList<>();

        // Binds each cell from its bean: the paper name into tv_name and the cover URL loaded into
        // iv_photo through GlideUtil.
        adapter = new CommonAdapter<PostPaperListResponseBean.DataBean>(R.layout.item_test_home, listData) {
            @Override
            protected void mConvert(BaseViewHolder holder, PostPaperListResponseBean.DataBean data, int position) {
                holder.setText(R.id.tv_name, data.getPaperName());
                ImageView imageView = holder.getView(R.id.iv_photo);
                GlideUtil.normal(getActivity(), data.getPaperCoverURL(), imageView);
            }
        };
        rvTest.addItemDecoration(new DividerItemDecoration(getActivity(), 2, 6, Color.WHITE));
        // A span count of 2 lays the cells out in two columns.
        rvTest.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Tells RecyclerView that its own size does not depend on the adapter contents, so content
        // changes need no re-measure of the view itself.
        rvTest.setHasFixedSize(true);
        rvTest.setItemAnimator(new DefaultItemAnimator());
        rvTest.setAdapter(adapter);
    }
}
