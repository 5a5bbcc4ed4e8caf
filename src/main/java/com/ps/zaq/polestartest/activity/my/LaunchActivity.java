/*
 * Shows a splash image for two seconds, then opens the main screen. afterCreate loads the image
 * with Glide and starts a CountDownTimer whose finish callback launches MainActivity and closes
 * this screen, and onDestroy cancels that timer.
 */
package com.ps.zaq.polestartest.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ps.zaq.polestartest.MainActivity;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.base.BaseActivity;

public class LaunchActivity extends BaseActivity {
    @BindView(R.id.imageView)
    ImageView imageView;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Glide.with(this).load(R.mipmap.image_launch).into(imageView);

        // Runs 2000 ms with a 1000 ms tick; the tick does nothing, so only the finish matters.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                // Finishing takes the splash off the back stack, so Back from the main screen does
                // not come here.
                LaunchActivity.this.finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from opening MainActivity after this screen is destroyed, as
        // when the user leaves during the two seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
