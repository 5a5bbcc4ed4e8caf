/*
 * Shows the list of test papers in one category, with a header describing that category and a
 * title bar that fades in as the page scrolls. afterCreate reads the category DataBean from the
 * Intent first, because setAdapter and getDataFromNet both dereference it. It then builds the
 * adapter and header, requests the paper list by the category's PaperID, and attaches listeners
 * last, since the item-click listener needs the adapter to exist. The header height, recorded once
 * after layout, is shared state read by the scroll listener as its fade range. Tapping a row opens
 * TestPaperInfoActivity for that paper.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.api.bean.test.PostPaperListResponseBean;
import com.ps.zaq.polestartest.api.manager.TestApiManager;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.CommonAdapter;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.core.GlideUtil;
import com.ps.zaq.polestartest.core.LogUtil;
import com.ps.zaq.polestartest.widget.DividerItemDecoration;
import com.ps.zaq.polestartest.widget.autoview.ScrollViewForRv;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class TestListActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.scrollView)
    ScrollViewForRv scrollView;
    /**
     * Category item taken from the launching Intent; every later use dereferences it without a
     * check, so the Intent must carry it under the APIs key.
     */
    private PostPaperListResponseBean.DataBean dataBean;
    private CommonAdapter<PostPaperListResponseBean.DataBean> adapter;
    /**
     * The same list instance handed to the adapter, so it is refilled in place; replacing the
     * reference would leave the adapter showing the old list.
     */
    private List<PostPaperListResponseBean.DataBean> listData;
    /**
     * Header height in pixels, 0 until the header's first layout; while it is 0 any positive
     * scroll skips the middle branch and the title is drawn fully opaque.
     */
    private int height;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        setAdapter();
        getDataFromNet();

        setListener();
    }

    private void setListener() {
        scrollView.setScrollViewListener(new ScrollViewForRv.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollViewForRv scrollView, int x, int y, int oldx, int oldy) {
                // Three ranges of vertical offset: at or above the top the bar is transparent,
                // within the header height the alpha grows in proportion, and past it the bar is
                // opaque.
                if (y <= 0) {
                    llTitle.setBackgroundColor(Color.parseColor("#00000000"));
                    tvTitle.setTextColor(Color.parseColor("#00000000"));
                } else if (y <= height) {
                    // The float cast keeps the division from truncating to 0; e.g. height 600 and
                    // y 150 give scale 0.25, alpha 63.75, and an int alpha of 63.
                    float scale = (float) y / height;
                    float alpha = (255 * scale);
                    llTitle.setBackgroundColor(Color.argb((int) alpha, 47, 118, 224));
                    tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    llTitle.setBackgroundColor(Color.argb(255, 47, 118, 224));
                    tvTitle.setTextColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row position indexes listData to find the paper, and "0" is passed as the
                // publish ID.
                TestPaperInfoActivity.APIs.actionStart(TestListActivity.this,listData.get(i).getPaperID(),"0");
            }
        });
    }

    /**
     * Requests the papers of this category by its PaperID; only a response with Code 0 changes the
     * list, while other codes and errors leave the current rows as they are.
     */
    private void getDataFromNet() {
        TestApiManager.builder()
                .postPaperList(new DisposableObserver<PostPaperListResponseBean>() {
                    @Override
                    public void onNext(PostPaperListResponseBean postPaperListResponseBean) {
                        if (postPaperListResponseBean.Code == 0) {
                            if (listData != null)
                                listData.clear();
                            // The old rows are cleared first so that repeated loads replace the
                            // list rather than append to it.
                            listData.addAll(postPaperListResponseBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, dataBean.getPaperID(), null, this
                );
    }

    private void setAdapter() {
        listData = new ArrayList<>();
        // Each row shows the paper's recommend text, name and test count, plus its cover loaded
        // with a corner radius of 6.
        adapter = new CommonAdapter<PostPaperListResponseBean.DataBean>(R.layout.item_test_list, listData) {
            @Override
            protected void mConvert(BaseViewHolder helper, PostPaperListResponseBean.DataBean item, int position) {
                helper.setText(R.id.tv_test_class_name, item.getPaperRecommend())
                        .setText(R.id.tv_test_paper_name, item.getPaperName())
                        .setText(R.id.tv_test_count, item.getTestCount());

                GlideUtil.radius(TestListActivity.this, 6, item.getPaperCoverURL(), helper.getView(R.id.iv_photo));
            }
        };
        adapter.openLoadAnimation();

        // Inflated with the RecyclerView's parent for layout params but not attached, because
        // addHeaderView attaches it to the adapter.
        View topView = getLayoutInflater().inflate(R.layout.top_view_test_list,
                (ViewGroup) recyclerView.getParent(), false);
        final ImageView iv_test_list_top_photo = topView.findViewById(R.id.iv_test_list_top_photo);
        final LinearLayout ll_test_list_title = topView.findViewById(R.id.ll_test_list_title);
        TextView tv_title_class_name = topView.findViewById(R.id.tv_title_class_name);
        tv_title_class_name.setText(dataBean.getPaperName());

        TextView tv_title_class_remark = topView.findViewById(R.id.tv_title_class_remark);
        tv_title_class_remark.setText(dataBean.getRemark());

        // Tapping the remark toggles between collapsed and expanded text, then resizes the header image to match
        topView.findViewById(R.id.tv_title_class_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown starts false, so the first tap expands the text to 20 lines and the next
                // tap collapses it back to 4.
                if (isShown){
                    ((TextView)v).setMaxLines(4);
                    isShown = false;
                }else {
                    ((TextView)v).setMaxLines(20);
                    isShown = true;
                }
                // Posting defers the resize until after the remark's relayout, so
                // ll_test_list_title already has its new height when the image height is set to
                // match it.
                iv_test_list_top_photo.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_test_list_top_photo.getLayoutParams();
                        layoutParams.height = ll_test_list_title.getHeight();
                        iv_test_list_top_photo.setLayoutParams(layoutParams);
                        LogUtil.e(""+iv_test_list_top_photo.getHeight());
                    }
                });
            }
        });

        GlideUtil.normal(this, dataBean.getPaperContentURL(), iv_test_list_top_photo);

        // The layout listener is registered before the header is attached, so its first layout
        // pass is captured.
        initListeners(topView);
        adapter.addHeaderView(topView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
        // The list keeps a fixed size while its contents change, so data updates do not force the
        // RecyclerView itself to remeasure.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Expansion state of the header remark, toggled by its click listener.
     */
    private boolean isShown;

    private void initView() {
        // Nested scrolling is off so the outer ScrollViewForRv does the scrolling and its listener
        // receives the offsets used for the fade.
        recyclerView.setNestedScrollingEnabled(false);
        dataBean = APIs.getData(getIntent());
        tvTitle.setText(dataBean.getPaperName());
    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        // A second tap that arrives too soon is dropped, so only one finish is attempted.
        if(FastDoubleClickUtil.isFastDoubleClick())
            return;
        finish();
    }

    // Records the header height once laid out; used as the scroll range for the title fade
    private void initListeners(final View inflate) {
        ViewTreeObserver vto = inflate.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // Removing the listener on its first call means height is captured only once;
                // later remark expansions do not update the fade range.
                inflate.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = inflate.getHeight();
            }
        });
    }

    /**
     * Launch helpers; actionStart and getData share the "Data" key, so a caller should start this
     * screen through actionStart.
     */
    public static class APIs {
        private static String DATA = "Data";

        public static void actionStart(Context context, PostPaperListResponseBean.DataBean data) {
            Intent intent = new Intent(context, TestListActivity.class);
            intent.putExtra(DATA, data);
            context.startActivity(intent);
        }

        public static PostPaperListResponseBean.DataBean getData(Intent intent) {
            // Returns null for a null Intent; otherwise the extra is cast to DataBean as stored by
            // actionStart.
            return intent == null ? null : (PostPaperListResponseBean.DataBean) intent.getSerializableExtra(DATA);
        }
    }
}
