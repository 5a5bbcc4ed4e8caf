/*
 * Loads a report page into a WebView under a back bar. The url travels from APIs.actionStart to
 * afterCreate as an intent extra, under the key both sides read from APIs.URL.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;

/**
 * 测评报告：the report page at the given url
 */
public class TestReportActivity extends BaseActivity {
    public static class APIs {
        /**
         * This one extra key is shared by actionStart and afterCreate, so changing it here keeps
         * both ends in step.
         */
        private static String URL = "url";

        public static void actionStart(Context context, String url) {
            Intent intent = new Intent(context, TestReportActivity.class);
            intent.putExtra(URL, url);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_report;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tvTitle.setText(R.string.cepingbaogao);
        // JavaScript is off in a WebView by default, so report pages that need scripts would not
        // run without this.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(APIs.URL));
    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        if (FastDoubleClickUtil.isFastDoubleClick())
            return;
        finish();
    }
}
