/*
 * Builds the expense panel: a list of two fixed entries, where tapping the first opens a paid
 * hospital treatment dialog and tapping the second runs onBuildingClick. The helper inflates its
 * layout through BaseViewHelper, binds its views and creates a DefaultPresenter that receives the
 * confirmed treatment. Health and cash are read from the game state held by GameManager before any
 * dialog is shown. Only the dialog's confirm button reaches the presenter.
 */
package com.hm.iou.game.business.expense.view;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.module.type.TypeItem;
import com.hm.iou.game.module.type.TypeListAdapter;
import com.hm.iou.game.base.BaseViewHelper;
import com.hm.iou.game.dialog.DialogDismissListener;
import com.hm.iou.game.dialog.GameDialog;
import com.hm.iou.game.model.HomeTopDataInfo;
import com.hm.iou.professional.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认Helper
 */

public class DefaultViewHelper extends BaseViewHelper<DefaultPresenter, ExpenseFragment> {

    /**
     * Bound by DefaultViewHelper_ViewBinding; it is null before binding runs and after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRvType;

    private TypeListAdapter typeAdapter;
    private List<TypeItem> items;

    public DefaultViewHelper(ExpenseFragment view) {
        // Takes the mContext from the fragment, so the fragment must already be attached when the
        // helper is built.
        super(view.getContext(), view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_expense_default;
    }


    @Override
    protected DefaultPresenter createPresenter() {
        return new DefaultPresenter(this, view);
    }

    @Override
    protected void initViews() {
        // The entries are fixed in code, and their order must match the position checks in the
        // click listener below.
        items = new ArrayList<>();

        TypeItem item1 = new TypeItem();
        item1.setIcon(R.mipmap.game_expense_icon_hospital_flag);
        item1.setTitleImage(R.mipmap.game_expense_text_hospital);
        item1.setDesc("珍惜生命、感恩世界");
        items.add(item1);

        TypeItem item2 = new TypeItem();
        item2.setIcon(R.mipmap.game_expense_internet_court_close);
        item2.setTitleImage(R.mipmap.game_expense_text_internet_court);
        item2.setDesc("正在建造中 ...");
        items.add(item2);


        typeAdapter = new TypeListAdapter();
        typeAdapter.setNewData(items);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions map to the entries added above, so reordering the items without
                // changing these checks sends taps to the wrong action.
                if (position == 0) {
                    expendByHospital();
                } else if (1 == position) {
                    onBuildingClick();
                }
            }
        });
        mRvType.setLayoutManager(new LinearLayoutManager(mContext));
        mRvType.setAdapter(typeAdapter);
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        // INVISIBLE hides the panel but keeps its space in the parent layout; nothing in this
        // class makes it visible again.
        getContentView().setVisibility(View.INVISIBLE);
    }

    private void onBuildingClick() {

    }

    private void expendByHospital() {
        HomeTopDataInfo dataInfo = GameManager.getInstance(mContext).getHomeTopDataInfo();
        // Health is restored up to 100, so the missing points are what is paid for; a health of
        // 100 or more gives zero or less, and the treatment is refused.
        int resumeHp = 100 - dataInfo.getHealth();
        if (resumeHp <= 0) {
            view.toastErrorMessage("健康值已满，无法治疗");
            return;
        }

        // Each missing point costs 500 coins: at health 70, resumeHp is 30 and total is 15000,
        // which must not exceed the current cash.
        int total = resumeHp * 500;
        if (dataInfo.getCash() < total) {
            view.toastErrorMessage("金币不足，无法治疗");
            return;
        }

        // The inflated view has no parent, so the dialog that hosts it gives it its size.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.game_dialog_expend_by_hospital, null);
        TextView tvMsg = contentView.findViewById(R.id.tv_msg);
        String content = String.format(mContext.getString(R.string.game_expend_dialog_resume_by_hospital_desc_01), String.valueOf(total));
        tvMsg.setText(content);

        GameDialog.Builder builder = new GameDialog.Builder(mContext);
        builder.setView(contentView);
        builder.setDismissListener(new DialogDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // The dialog reference is final so the button listeners below can dismiss it.
        final GameDialog gameDialog = builder.show();
        contentView.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the presenter is called, so the treatment runs only
                // after the user confirms the amount shown.
                gameDialog.dismiss();
                presenter.treatInHospital();
            }
        });
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameDialog.dismiss();
            }
        });
    }
}
