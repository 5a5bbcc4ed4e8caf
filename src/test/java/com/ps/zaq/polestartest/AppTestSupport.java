package com.ps.zaq.polestartest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ps.zaq.polestartest.core.RetrofitManager;

import org.junit.function.ThrowingRunnable;

import apistub.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start program share: the API stand-in (one per JVM, which the app's
 * HttpPath setting points at), waiting for answers that arrive on other threads, and pictures.
 */
public final class AppTestSupport {
    public static final String URL_PROPERTY = "polestartest.api.url";
    private static ApiServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in once for this JVM, before the app reads HttpPath.BASE_URL. */
    public static synchronized String startServer() {
        if (System.getProperty(URL_PROPERTY) == null) {
            server = ApiServer.start(0);
            System.setProperty(URL_PROPERTY, server.baseUrl());
        }
        return System.getProperty(URL_PROPERTY);
    }

    /** The stand-in, started if need be. */
    public static ApiServer server() {
        startServer();
        return server;
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs this while the app's Retrofit points at a port where nothing listens. */
    public static void serverUnreachable(ThrowingRunnable run) throws Throwable {
        Field field = RetrofitManager.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = RetrofitManager.builder();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        field.set(null, retrofit.newBuilder().baseUrl("http://127.0.0.1:" + closedPort + "/api/").build());
        try {
            run.run();
        } finally {
            field.set(null, retrofit);
        }
    }

    /** Runs the main looper's tasks one at a time, as they come, until the condition holds. */
    public static boolean runTasksUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return condition.getAsBoolean();
    }

    /**
     * Makes each request in turn on this thread, so that their answers wait on the main looper in
     * that order, as a slow network leaves a load-more and a pull that overlap.
     */
    public static void answersQueuedInOrder(Runnable... requests) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            for (Runnable request : requests) {
                request.run();
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** What the end of a pull on this list calls. */
    public static SwipeRefreshLayout.OnRefreshListener pull(RecyclerView list) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent());
    }

    /** What binding the last row of this list calls for the next page. */
    public static BaseQuickAdapter.RequestLoadMoreListener loadMore(RecyclerView list) throws ReflectiveOperationException {
        Field listener = BaseQuickAdapter.class.getDeclaredField("mRequestLoadMoreListener");
        listener.setAccessible(true);
        return (BaseQuickAdapter.RequestLoadMoreListener) listener.get(list.getAdapter());
    }

    /** The next activity that this one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Writes what the activity shows to target/screens/NAME.png (needs the native graphics mode). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
