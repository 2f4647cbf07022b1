/*
 * Shows a full-width drop-down that lists the five debt book types with their counts and a
 * checkmark on the selected type. Clicking a type row moves the checkmark and tells the listener
 * which DebtTabTypeEnum was chosen; the close area only dismisses the popup. Counts are read again
 * from DebtBookCounter each time the popup is shown, and the checkmark state lasts as long as the
 * instance.
 */
package com.hm.iou.create.business.debtbook.list.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.create.util.DebtBookCounter;
import com.hm.iou.professional.R;

public class SelectDebtTypePopWindow extends PopupWindow {

    @BindView(R.id.tv_allNum)
    TextView mTvAllNum;
    @BindView(R.id.cb_all)
    ImageView mIvAll;
    @BindView(R.id.tv_humanFeelNum)
    TextView mTvHumanFeelNum;
    @BindView(R.id.cb_humanFeel)
    ImageView mIvHumanFeel;
    @BindView(R.id.tv_familyNum)
    TextView mTvFamilyNum;
    @BindView(R.id.cb_family)
    ImageView mIvFamily;
    @BindView(R.id.tv_moneyNum)
    TextView mTvMoneyNum;
    @BindView(R.id.cb_money)
    ImageView mIvMoney;
    @BindView(R.id.tv_convenientlyRecordNum)
    TextView mTvConvenientlyRecordNum;
    @BindView(R.id.cb_convenientlyRecord)
    ImageView mIvConvenientlyRecord;

    private View mContentView;
    private ImageView[] mTypeIcons;
    OnTypeSelectedListener mListener;

    public SelectDebtTypePopWindow(Context context) {
        super(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.ioucreate_pop_debt_book_record_list, null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);

        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(R.style.UikitPopupAnimationStyle_FromTop);
        // The background is translucent. Together with the height set in showAsDropDown, it dims
        // the screen below the rows.
        setBackgroundDrawable(new ColorDrawable(0x80000000));

        // The array order is the index order used by selectTab and onClick: 0 all, 1 human feel, 2
        // family, 3 money, 4 conveniently record. The two must stay in step.
        mTypeIcons = new ImageView[]{mIvAll, mIvHumanFeel, mIvFamily, mIvMoney, mIvConvenientlyRecord};
        // A new popup starts with "all" checked, which matches the activity's default type.
        selectTab(0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height becomes the screen height minus the anchor's visible
        // bottom, e.g. 1920 - 168 = 1752 px, so the popup covers everything under the title bar.
        // Older versions keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= 24) {
            // Fill the screen space below the anchor
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
        // Counts are refreshed after showing, so each opening reflects the current store.
        refreshCounts();
    }

    public void refreshCounts() {
        long num = DebtBookCounter.countByType(DebtTabTypeEnum.TabAll);
        // Counts appear in full-width parentheses, so a count of 3 shows as "（3）".
        mTvAllNum.setText(String.format("（%d）", num));
        num = DebtBookCounter.countByType(DebtTabTypeEnum.TabHumanFeel);
        mTvHumanFeelNum.setText(String.format("（%d）", num));
        num = DebtBookCounter.countByType(DebtTabTypeEnum.TabFamily);
        mTvFamilyNum.setText(String.format("（%d）", num));
        num = DebtBookCounter.countByType(DebtTabTypeEnum.TabMoney);
        mTvMoneyNum.setText(String.format("（%d）", num));
        num = DebtBookCounter.countByType(DebtTabTypeEnum.TabConvenientlyRecord);
        mTvConvenientlyRecordNum.setText(String.format("（%d）", num));
    }

    @OnClick({R.id.view_close, R.id.ll_all, R.id.ll_humanFeel, R.id.ll_family, R.id.ll_money, R.id.ll_convenientlyRecord})
    public void onClick(View view) {
        int id = view.getId();
        // Close dismisses without making a selection, so both the checkmark and the caller's type
        // stay unchanged.
        if (R.id.view_close == id) {
            dismiss();
        } else if (R.id.ll_all == id) {
            selectTab(0);
            // Without a listener, only the checkmark moves.
            if (mListener != null) {
                mListener.onTypeSelected(this, DebtTabTypeEnum.TabAll);
            }
        } else if (R.id.ll_humanFeel == id) {
            selectTab(1);
            if (mListener != null) {
                mListener.onTypeSelected(this, DebtTabTypeEnum.TabHumanFeel);
            }
        } else if (R.id.ll_family == id) {
            selectTab(2);
            if (mListener != null) {
                mListener.onTypeSelected(this, DebtTabTypeEnum.TabFamily);
            }
        } else if (R.id.ll_money == id) {
            selectTab(3);
            if (mListener != null) {
                mListener.onTypeSelected(this, DebtTabTypeEnum.TabMoney);
            }
        } else if (R.id.ll_convenientlyRecord == id) {
            selectTab(4);
            if (mListener != null) {
                mListener.onTypeSelected(this, DebtTabTypeEnum.TabConvenientlyRecord);
            }
        }
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.mListener = listener;
    }

    private void selectTab(int selectedIndex) {
        // An index outside 0 to 4 leaves every icon invisible. INVISIBLE rather than GONE keeps
        // the row layout from shifting when the checkmark moves.
        for (int i = 0; i < mTypeIcons.length; i++) {
            mTypeIcons[i].setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The listener receives the popup itself, so it can dismiss the popup after handling the
     * choice.
     */
    public interface OnTypeSelectedListener {

        void onTypeSelected(SelectDebtTypePopWindow popWindow, DebtTabTypeEnum typeEnum);

    }
}
