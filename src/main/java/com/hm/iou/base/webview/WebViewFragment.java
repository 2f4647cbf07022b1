/*
 * Builds a fresh WebView each time the view is created, gives it the shared settings and JS
 * bridge, loads the url argument if there is one, and destroys it when the view goes away. The
 * newInstance arguments also decide the activity title. A given title is set at once; without one,
 * the page title is set each time a page finishes. With showTitle false, the title is left alone.
 */
package com.hm.iou.base.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page inside a screen. */
public class WebViewFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";
    private static final String ARG_SHOW_TITLE = "show_title";

    private WebView mWebView;

    /** showTitle: the page's title (or the given one) becomes the activity's title. */
    public static WebViewFragment newInstance(String title, String url, boolean showTitle) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments come only from newInstance, and they are read here with no null check.
        final Bundle args = getArguments();
        mWebView = new WebView(inflater.getContext());
        WebViewSetup.setup(mWebView);
        if (args.getBoolean(ARG_SHOW_TITLE) && args.getString(ARG_TITLE) != null) {
            getActivity().setTitle(args.getString(ARG_TITLE));
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // getActivity() is checked because a page can finish loading after the fragment
                // has detached.
                if (args.getBoolean(ARG_SHOW_TITLE) && args.getString(ARG_TITLE) == null && getActivity() != null) {
                    getActivity().setTitle(view.getTitle());
                }
            }
        });
        String url = args.getString(ARG_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();
        super.onDestroyView();
    }
}
