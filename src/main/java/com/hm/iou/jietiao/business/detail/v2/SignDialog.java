/*
 * Bottom-anchored, full-width dialog offering four ways to supply IOU evidence, created only
 * through UploadOptionsDialogBuilder. Each button first dismisses the dialog and then reports a
 * fixed tag to the UploadOptionListener: 0 for email retrieval, 1 for PDF upload, 2 for image
 * upload and 3 for cannot provide now. When no listener is set, a click only dismisses the dialog.
 */
package com.hm.iou.jietiao.business.detail.v2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hm.iou.professional.R;

/**
 * @Description: 电子借条上传凭证对话框
 */
public class SignDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;

    private TextView contentView;

    private UploadOptionListener listener;

    /**
     * Null or empty text is ignored, so the layout's default text stays.
     */
    public void setContent(String content) {
        if (contentView != null && !TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    /**
     * Overloads Dialog.setTitle for a String and writes to the layout's own title view; a null or
     * empty title keeps the layout default.
     */
    public void setTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check closes the dialog even when no listener is set.
        dismiss();

        if (listener == null) {
            return;
        }

        if (v.getId() == R.id.btn_dialog_upload_pdf_by_email) {
            //获取邮件中的证据
            listener.onOptionSelected(0);
        } else if (v.getId() == R.id.btn_dialog_upload_pdf) {
            //上传手机里的证据

            listener.onOptionSelected(1);
        } else if (v.getId() == R.id.btn_dialog_upload_img) {
            //上传图片证据

            listener.onOptionSelected(2);
        } else if (v.getId() == R.id.btn_dialog_upload_cancel) {
            //暂时无法提供证据

            listener.onOptionSelected(3);
        }
    }

    /**
     * Private, so instances come only from the builder, which sets title and content after the
     * views below exist.
     */
    private SignDialog(Context context) {
        super(context, R.style.UikitAlertDialogStyle_FromBottom);

        setContentView(R.layout.jietiao_dialog_elec_borrow_voucher_add);
        Window window = getWindow();
        if (window != null) {
            // Pinned to the bottom-left corner with zero offsets and a width equal to the screen
            // width in pixels, so it spans the whole bottom edge.
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(layoutParams);
        }

        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);

        findViewById(R.id.btn_dialog_upload_pdf_by_email).setOnClickListener(this);
        findViewById(R.id.btn_dialog_upload_pdf).setOnClickListener(this);
        findViewById(R.id.btn_dialog_upload_img).setOnClickListener(this);
        findViewById(R.id.btn_dialog_upload_cancel).setOnClickListener(this);
    }

    public interface UploadOptionListener {
        /**
         * @param tag 是哪一个选项
         */
        void onOptionSelected(int tag);
    }

    public void setListener(UploadOptionListener listener) {
        this.listener = listener;
    }

    /**
     * 对话框构造器
     */
    public static class UploadOptionsDialogBuilder {

        private Context context;

        private String title;

        private String content;

        public UploadOptionsDialogBuilder(Context context) {
            this.context = context;
        }

        public UploadOptionsDialogBuilder content(String content) {
            this.content = content;
            return this;
        }

        public UploadOptionsDialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Values set before build are applied once; a null title or content leaves the layout's
         * default text in place.
         */
        public SignDialog build() {
            SignDialog dialog = new SignDialog(context);
            dialog.setTitle(title);
            dialog.setContent(content);
            return dialog;
        }

    }
}
