/*
 * Works in two steps. A Builder gathers the context, background colour, urls and source
 * ImageViews, and setup copies them into a TransferImage made by getDefault. show then builds a
 * fullscreen dialog from those values. Only index 0 of the urls and of the ImageViews is read.
 * Glide's loading is tied to the Builder's context, while the dialog itself belongs to the
 * activity.
 */
package com.ps.zaq.polestartest.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片查看：在所在界面之上全屏显示图片，背景为设置的颜色，点击关闭。
 * 只显示第一张图片，加载完成前先显示原ImageView中的图片。
 */
public class TransferImage {
    private final Activity activity;
    /**
     * These fields are empty until Builder.setup fills them, so setup must run before show.
     */
    private Context context;
    private int backgroundColor;
    private String[] imageUrls;
    private ImageView[] originImages;

    private TransferImage(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param activity 图片显示在该界面之上
     */
    public static TransferImage getDefault(Activity activity) {
        return new TransferImage(activity);
    }

    /**
     * 全屏显示图片，点击任意位置或按返回键关闭
     */
    public void show() {
        // The black fullscreen theme hides the title bar and the status bar. The dialog stays
        // cancelable, so the back key also closes it.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        ImageView imageView = new ImageView(activity);
        // FIT_CENTER keeps the picture's proportions and shows it whole.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(container);
        // A copy of the small picture stands in until the full one is loaded, and stays if it
        // fails. The copy keeps the small view's own drawable untouched.
        Drawable origin = originImages[0].getDrawable().getConstantState().newDrawable();
        // The first origin ImageView must already hold a drawable for the copy above. dontAnimate
        // stops a crossfade when the loaded picture replaces that copy.
        Glide.with(context)
                .load(imageUrls[0])
                .dontAnimate()
                .placeholder(origin)
                .error(origin)
                .into(imageView);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        /**
         * If it is never set, the colour stays 0, which as an ARGB int is fully transparent.
         */
        private int backgroundColor;
        private String[] imageUrls;
        private ImageView[] originImages;

        /**
         * @param context 图片加载随其生命周期停止
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param color 图片后面的背景颜色
         */
        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * @param imageUrls 要显示的图片地址
         */
        public Builder setImageUrls(String... imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        /**
         * @param originImages 界面中显示这些图片的ImageView，与imageUrls一一对应
         */
        public Builder setOriginImages(ImageView... originImages) {
            this.originImages = originImages;
            return this;
        }

        /**
         * 把设置交给transferImage，之后调用其show显示
         */
        public TransferImage setup(TransferImage transferImage) {
            transferImage.context = context;
            transferImage.backgroundColor = backgroundColor;
            transferImage.imageUrls = imageUrls;
            transferImage.originImages = originImages;
            return transferImage;
        }
    }
}
