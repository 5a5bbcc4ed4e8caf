/*
 * Two parts share the static resumedActivity field. ActivityTracker, registered on the Application
 * by start, sets it on each resume and clears it on pause, and the overlay view reads it on every
 * tap. start must be called first, so the tracker exists before the service is created. onCreate
 * adds a transparent strip as tall as the status bar to the window manager, and onDestroy removes
 * it, so the strip lives as long as the service.
 */
package com.ps.zaq.polestartest.service;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ps.zaq.polestartest.base.BaseActivity;

/**
 * 状态栏点击：在状态栏上盖一条透明的悬浮条（需SYSTEM_ALERT_WINDOW权限），
 * 点击时调用当前前台界面的onStatusBarClickListener（如首页滚回顶部）
 */
public class FloatingService extends Service {

    public interface OnStatusBarClickListener {
        void onClick();
    }

    /**
     * 当前在前台的界面，由ActivityTracker记录，没有时为null
     */
    private static Activity resumedActivity;
    /**
     * 已登记ActivityTracker的Application
     */
    private static Application trackedApplication;
    private View statusBarView;

    /**
     * 开始记录前台界面并启动服务。须在界面onResume之前调用（如afterCreate中）：
     * 服务在该界面进入前台之后才会创建，在此先登记回调，它第一次onResume才记得下。
     */
    public static void start(Activity activity) {
        Application application = activity.getApplication();
        // Registering only when the Application changes stops repeated start calls from stacking
        // trackers that would all write the same field.
        if (trackedApplication != application) {
            trackedApplication = application;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        // Calling startService on a running service only delivers another start command; onCreate,
        // and with it the overlay, happens once.
        activity.startService(new Intent(activity, FloatingService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        statusBarView = new View(this);
        statusBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only screens that set a listener react; MainActivity is the one that does.
                if (resumedActivity instanceof BaseActivity
                        && ((BaseActivity) resumedActivity).onStatusBarClickListener != null) {
                    ((BaseActivity) resumedActivity).onStatusBarClickListener.onClick();
                }
            }
        });
        // The strip spans the full width. FLAG_NOT_FOCUSABLE leaves key input to the app's window,
        // and FLAG_LAYOUT_IN_SCREEN lets the strip sit in the status bar area.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, getStatusBarHeight(),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSPARENT);
        // Gravity TOP pins the strip to the upper edge of the screen.
        params.gravity = Gravity.TOP;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(statusBarView, params);
    }

    @Override
    public void onDestroy() {
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(statusBarView);
        super.onDestroy();
    }

    /**
     * Started with startService only, so there is nothing to bind to.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status bar height dimension by name in the android package.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 记录当前在前台的界面
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Set on every resume, so the field names the most recently resumed screen until that
            // screen pauses.
            resumedActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The next screen resumes only after this one pauses, so this never clears a newer one.
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
        }

        // The other lifecycle steps do not change which screen is in front.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
