/*
 * Shows a contract document in a WebView. A URL whose path ends in .pdf opens through the pdf.js
 * viewer bundled in assets, while other http or https URLs load directly. The iou id, contract id
 * and document URL come from the launching Intent and are saved in onSaveInstanceState, so a
 * recreated activity restores them. The share and more buttons pass those ids to the presenter,
 * which calls back into shareContent or showOptionDialog to open the matching dialog.
 */
package com.hm.iou.jietiao.business.detailv2.elec.borrow;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.comm.ShareResultReporter;
import com.hm.iou.jietiao.business.async.task.handle.TaskHandle;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;
import com.hm.iou.jietiao.business.detailv2.base.SignLogDialog;
import com.hm.iou.professional.R;
import com.hm.iou.socialshare.bean.PlatFormBean;
import com.hm.iou.socialshare.ui.dialog.ShareDialog;
import com.hm.iou.socialshare.dict.PlatformEnum;
import com.hm.iou.tools.StatusBarUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：電子借条PDF详情页面
 *
 */

public class ElecBorrowPdfDetailActivity extends BaseActivity<ElecBorrowPdfDetailPresenter> implements ElecBorrowPdfDetailView {

    /**
     * This and contractId may both be null; they are passed to the presenter as they are.
     */
    protected String iouId;

    protected String contractId;

    protected String pdfUrl;

    @BindView(R.id.wv_sign_pdf)
    public WebView mWebView;

    @BindView(R.id.iv_sign_share)
    public ImageView mIvShare;

    @BindView(R.id.iv_sign_more)
    public ImageView mIvMore;

    @BindView(R.id.btn_sign_action)
    public Button mBtnAction;

    @BindView(R.id.tv_iou_countdown)
    public TextView mTvCountDown;

    @BindView(R.id.tv_iou_status_label)
    public TextView mTvStatusLabel;

    /**
     * Created on first use and reused afterwards, so later calls only replace its list before
     * showing it again.
     */
    private SignLogDialog mDialog;

    private ShareDialog mShareHelper;

    /**
     * Cancelled and cleared in onDestroy if it was set.
     */
    private TaskHandle mTaskHandle;

    @Override
    protected ElecBorrowPdfDetailPresenter initPresenter() {
        return new ElecBorrowPdfDetailPresenter(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jietiao_activity_elec_borrow_pdf_detail;
    }

    /**
     * Reads mWebView, so it must run after view binding; initEventAndData calls it before any URL
     * is loaded so the settings apply to the first page.
     */
    protected void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());

        // The cast assumes the WebView's parent is a LinearLayout. Unlike
        // CardDetailHeaderViewHelper, the status-bar margin is applied even when the lookup
        // returns 0.
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        headerLayoutParams.topMargin = statusBarHeight;
        mWebView.setLayoutParams(headerLayoutParams);

        // The platform's default agent is kept and the marker is appended after it, so servers
        // receive both.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";HMAndroidWebView");
    }

    @Override
    public void showOptionDialog(List<ContractListItem> list) {
        if (mDialog == null) {
            mDialog = new SignLogDialog(this);
        }
        mDialog.setSignLogs(list);
        mDialog.show();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Intent extras are read first. A saved-state bundle, when present, overrides all three,
        // even where a saved value is null.
        iouId = getIntent().getStringExtra("iou_id");
        contractId = getIntent().getStringExtra("contract_id");
        pdfUrl = getIntent().getStringExtra("pdf_url");
        if (savedInstanceState != null) {
            iouId = savedInstanceState.getString("iou_id");
            contractId = savedInstanceState.getString("contract_id");
            pdfUrl = savedInstanceState.getString("pdf_url");
        }

        initWebView();
        if (!TextUtils.isEmpty(pdfUrl)) {
            Uri uri = Uri.parse(pdfUrl);
            // PDF files are shown through the bundled pdf.js viewer
            if (uri.getPath() != null && uri.getPath().endsWith(".pdf")) {
                mWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(pdfUrl));
            } else if (isWebScheme(uri)) {
                mWebView.loadUrl(pdfUrl);
            }

        }

        // Both buttons need an id to act on; if either id is present, both buttons are shown.
        if (TextUtils.isEmpty(contractId) && TextUtils.isEmpty(iouId)) {
            mIvMore.setVisibility(View.GONE);
            mIvShare.setVisibility(View.GONE);
        } else {
            mIvMore.setVisibility(View.VISIBLE);
            mIvShare.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Case-insensitive. It is false for a URL without a scheme, since getScheme then returns null
     * and equalsIgnoreCase(null) is false.
     */
    private static boolean isWebScheme(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void shareContent(String url) {
        // Any share dialog still open is dismissed before a new one replaces mShareHelper, so only
        // one is tracked at a time.
        if (mShareHelper != null) {
            mShareHelper.dismiss();
        }

        List<PlatFormBean> platForms = new ArrayList<>();
        platForms.add(new PlatFormBean(PlatformEnum.WEIXIN));
        platForms.add(new PlatFormBean(PlatformEnum.QQ));

        platForms.add(new PlatFormBean(PlatformEnum.EMAIL));
        platForms.add(new PlatFormBean(PlatformEnum.SMS));

        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(this);
        builder.setContent(url);
        builder.setPlatforms(platForms);
        // Every outcome is reported with the same first argument 1 and a code for the result: 1 on
        // success, 2 on cancel, 3 on error along with the throwable's message. onStart reports
        // nothing.
        builder.setListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ShareResultReporter.report(1, platform, 1, null);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ShareResultReporter.report(1, platform, 3, t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ShareResultReporter.report(1, platform, 2, null);
            }
        });
        mShareHelper = builder.build();
        mShareHelper.show();
    }

    @OnClick({R.id.iv_sign_back, R.id.iv_sign_more, R.id.iv_sign_share})
    void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_sign_back) {
            onBackPressed();
        } else if (viewId == R.id.iv_sign_more) {
            mPresenter.showMore(iouId, contractId);
        } else if (viewId == R.id.iv_sign_share) {
            mPresenter.share(iouId, contractId);
        }
    }


    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the share dialog is then dismissed so its window does not
        // outlive the activity.
        super.onDestroy();
        if (mShareHelper != null) {
            mShareHelper.dismiss();
            mShareHelper = null;
        }
        if (mTaskHandle != null) {
            mTaskHandle.cancel();
            mTaskHandle = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("iou_id", iouId);
        outState.putString("contract_id", contractId);
        outState.putString("pdf_url", pdfUrl);
    }
}
