/*
 * Hosts two swipeable test pages, ordinary and system tests, under a tab strip. afterCreate builds
 * the pages, links the tabs to the pager and then labels them.
 */
package com.ps.zaq.polestartest.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.adapter.MainPageAdapter;
import com.ps.zaq.polestartest.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试：普通测评 / 体系测评
 */
public class TestFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int[] tabTexts = {R.string.putongceping, R.string.tixiceping};

    public static TestFragment newInstance() {
        Bundle args = new Bundle();
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PerTestFragment.newInstance());
        fragments.add(SystemTestFragment.newInstance());
        // getChildFragmentManager makes the pages belong to this fragment, so they are saved and
        // removed with it rather than with the activity.
        viewPager.setAdapter(new MainPageAdapter(getChildFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Labels come after setupWithViewPager, which recreates the tabs from the adapter and
        // would drop any earlier text.
        for (int i = 0; i < tabTexts.length; i++) {
            tabLayout.getTabAt(i).setText(tabTexts[i]);
        }
    }
}
