/*
 * Walks the app from launch to the home list in one Robolectric test. It uses the native graphics
 * mode and a fixed 360x640 dp xhdpi screen, so the pictures have real pixels. After each hand-off
 * it takes the intent the previous activity started and builds the next activity from that intent,
 * because Robolectric does not start it by itself.
 */
package com.ps.zaq.polestartest;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ps.zaq.polestartest.activity.my.LaunchActivity;
import com.ps.zaq.polestartest.activity.my.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the launcher activity under Robolectric against the API stand-in,
 * through the start and a login with a seed account, writing a picture of each screen it reaches
 * to target/screens/. Left out of `mvn test`; run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + AppTestSupport.startServer());
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        ImageView picture = launch.findViewById(R.id.imageView);
        // Waits up to ten seconds for the launch picture to be set before the first screenshot is
        // taken.
        AppTestSupport.idleUntil(() -> picture.getDrawable() != null);
        AppTestSupport.screenshot(launch, "1-launch");
        // Moves the looper clock on by 2 s, so the launch screen's delayed start of MainActivity
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent intent = AppTestSupport.nextStarted(launch);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // With no login stored, MainActivity starts the login screen at once.
        intent = AppTestSupport.nextStarted(main);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppTestSupport.screenshot(login, "2-login");

        ((EditText) login.findViewById(R.id.et_school_number)).setText("1001");
        ((EditText) login.findViewById(R.id.et_student_number)).setText("2018001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login answer arrives off the main thread, so the looper is run until the activity
        // finishes.
        AppTestSupport.idleUntil(login::isFinishing);

        // The intent LoginActivity started on success opens a logged-in MainActivity.
        intent = AppTestSupport.nextStarted(login);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // More than one item in the list is taken as the sign that the home page's data has
        // arrived.
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        long picturesLoaded = System.currentTimeMillis() + 3000;
        // Keeps the looper running for a further 3 s, so image loads can finish before the home
        // screenshot.
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > picturesLoaded);
        AppTestSupport.screenshot(main, "3-home");
        System.out.println("Pictures of each screen are in target/screens/");
    }
}
