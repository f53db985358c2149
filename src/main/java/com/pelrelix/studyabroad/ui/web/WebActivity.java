/*
 * Opens the URL passed in the start intent inside a WebView with JavaScript and DOM storage on. A
 * WebViewClient keeps http and https navigation in this screen and toggles the progress bar around
 * each page load, while a WebChromeClient feeds load progress to the bar and the page title to the
 * title bar. An empty URL closes the screen with a toast.
 */
package com.pelrelix.studyabroad.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * In-app browser for one URL (user agreement, links in posts, push landing pages). The page title
 * becomes the screen title; back steps through the page history before closing.
 */
public class WebActivity extends BaseActivity {

    /**
     * Intent key for the address; start puts it there and init reads it back.
     */
    public static final String EXTRA_URL = "url";

    private View mViewStatusBar;
    private TitleBarView mTbTitle;
    private WebView mWebView;
    private ProgressBar mPbWeb;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before initStatusBar and init run, because both use them.
        setContentView(R.layout.activity_web);
        mViewStatusBar = findViewById(R.id.view_status_bar);
        mTbTitle = findViewById(R.id.tb_title);
        mWebView = findViewById(R.id.wv_web);
        mPbWeb = findViewById(R.id.pb_web);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer view to the status bar height so the title bar sits below the status
        // bar.
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                // Routing the title bar's back button through onBackPressed makes it step through
                // page history like the system back key.
                onBackPressed();
            }

            @Override
            public void rightClick() {

            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode makes pages that declare a wide layout open zoomed out
        // to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen rather than in an external browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other schemes return false, leaving the URL to the WebView's own handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPbWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPbWeb.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbWeb.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTbTitle.setTitle(title);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Nothing is loaded for a missing or empty extra; finish is followed by return so the load
        // below is skipped.
        if (url == null || url.isEmpty()) {
            showToast("链接地址为空");
            finish();
            return;
        }
        // Links typed without a scheme ("www.example.com") are opened as http.
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        mWebView.loadUrl(url);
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
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
