/*
 * Shows a dialog, anchored at the bottom by default, with an optional title above a view the
 * caller supplies. BottomViewBuilder collects the settings, and create() builds the dialog with
 * the chosen theme and cancel flags. The dialog keeps the builder, and in onCreate it sizes the
 * window to full width with wrapped height, then fills the title and content container from the
 * builder.
 */
package com.hm.iou.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;

public class BottomViewDialog extends Dialog {

    private TextView titleView;
    private FrameLayout bottomContainer;

    private BottomViewBuilder builder;

    private void applyWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(builder.gravity);
        dialogWindow.setAttributes(windowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content must be inflated before setupViews looks up the title and container.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_dialog_bottom_view);
        applyWindowLayout();
        setupViews();
    }

    /**
     * Only create() reaches this; the title, content view and gravity stay on the builder until
     * onCreate.
     */
    private BottomViewDialog(BottomViewBuilder builder, int themeResId) {
        //直接通过builder.context方式是否发生内存泄漏
        super(builder.context, themeResId);
        this.builder = builder;
    }

    private void setupViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        bottomContainer = findViewById(R.id.fl_bottom_view);
        if (builder == null) {
            return;
        }
        //隐藏标题
        if (TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.GONE);
        } else { //设置标题
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.title);
        }
        // With no content view the container is hidden. Otherwise the view is added here, which
        // Android rejects if the view already has a parent.
        if (builder.contentView == null) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            bottomContainer.addView(builder.contentView);
        }
    }

    /**
     * There are no setters for cancelable or canceledOnTouchOutside, so dialogs built here keep
     * both true.
     */
    public static final class BottomViewBuilder {
        //点击Back键是否可以关闭弹窗
        private boolean cancelable = true;
        //点击Dialog外部是否可以关闭弹窗
        private boolean canceledOnTouchOutside = true;
        //标题
        private CharSequence title;
        //内容视图
        private View contentView;
        //Context
        private Context context;
        //主题
        private int theme = R.style.UikitAlertDialogStyle_FromBottom;
        //弹窗的gravity
        private int gravity = Gravity.BOTTOM;

        public BottomViewBuilder(Context context) {
            this.context = context;
        }

        public BottomViewBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public BottomViewBuilder setTheme(int themeResId) {
            this.theme = themeResId;
            return this;
        }

        /**
         * The view is only stored here; it is attached to the dialog in onCreate, on first show.
         */
        public BottomViewBuilder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public BottomViewBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public BottomViewDialog create() {
            BottomViewDialog dialog = new BottomViewDialog(this, theme);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
