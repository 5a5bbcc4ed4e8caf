/*
 * Shows the test records as two swipeable pages, unfinished and finished tests, under a tab strip.
 * afterCreate builds the fragment list and hands it to MainPageAdapter on the activity's fragment
 * manager. It then links the tabs to the pager and only after that labels them. The back bar
 * closes the screen.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.adapter.MainPageAdapter;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;
import com.ps.zaq.polestartest.fragment.FinishFragment;
import com.ps.zaq.polestartest.fragment.TestingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试记录：未完成 / 已完成
 */
public class TestRecordActivity extends BaseActivity {
    public static class APIs {
        public static void actionStart(Context context) {
            Intent intent = new Intent(context, TestRecordActivity.class);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab labels in page order: index i names fragment i. The array must not be longer than the
     * fragment list, or getTabAt returns null.
     */
    private int[] tabTexts = {R.string.weiwancheng, R.string.yiwancheng};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_record;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tvTitle.setText(R.string.ceshijilu);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TestingFragment.newInstance());
        fragments.add(FinishFragment.newInstance());
        viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter, whose pages carry no titles. Text set earlier would be dropped.
        for (int i = 0; i < tabTexts.length; i++) {
            tabLayout.getTabAt(i).setText(tabTexts[i]);
        }
    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        if (FastDoubleClickUtil.isFastDoubleClick())
            return;
        finish();
    }
}
