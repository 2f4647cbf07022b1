/*
 * Builds a bottom sheet row of equal-width text items, one per platform, from a ShareDialogBuilder
 * that holds everything to share. A tap dismisses the sheet and calls share, which sends SAVE to
 * saveImage and otherwise builds a Umeng ShareAction with the builder's listener as callback. The
 * builder is state shared with every dialog built from it: share and saveImage read its fields at
 * tap time, and release clears its image and listener.
 */
package com.hm.iou.socialshare.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hm.iou.base.comm.ShareResultReporter;
import com.hm.iou.base.file.ImageSaver;
import com.hm.iou.professional.R;
import com.hm.iou.socialshare.bean.PlatFormBean;
import com.hm.iou.socialshare.dict.PlatformEnum;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * 底部分享面板：每个平台一项，点击后分享到该平台，结果交给 listener：有 url 时分享网页（标题、摘要、
 * 缩略图），否则有图片时分享图片，再否则分享文字；"保存"把图片存进相册。
 */
public class ShareDialog extends Dialog {

    private final ShareDialogBuilder mBuilder;

    private ShareDialog(ShareDialogBuilder builder) {
        super(builder.context, R.style.UikitAlertDialogStyle_FromBottom);
        mBuilder = builder;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // 16 dp in pixels, truncated: density 2.0 gives 32 px and density 2.75 gives 44.
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        root.setPadding(0, padding, 0, padding);
        // platforms must be set before build; a null list throws NullPointerException here, and an
        // empty one gives an empty row.
        for (final PlatFormBean bean : builder.platforms) {
            TextView item = new TextView(builder.context);
            item.setText(bean.getPlatform().getName());
            item.setTextColor(0xFF111111);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before sharing, so the sheet is already closed when the share
                    // starts.
                    dismiss();
                    share(bean);
                }
            });
            // Width 0 with weight 1 splits the row evenly; for example, four items on a 1080 px
            // wide row get 270 px each.
            root.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(root);
        // getWindow may be null, hence the check; the window is then pinned to the bottom at full
        // width.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void share(PlatFormBean bean) {
        // SAVE has no SHARE_MEDIA, so it must return before getMedia is used.
        if (bean.getPlatform() == PlatformEnum.SAVE) {
            saveImage();
            return;
        }
        // The builder's context must be an Activity, or this cast throws ClassCastException.
        ShareAction action = new ShareAction((Activity) mBuilder.context)
                .setPlatform(bean.getPlatform().getMedia())
                .setCallback(mBuilder.listener);
        if (mBuilder.url != null) {
            UMWeb web = new UMWeb(mBuilder.url);
            web.setTitle(mBuilder.title);
            web.setDescription(mBuilder.content);
            if (mBuilder.image != null) {
                web.setThumb(new UMImage(mBuilder.context, mBuilder.image));
            }
            action.withMedia(web);
        } else if (mBuilder.image != null) {
            action.withMedia(new UMImage(mBuilder.context, mBuilder.image));
        } else {
            action.withText(mBuilder.content);
        }
        action.share();
    }

    /** 保存：把图片存进相册；没有图片而可保存 PDF 时，把 url 的文件下载到"下载"目录。 */
    private void saveImage() {
        // Without an image, the PDF download runs only when showSavePdf and url are both set;
        // otherwise the tap does nothing.
        if (mBuilder.image == null) {
            if (mBuilder.showSavePdf && mBuilder.url != null) {
                // The file is named after the url's last path segment, so a url ending in
                // /docs/a.pdf saves a.pdf in public Downloads; the notification shows during and
                // after the download.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mBuilder.url))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(mBuilder.url).getLastPathSegment())
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                ((DownloadManager) mBuilder.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(mBuilder.context, "开始下载", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // An IllegalStateException from ImageSaver shows the failure toast instead of the saved
        // one.
        try {
            ImageSaver.saveImage(mBuilder.context, mBuilder.image);
            Toast.makeText(mBuilder.context, "已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (IllegalStateException e) {
            Toast.makeText(mBuilder.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** 释放缩略图和监听。 */
    public void release() {
        // Dismisses first, then clears image and listener on the shared builder, so a later share
        // from this dialog has no image and no callback.
        dismiss();
        mBuilder.image = null;
        mBuilder.listener = null;
    }

    public static class ShareDialogBuilder {

        private final Context context;
        private String title;
        private String content;
        private String url;
        private List<PlatFormBean> platforms;
        private Bitmap image;
        private UMShareListener listener;
        private boolean showSavePdf;

        public ShareDialogBuilder(Context context) {
            this.context = context;
        }

        /** "保存" downloads the url's file (a PDF) when there is no image. */
        public ShareDialogBuilder setShowSavePdf(boolean showSavePdf) {
            this.showSavePdf = showSavePdf;
            return this;
        }

        /** Without a listener, the share of this IOU is reported under its kind. */
        public ShareDialogBuilder setIouInfo(final String iouId, final int iouKind) {
            // Installs the reporter only when no listener is set; a setListener called afterwards
            // replaces it, and one called before keeps it.
            if (listener == null) {
                listener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // The status passed is 1 in onResult, 2 in onCancel and 3 in onError.
                        ShareResultReporter.report(iouKind, platform, 1, iouId);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ShareResultReporter.report(iouKind, platform, 3, t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ShareResultReporter.report(iouKind, platform, 2, iouId);
                    }
                };
            }
            return this;
        }

        public ShareDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * A non-null url makes the share a web page and is the source SAVE downloads from.
         */
        public ShareDialogBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareDialogBuilder setPlatforms(List<PlatFormBean> platforms) {
            this.platforms = platforms;
            return this;
        }

        /**
         * Shared as the image, or as the web thumbnail when a url is set; it is also what SAVE
         * stores.
         */
        public ShareDialogBuilder setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public ShareDialogBuilder setListener(UMShareListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog over the same builder, so release on one clears image and
         * listener for all of them.
         */
        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
