/*
 * Hosts the main three-tab screen, where a FreeViewPager holds the home, test and "my" fragments
 * and a TabLayout with custom icon-and-label tab views drives it. afterCreate builds the pager
 * before the tabs, then sends users with no stored IsLogin flag to the login screen and closes,
 * then starts FloatingService with a status-bar click callback. That callback scrolls the home
 * fragment to the top, but only while it is the visible page. saveInfo turns a login JSON array
 * into shared-preference entries. The back key must be pressed twice within two seconds to quit.
 */
package com.ps.zaq.polestartest;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ps.zaq.polestartest.activity.my.LoginActivity;
import com.ps.zaq.polestartest.adapter.MainPageAdapter;
import com.ps.zaq.polestartest.api.bean.user.PostLoginResponse;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.fragment.HomeFragment;
import com.ps.zaq.polestartest.fragment.MyFragment;
import com.ps.zaq.polestartest.fragment.TestFragment;
import com.ps.zaq.polestartest.service.FloatingService;
import com.ps.zaq.polestartest.widget.viewpager.FreeViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    FreeViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Both arrays follow the order of fragments, so index i gives the icon and label for tab i.
     * Each array needs at least as many entries as there are fragments, or initTabLayout goes out
     * of bounds.
     */
    private int[] tabImgs = {R.drawable.img_tab_home_selector, R.drawable.img_tab_test_selector, R.drawable.img_tab_me_selector};
    private int[] tabTexts = {R.string.shouye, R.string.ceshi, R.string.wode};

    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setAdapter();
        initTabLayout();
        initLogin();
        setListener();
    }

    /**
     * Created when the field is initialised, so the same instance is put in the pager and later
     * compared by reference in the status-bar callback.
     */
    private Fragment homeFragment = HomeFragment.newInstance();

    private void setListener(){
        // The click only has an effect when getVisibleFragment returns this exact home instance.
        // On any other tab, or when it returns null, nothing happens.
        onStatusBarClickListener = new FloatingService.OnStatusBarClickListener() {
            @Override
            public void onClick() {
                if (getVisibleFragment()==homeFragment){
                    ((HomeFragment)homeFragment).scrool2Top();
                }
            }
        };
        // The service is started here and stopped again in onDestroy.
        FloatingService.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, FloatingService.class));
    }

    /**
     * Returns the first fragment that is shown and also has its user-visible hint set, or null if
     * none match. With all three pages kept attached, isVisible alone would match more than one
     * page, so the hint is what picks the current page.
     */
    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment : fragments){
            if(fragment != null && fragment.isVisible() && fragment.getUserVisibleHint())
                return fragment;
        }
        return null;
    }

    private void setAdapter(){
        // The null guard makes a repeat call do nothing, so the adapter and fragment instances are
        // created only once.
        if (fragments==null){
            fragments = new ArrayList<>();
            fragments.add(homeFragment);
            fragments.add(TestFragment.newInstance());
            fragments.add(MyFragment.newInstance());
            viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(),fragments));
            // With three pages, a limit of 2 keeps every page alive, so switching tabs never
            // rebuilds a fragment.
            viewPager.setOffscreenPageLimit(2);
        }
    }

    private void initTabLayout(){
        // setupWithViewPager creates one tab per adapter page. That is why this must run after
        // setAdapter, and why getTabAt(i) exists for every i below fragments.size().
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_mian, null);
            ImageView img = view.findViewById(R.id.tab_img);
            img.setImageResource(tabImgs[i]);
            TextView text = view.findViewById(R.id.tab_text);
            text.setText(tabTexts[i]);
            tabLayout.getTabAt(i).setCustomView(view);
        }
        // Passing false to setCurrentItem jumps straight to the chosen page with no scroll
        // animation.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initLogin(){
        // The default false sends a first launch, with no stored flag, to login. finish removes
        // this activity so back does not return to it.
        if (!SharedPreferUtil.getSharedValue("IsLogin",false)){
            LoginActivity.APIS.actionStart(this);
            finish();
        }
    }

    /**
     * Expects JSON array text and maps only its first element to DataBean with Gson. A malformed
     * string or an empty array throws JSONException before anything is written, because IsLogin
     * and the profile fields are saved only after parsing succeeds.
     */
    private void saveInfo(String jsonArray){
        try {
            JSONObject jsonObject = new JSONArray(jsonArray).getJSONObject(0);
            PostLoginResponse.DataBean bean = new Gson()
                    .fromJson(jsonObject.toString()
                            , PostLoginResponse.DataBean.class);
            SharedPreferUtil.saveSharedValue("IsLogin", true);
            SharedPreferUtil.saveSharedValue("UserID", bean.UserID);
            SharedPreferUtil.saveSharedValue("RealName", bean.RealName);
            SharedPreferUtil.saveSharedValue("Sex", bean.Sex);
            SharedPreferUtil.saveSharedValue("Birthday", bean.BirthDate);
            SharedPreferUtil.saveSharedValue("Telphone", bean.Mobile);
            SharedPreferUtil.saveSharedValue("Email", bean.eMail);
            SharedPreferUtil.saveSharedValue("DeptName", bean.DeptName);
            SharedPreferUtil.saveSharedValue("HeadPhotoURL", bean.HeadPhotoURL);
            SharedPreferUtil.saveSharedValue("BodyHeight", bean.BodyHeight);
            SharedPreferUtil.saveSharedValue("VirtualName", bean.VirtualName);
            SharedPreferUtil.saveSharedValue("UserType", bean.UserType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        exitByDoubleClick();
    }

    /**
     * volatile because the Timer's background thread clears it while the UI thread reads it.
     */
    private volatile boolean isExit = false;

    /**
     * Example: a press at 0 ms sets the flag and shows the toast. A second press at 1500 ms
     * finishes and ends the process. With no second press, the timer clears the flag at 2000 ms
     * and the next press starts over.
     */
    private void exitByDoubleClick(){
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    // Cancelling after the single run lets the Timer's thread end instead of
                    // waiting for more tasks.
                    tExit.cancel();
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }
}
