/*
 * Builds a dialog anchored to the bottom of the screen in which the user picks male, female or
 * neither, and hands the choice to a listener when the OK button is tapped. The static create
 * method inflates the layout and wires the two rows so they toggle the dialog's two flags, keeping
 * them mutually exclusive and swapping check icons to match. The OK handler dismisses the dialog
 * and then reports whichever flag is set, so confirming with nothing chosen closes the dialog
 * without calling the listener.
 */
package com.hm.iou.userinfo.business.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.SexEnum;

/**
 * @desc: 选择性别对话框
 */
public class SexSelectDialog extends Dialog {

    /**
     * Selection state read by the OK handler; selecting one row clears the other, so both flags
     * are never true, and both false means nothing is chosen.
     */
    private boolean maleSelected = false;
    private boolean femaleSelected = false;

    /**
     * Private so that instances come only from create, which sets up the layout, handlers and
     * window placement.
     */
    private SexSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** 创建弹框 **/
    public static SexSelectDialog create(Context context, OnSexSelectListener listener){

        final SexSelectDialog dialog = new SexSelectDialog(context, R.style.UikitAlertDialogStyle_FromBottom);
        View layout = LayoutInflater.from(context).inflate(R.layout.person_dialog_select_user_sex, null);

        final ImageView maleCheckBox = (ImageView) layout.findViewById(R.id.mCheckBox_man);
        final ImageView femaleCheckBox = (ImageView) layout.findViewById(R.id.mCheckBox_wuMan);

        View linearLayout_man = layout.findViewById(R.id.linearLayout_man);
        linearLayout_man.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected row deselects it, leaving both flags false, so the
                // rows act as toggles rather than radio buttons.
                if (dialog.maleSelected) {
                    dialog.maleSelected = false;
                    maleCheckBox.setImageResource(R.mipmap.uikit_icon_check_default);
                } else {
                    dialog.maleSelected = true;
                    maleCheckBox.setImageResource(R.mipmap.uikit_icon_check_black);

                    dialog.femaleSelected = false;
                    femaleCheckBox.setImageResource(R.mipmap.uikit_icon_check_default);
                }
            }
        });

        View linearLayout_wuMan = layout.findViewById(R.id.linearLayout_wuMan);
        linearLayout_wuMan.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.femaleSelected) {
                    dialog.femaleSelected = false;
                    femaleCheckBox.setImageResource(R.mipmap.uikit_icon_check_default);
                } else {
                    dialog.femaleSelected = true;
                    femaleCheckBox.setImageResource(R.mipmap.uikit_icon_check_black);

                    dialog.maleSelected = false;
                    maleCheckBox.setImageResource(R.mipmap.uikit_icon_check_default);
                }
            }
        });

        layout.findViewById(R.id.btn_ok).setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(android.view.View v){
                // The listener receives SexEnum's int value, and only when a flag is set; with
                // neither chosen, OK just closes the dialog.
                dialog.dismiss();
                if (dialog.maleSelected) {
                    listener.onSexSelected(SexEnum.MALE.getValue());
                } else if (dialog.femaleSelected) {
                    listener.onSexSelected(SexEnum.FEMALE.getValue());
                }
            }
        });

        dialog.setContentView(layout);

        //获得窗体对象
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        // Zero offsets with bottom gravity keep the window flush against the bottom edge, and the
        // minimum width below stretches it to the display width.
        wl.x = 0;
        wl.y = 0;
        //设置显示位置
        window.setAttributes(wl);

        //设置宽度，使其充满全屏
        layout.setMinimumWidth(window.getWindowManager()
                .getDefaultDisplay().getWidth());

        //实现点击弹框外部区域，使弹框消失
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Receives the chosen sex as the int from SexEnum.getValue, called at most once per OK tap.
     */
    public interface OnSexSelectListener {

        /**
         * 点击确定
         */
        public void onSexSelected(int sex);

    }

}
