/*
 * Shows the about screen: a back bar, the about title and a line with the version name of the
 * running build. Other screens open it through APIs.actionStart, and a tap on the back bar closes
 * it unless FastDoubleClickUtil reports the tap as too quick after the last one.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.BuildConfig;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    public static class APIs {
        public static void actionStart(Context context) {
            Intent intent = new Intent(context, AboutUsActivity.class);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tvTitle.setText(R.string.guanyuwomen);
        // BuildConfig.VERSION_NAME is fixed when the app is built, so the shown version matches
        // the installed package.
        tvVersion.setText("版本号：" + BuildConfig.VERSION_NAME);
    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        if (FastDoubleClickUtil.isFastDoubleClick())
            return;
        finish();
    }
}
