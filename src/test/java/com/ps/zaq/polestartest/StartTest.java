/*
 * Checks the launch timing and the hand-off to the login screen. Nothing is started at 1.5 s. By
 * 2.1 s MainActivity has been started and the launch screen is finishing. MainActivity without a
 * stored login then starts LoginActivity and finishes.
 */
package com.ps.zaq.polestartest;

import android.content.Intent;
import android.os.Looper;

import com.ps.zaq.polestartest.activity.my.LaunchActivity;
import com.ps.zaq.polestartest.activity.my.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch picture for 2 s, then MainActivity, which opens the login with none stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsMainThenLoginWhenNobodyIsLoggedIn() {
        AppTestSupport.startServer();
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // 1500 ms of looper time is still inside the 2 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(AppTestSupport.nextStarted(launch));

        // 600 ms more makes 2100 ms, which is past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent main = AppTestSupport.nextStarted(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // Builds the started intent into an activity, since Robolectric does not start it itself.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent login = AppTestSupport.nextStarted(mainActivity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(mainActivity.isFinishing());
    }
}
