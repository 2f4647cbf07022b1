/*
 * Hosts a WebView that loads the "url" extra, shows a loading view from page start to page finish,
 * and lets subclasses hook page finish and progress. With a getLayoutId() of 0, the WebView itself
 * is the content view and the page title becomes the screen title. The activity registers on the
 * EventBus, so JsEvents posted by the page's bridge can close it with RESULT_OK. onDestroy
 * unregisters it, clears mHandler and destroys the WebView.
 */
package com.hm.iou.base.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.webview.event.JsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web page screen (extra "url"). Used as is for the webview route, the page filling the screen;
 * subclasses give their own layout and place mWebContentView themselves. A page that the URL's
 * "tag" names answers "1" through its JS bridge: the screen closes with RESULT_OK.
 */
public class BaseWebviewActivity<P> extends BaseActivity<P> {

    protected String mUrl;
    protected View mWebContentView;
    protected WebView mWebView;
    /**
     * Main-thread handler for subclasses; all of its pending callbacks are dropped in onDestroy.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected P initPresenter() {
        return null;
    }

    /**
     * Hook for subclasses to supply their own WebView; it gets the shared settings and bridge
     * before any page loads.
     */
    protected WebView createWebView() {
        return new WebView(this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra("url");
        mWebView = createWebView();
        mWebContentView = mWebView;
        WebViewSetup.setup(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoadingView();
                // The subclass hook runs before onWebPageReady, so a subclass sees the loaded page
                // before the title is set.
                BaseWebviewActivity.this.onPageFinished(view, url);
                onWebPageReady(view.getTitle(), url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BaseWebviewActivity.this.onProgressChanged(view, newProgress);
            }
        });
        if (getLayoutId() == 0) {
            setContentView(mWebContentView);
        }
        // With no url extra the WebView stays blank, and onJsEvent never matches because there is
        // no tag.
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsEvent(JsEvent event) {
        // The tag is read again from mUrl for every event. With a url of "a.html?tag=t1", the
        // event ("t1","1") finishes the screen, while ("t1","2") and ("t2","1") are ignored.
        String tag = mUrl == null ? null : Uri.parse(mUrl).getQueryParameter("tag");
        if (tag != null && tag.equals(event.getTag()) && "1".equals(event.getValue())) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /** The page has loaded and has this title. */
    protected void onWebPageReady(String title, String url) {
        if (getLayoutId() == 0 && title != null) {
            setTitle(title);
        }
    }

    protected void onPageFinished(WebView webView, String url) {
    }

    protected void onProgressChanged(WebView webView, int newProgress) {
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is no
        // history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
