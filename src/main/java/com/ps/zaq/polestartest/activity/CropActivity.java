/*
 * Reads the source picture named by the incoming UCrop extras, then cuts and shrinks it once in
 * afterCreate and shows the result. The confirm button writes that same bitmap out. The shared
 * state is the cropped field, which is set before any button can be tapped. If reading fails, the
 * screen finishes with an error instead. Each button sets a result before finish: OK with the
 * output Uri, CANCELED, or UCrop.RESULT_ERROR with the cause.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.utils.UCrop;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪：从UCrop传来的图片中心按宽高比取最大的一块，缩小到不超过最大尺寸，
 * 确定后以JPEG写入输出Uri（文件Uri）并返回RESULT_OK；出错时返回UCrop.RESULT_ERROR及原因
 */
public class CropActivity extends BaseActivity {
    @BindView(R.id.ivCrop)
    ImageView ivCrop;
    /**
     * 裁剪并缩小后的图片，确定时写出
     */
    private Bitmap cropped;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        try {
            // Missing extras fall back to a 1:1 ratio and Integer.MAX_VALUE limits. With those
            // limits the scale in crop comes out at 1, so the region is neither shrunk nor
            // enlarged.
            cropped = crop(decode((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, Integer.MAX_VALUE),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, Integer.MAX_VALUE));
            ivCrop.setImageBitmap(cropped);
        } catch (IOException e) {
            finishWithError(e);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tvSure:
                Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                try {
                    // The output is a file Uri in the app's cache dir (see PerCenterActivity).
                    OutputStream outputStream = new FileOutputStream(output.getPath());
                    try {
                        // Quality is 90 of 100. The finally block closes the file even if compress
                        // throws.
                        cropped.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    } finally {
                        outputStream.close();
                    }
                    // The output Uri is sent back so the caller can read the file it asked for.
                    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
                    finish();
                } catch (IOException e) {
                    finishWithError(e);
                }
                break;
        }
    }

    private Bitmap decode(Uri input) throws IOException {
        InputStream inputStream = getContentResolver().openInputStream(input);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
        // BitmapFactory returns null rather than throwing for data it cannot read, so this turns
        // that case into the IOException that afterCreate reports.
        if (bitmap == null) {
            throw new IOException("无法读取图片");
        }
        return bitmap;
    }

    /**
     * Takes the largest centred region with the aspect ratio aspectX:aspectY and scales it down,
     * keeping that ratio, until it fits maxWidth x maxHeight; smaller regions keep their size.
     * For example, 1200x800 at 1:1 with 512x512 gives the middle 800x800 scaled to 512x512.
     */
    private static Bitmap crop(Bitmap source, float aspectX, float aspectY, int maxWidth, int maxHeight) {
        int width = source.getWidth();
        // Starts from the full width and derives the height from the ratio; if that is taller than
        // the picture, the full height is used instead. For 1000x500 at 16:9, the height
        // round(1000*9/16)=563 is over 500, so the height becomes 500 and the width
        // round(500*16/9)=889, which cuts (1000-889)/2=55 pixels from the left.
        int height = Math.round(width * aspectY / aspectX);
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = Math.round(height * aspectX / aspectY);
        }
        // Both limits are tested and the tighter one wins. For example, 889x500 into 400x400 gives
        // min(0.45, 0.8)=0.45.
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Integer halving centres the region, leaving any odd leftover pixel on the far side.
        // Passing filter true smooths the scaled result.
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                width, height, matrix, true);
    }

    private void finishWithError(Throwable error) {
        // The Throwable travels as a Serializable extra, so the caller can read the cause.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
