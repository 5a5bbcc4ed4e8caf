package com.ps.zaq.polestartest.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.UiThread;
import android.widget.ImageView;

/**
 * Implementations must call Callback methods on the UI thread. onFinish is the one end signal for
 * both success and failure.
 */
public interface ImageLoader {
    /**
     * Listener on image loading progress and state changes.
     */
    interface Callback {
        /**
         * Triggers before image loading is started.
         */
        @UiThread
        void onStart();
        /**
         * Notification of image loading progress.
         *
         * @param percent 0-100.
         */
        @UiThread
        void onProgress(int percent);
        /**
         * Triggers on image loading finished successfully or with error.
         */
        @UiThread
        void onFinish();
    }
    /**
     * Loads the image at the given uri into the image view.
     */
    void loadImage(String uri, ImageView imageView,
                   Drawable placeholder, Callback callback);
    /**
     * Fetches the image at the given uri ahead of display.
     */
    void preFetch(String uri);
    /**
     * Cancels any loading of image.
     */
    void cancel();
}
