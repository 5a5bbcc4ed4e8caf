/*
 * Builds the home screen: a RecyclerView of papers whose header view holds an image banner and a
 * horizontal strip of test classes. afterCreate runs initData, setAdapter, setListener and
 * loadData in that order, because the strip's rows read the map from initData and the listeners
 * attach to adapters and views made in setAdapter. loadData fetches one page; page 0 refills the
 * banner, the class strip and the paper list, while later pages append papers. pageIndex,
 * firstItem and isMove are shared by the listeners, the callbacks and scrool2Top, which other code
 * can call to bring the list back to the top.
 */
package com.ps.zaq.polestartest.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.activity.TestListActivity;
import com.ps.zaq.polestartest.activity.TestPaperInfoActivity;
import com.ps.zaq.polestartest.api.bean.home.PostHomeListResponse;
import com.ps.zaq.polestartest.api.bean.test.PostPaperListResponseBean;
import com.ps.zaq.polestartest.api.manager.HomeApiManager;
import com.ps.zaq.polestartest.base.BaseFragment;
import com.ps.zaq.polestartest.core.CommonAdapter;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.utils.Constants;
import com.ps.zaq.polestartest.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private RecyclerView headerRecyclerview;
    private Banner headerBanner;
    private View header;
    private List<PostPaperListResponseBean.DataBean> header_listData;
    private List<PostHomeListResponse.DataBean.BannerBean> banner_listData;
    private List<PostHomeListResponse.DataBean.PaperBean> listData;
    private CommonAdapter<PostHomeListResponse.DataBean.PaperBean> adapter;
    private CommonAdapter<PostPaperListResponseBean.DataBean> header_adapter;
    private List<String> images = null;
    private List<String> titles = null;
    private int pageIndex = 0;
    /**
     * Adapter position of the first visible row, updated by the scroll listener; the header view
     * takes position 0.
     */
    private int firstItem = 0;
    /**
     * True while rows are hidden above, i.e. the list is not at its top; scrool2Top does nothing
     * when false.
     */
    private boolean isMove = false;
    /**
     * Paper ID to class title for the header strip, built from two string arrays paired by index.
     */
    private Map<String, String> map;
    private String[] keys;
    private String[] values;


    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        setAdapter();
        setListener();
        loadData();
    }

    private void initData() {
        map = new HashMap<>();
        keys = getActivity().getResources().getStringArray(R.array.home_test_class_keys);
        values = getActivity().getResources().getStringArray(R.array.home_test_class_values);
        // keys drives the loop, so values needs at least as many entries; a repeated key keeps the
        // later value.
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }

    }

    /**
     * recyclerview 滚动到顶部
     */
    public void scrool2Top() {

        if (isMove) {
            recyclerView.smoothScrollToPosition(0);
            // When the first visible row is past position 4, a jump to position 0 follows after
            // 500 ms and clears isMove; with firstItem 10 the smooth scroll runs for half a second
            // and then snaps to the top, while with firstItem 3 only the smooth scroll runs.
            if (firstItem > 4) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                        isMove = false;
                    }
                }, 500);
            }
        }
    }

    private void setAdapter() {
        listData = new ArrayList<>();
        banner_listData = new ArrayList<>();

        // Paper rows share item_test_list with the finished list; the date line is left as the
        // layout has it.
        adapter = new CommonAdapter<PostHomeListResponse.DataBean.PaperBean>(R.layout.item_test_list, listData) {


            @Override
            protected void mConvert(BaseViewHolder helper, PostHomeListResponse.DataBean.PaperBean item, int position) {

                ImageView imageView = helper.setText(R.id.tv_test_class_name, item.getPaperRecommend())
                        .setText(R.id.tv_test_paper_name, item.getPaperName())
                        .setText(R.id.tv_test_count, item.getTestCount())
                        .getView(R.id.iv_photo);

                GlideUtil.normal(getActivity(), item.getPaperCoverURL(), imageView);

            }
        };

        //添加头布局
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_home, null);
        // initHeaderView looks up the banner and class strip inside this inflated header, so it
        // has to run after the inflate.
        adapter.setHeaderView(header);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        initHeaderView();
    }

    /**
     * 初始化头布局
     */
    private void initHeaderView() {
        headerBanner = header.findViewById(R.id.header_banner);
        headerRecyclerview = header.findViewById(R.id.header_recyclerView);
        // Banner images are loaded through GlideImageLoader and autoplay uses a 3000 delay between
        // pages.
        headerBanner.setImageLoader(new GlideImageLoader())
                .setBannerStyle(5)
                .setBannerAnimation(Transformer.Stack)
                .setDelayTime(3000);


        //RecyclerView
        header_listData = new ArrayList<>();
        header_adapter = new CommonAdapter<PostPaperListResponseBean.DataBean>(R.layout.item_home_header, header_listData) {
            @Override
            protected void mConvert(BaseViewHolder helper, PostPaperListResponseBean.DataBean item, int position) {
                // The title comes from map by paper ID, so an ID absent from the string arrays
                // gives a null title.
                helper.setText(R.id.item_tvTitle, map.get(item.getPaperID()));
                ImageView img;
                img = helper.getView(R.id.item_ivPhoto);
                GlideUtil.radius(getActivity(), item.getPaperCoverURL(), img);
            }
        };
        // The class strip scrolls horizontally inside the vertical list's header.
        headerRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headerRecyclerview.setAdapter(header_adapter);
    }

    /**
     * 网络请求获得数据
     */
    private void loadData() {
        // The page asked for: a pull may set pageIndex back to 0 before this answer arrives.
        final int page = pageIndex;
        // The callbacks branch on the captured page rather than on pageIndex.
        disposables.add(HomeApiManager.builder().postHomeList(String.valueOf(pageIndex), new DisposableObserver<PostHomeListResponse>() {
            @Override
            public void onNext(PostHomeListResponse response) {
                refreshLayout.setRefreshing(false);
                if (response.Code == 0) {
                    if (page == 0) {
                        // On page 0 the banner, strip and paper fields are replaced by the
                        // response lists, so the click listeners, which index these fields, follow
                        // the new data.
                        banner_listData = response.getData().get(0).getBanner();
                        setBannerData(banner_listData);
                        header_listData = response.getData().get(0).getPaperClass();
                        listData = response.getData().get(0).getPaper();
                        header_adapter.setNewData(header_listData);
                        // listData is the list handed to setNewData, so later pages append to the
                        // adapter's own rows and notifyDataSetChanged shows them.
                        adapter.setNewData(listData);
                    } else {
                        adapter.loadMoreComplete();
                        // A page shorter than Constants.PAGE_COUNT is taken as the last one and
                        // load-more is switched off.
                        if (response.getData().get(0).getPaper().size() < Constants.PAGE_COUNT) {
                            adapter.loadMoreEnd();
                        }
                        listData.addAll(response.getData().get(0).getPaper());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(response.Message);
                    // The next load-more asks for this page again, unless a pull has started over.
                    if (page != 0 && page == pageIndex) {
                        pageIndex--;
                    }
                    // The load-more footer is stopped for any failed page, including page 0.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                // The next load-more asks for this page again, unless a pull has started over.
                if (page != 0 && page == pageIndex) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onComplete() {

            }
        }, this));
    }

    private void setListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in setAdapter.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstItem = layoutManager.findFirstVisibleItemPosition();
                // canScrollVertically(-1) is true when rows remain above the viewport.
                if (recyclerView.canScrollVertically(-1)) {
                    isMove = true;

                } else {
                    isMove = false;
                }


            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting to page 0 makes the answer rebuild banner, strip and list.
            refreshLayout.setRefreshing(true);
            pageIndex = 0;

            loadData();
        });
        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request; the callbacks step it back if the page fails.
            pageIndex++;
            loadData();

        }, recyclerView);

        headerBanner.setOnBannerListener((int position) -> {
            // Only banner type "04" opens paper info, with that banner's paper ID and the literal
            // "0"; "00" and any other type do nothing.
            switch (banner_listData.get(position).getBannerType()) {
                case "00":
                    break;
                case "04":
                    //跳转到试卷信息
                    TestPaperInfoActivity.APIs.actionStart(getActivity(), banner_listData.get(position).getPaperID(), "0");

                    break;
            }
        });
        header_adapter.setOnItemClickListener((BaseQuickAdapter baseQuickAdapter, View view, int i) -> {

            // Opens the test list for the tapped class entry, passed as a whole bean.
            TestListActivity.APIs.actionStart(getActivity(), header_listData.get(i));
        });
        adapter.setOnItemClickListener((BaseQuickAdapter baseQuickAdapter, View view, int i) -> {
            // Paper taps open paper info with the row's paper ID and the literal "0", as type "04"
            // banners do.
            TestPaperInfoActivity.APIs.actionStart(getActivity(), listData.get(i).getPaperID(), "0");
        });
    }

    /**
     * 给轮播图数据
     *
     * @param list
     */
    private void setBannerData(List<PostHomeListResponse.DataBean.BannerBean> list) {
        // images and titles are created on the first call and reused; each call clears them so the
        // banner gets one entry per BannerBean, in list order.
        if (images == null) {
            images = new ArrayList<>();
            titles = new ArrayList<>();
        }
        if (images.size() > 0) {
            images.clear();
            titles.clear();
        }
        for (PostHomeListResponse.DataBean.BannerBean bannerBean : list) {
            images.add(bannerBean.getPaperContentURL());
            titles.add(bannerBean.getBannerTitle());
        }
        headerBanner.update(images, titles);
    }


}
