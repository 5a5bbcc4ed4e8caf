/*
 * Shows the user agreement screen: the agreement title on a back bar, with the rest of the page
 * coming from the activity_agreement layout. Other screens open it through APIs.actionStart, and
 * the back bar closes it, ignoring taps that FastDoubleClickUtil reports as too quick.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {
    public static class APIs {
        public static void actionStart(Context context) {
            Intent intent = new Intent(context, AgreementActivity.class);
            // The intent carries no extras, because the screen needs no input.
            context.startActivity(intent);
        }
    }

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tvTitle.setText(R.string.yonghuxieyi);
    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        if (FastDoubleClickUtil.isFastDoubleClick())
            return;
        finish();
    }
}
