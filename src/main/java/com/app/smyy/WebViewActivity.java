/*
 * Loads the page from the "url" extra into a WebView with JavaScript on. Back steps through the
 * page history before leaving, and the view is destroyed with the activity.
 */
package com.app.smyy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.base.BaseActivity;

/**
 * Shows the page of extra "url" under the title of extra "title"; links open in the same view.
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public int initLayoutView() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBar(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps tapped links inside this view instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources are released while the
        // activity tears down.
        mWebView.destroy();
        super.onDestroy();
    }
}
