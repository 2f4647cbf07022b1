/*
 * Shows a bottom-anchored, full-width dialog with three remind options: open, close and never
 * remind. A check mark sits on the option at selectedIndex. The Builder sets the initial index. A
 * click dismisses the dialog and, only when the tapped option differs from the current one, moves
 * the mark and reports the new index (0, 1 or 2) to the SelectionListener.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hm.iou.professional.R;

public class RemindDialog extends Dialog implements View.OnClickListener {

    private ImageView bellImage;
    private ImageView closeImage;
    private ImageView neverImage;

    private ImageView[] images;

    private SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first on any option click, including a tap on the option already
        // selected.
        dismiss();
        if (v.getId() == R.id.relativeLayout_bell) {
            //打开提醒
            if (selectedIndex == 0) {
                return;
            }

            selectedIndex = 0;
            refreshSelection();
            if (listener != null) {
                listener.onSelected(selectedIndex);
            }

        } else if (v.getId() == R.id.relativeLayout_bellClose) {
            //关闭提醒
            if (selectedIndex == 1) {
                return;
            }
            selectedIndex = 1;
            refreshSelection();
            if (listener != null) {
                listener.onSelected(selectedIndex);
            }
        } else if (v.getId() == R.id.relativeLayout_neverRemind) {
            //不在提醒
            if (selectedIndex == 2) {
                return;
            }
            selectedIndex = 2;
            refreshSelection();
            if (listener != null) {
                listener.onSelected(selectedIndex);
            }
        }
    }

    public static interface SelectionListener {
        void onSelected(int index);
    }

    /**
     * The default index of -1 is out of range, so a dialog built without setSelectedIndex shows no
     * check mark.
     */
    public static class Builder {
        private Context context;
        private int selectedIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public RemindDialog build() {
            RemindDialog dialog = new RemindDialog(context);
            dialog.setSelected(selectedIndex);
            return dialog;
        }
    }

    private RemindDialog(Context context) {
        super(context, R.style.UikitAlertDialogStyle_FromBottom);
        setContentView(R.layout.jietiao_dialog_show_remind);

        // The window is pinned to the bottom-left with zero offsets and given the full screen
        // width, so it spans the bottom edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
        }

        findViewById(R.id.relativeLayout_bell).setOnClickListener(this);
        findViewById(R.id.relativeLayout_bellClose).setOnClickListener(this);
        findViewById(R.id.relativeLayout_neverRemind).setOnClickListener(this);

        bellImage = (ImageView) findViewById(R.id.iv_remind_open);
        closeImage = (ImageView) findViewById(R.id.iv_remind_close);
        neverImage = (ImageView) findViewById(R.id.iv_remind_never);

        // The array order defines the indices: 0 is open, 1 is close and 2 is never.
        images = new ImageView[]{
                bellImage,
                closeImage,
                neverImage
        };

        // At this point selectedIndex still holds its default 0, so option 0 is marked until
        // Builder.build calls setSelected.
        refreshSelection();

    }

    private int selectedIndex;

    public void setSelected(int index) {
        this.selectedIndex = index;
        refreshSelection();
    }

    private void refreshSelection() {
        // Returns when the views have not been bound yet.
        if (bellImage == null) {
            return;
        }
        //清空后再选中
        for (ImageView imageView : images) {
            // Resource 0 clears every mark before the chosen one is set.
            imageView.setImageResource(0);
        }

        // Out-of-range indices such as -1 leave all options unmarked.
        if (selectedIndex >= 0 && selectedIndex < images.length) {
            images[selectedIndex].setImageResource(R.mipmap.uikit_ic_selected_black);
        }
    }

}
