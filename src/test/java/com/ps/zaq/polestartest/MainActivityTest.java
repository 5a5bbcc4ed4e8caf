/*
 * Robolectric tests of MainActivity's bottom tabs and its back-key exit. Each test starts with a
 * stored login, so the main screen stays open. The tab test taps the tabs from last to first and
 * checks the pager page, the tab text, the icon resource and which icons are selected. The back
 * test presses back three times around a 2 s wait and catches the System.exit that the last press
 * makes.
 */
package com.ps.zaq.polestartest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ps.zaq.polestartest.core.SharedPreferUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ps.zaq.polestartest.activity.my.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs 首页 / 测试 / 我的 with their icons; back twice within 2 s leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void open() {
        AppTestSupport.startServer();
        // IsLogin and a UserID stand for a logged-in user; without them MainActivity starts the
        // login screen and finishes, as StartTest shows.
        SharedPreferUtil.saveSharedValue("IsLogin", true);
        SharedPreferUtil.saveSharedValue("UserID", "1");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void eachTabShowsItsPageAndMarksItsIcon() throws Exception {
        String[] texts = {"首页", "测试", "我的"};
        int[] icons = {R.drawable.img_tab_home_selector, R.drawable.img_tab_test_selector, R.drawable.img_tab_me_selector};
        // Going from the last tab down means the first tap already lands on a tab other than the
        // first.
        for (int i = 2; i >= 0; i--) {
            View tab = main.tabLayout.getTabAt(i).getCustomView();
            // The tap goes to the tab's own view, which is the parent of the custom layout.
            click((View) tab.getParent());
            assertEquals(i, main.viewPager.getCurrentItem());
            assertEquals(texts[i], ((TextView) tab.findViewById(R.id.tab_text)).getText().toString());
            ImageView icon = tab.findViewById(R.id.tab_img);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertTrue(icon.isSelected());
            // (i + 1) % 3 checks another tab: for i = 1 it is tab 2 and for i = 0 it is tab 1,
            // each the tab tapped one step before, so its icon must have lost the selected state;
            // for i = 2 it checks tab 0.
            assertFalse(main.tabLayout.getTabAt((i + 1) % 3).getCustomView().findViewById(R.id.tab_img).isSelected());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the 2 s window, so the next press counts as a first press again: a
        // second toast and no finish.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // keeps System.exit from ending the test JVM
            // Allowing every other permission keeps the rest of the test, and putting the old
            // manager back, from being refused.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing turns exit(0) into an exception whose message the catch checks.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This press follows the second one within 2 s, so it is the one that exits.
            main.onBackPressed();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        // Code after a refused exit call never runs, so the activity must have been finished
        // before exit was called.
        assertTrue(main.isFinishing());
    }
}
