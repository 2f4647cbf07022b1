/*
 * Picks the daily overdue rate from OverdueRateEnum. The current value is shown, tapping it opens
 * an action sheet of all rates, and OK returns the choice. A missing extra falls back to Default,
 * so OK always has a rate to return.
 */
package com.hm.iou.create.business.elecborrow.view.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.OverdueRateEnum;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/** The daily overdue rate: in "type" as OverdueRateEnum, out "type" as its int type. */
public class InputOverdueInterestActivity extends BaseActivity<BasePresenter> {

    /**
     * Current choice. It starts from the intent or Default and is replaced by each selection in
     * the sheet.
     */
    private OverdueRateEnum mRate;
    private TextView mRateText;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_elec_borrow_input_overdue_interest;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mRateText = findViewById(R.id.tv_overdue_interest_rate);
        mRate = (OverdueRateEnum) getIntent().getSerializableExtra("type");
        if (mRate == null) {
            mRate = OverdueRateEnum.Default;
        }
        mRateText.setText(mRate.getDesc());
        mRateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRates();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the int type rather than the enum it received, so callers read an int
                // extra.
                setResult(RESULT_OK, new Intent().putExtra("type", mRate.getType()));
                finish();
            }
        });
    }

    private void showRates() {
        // Items are built in values() order, so sheet positions line up with ordinal(): position i
        // is rates[i], and the current rate's ordinal marks the selected row.
        final OverdueRateEnum[] rates = OverdueRateEnum.values();
        List<String> items = new ArrayList<>();
        for (OverdueRateEnum rate : rates) {
            items.add(rate.getDesc());
        }
        new ActionSheetDialog.ActionSheetBuilder(this)
                .setItems(items)
                .setSelectedIndex(mRate.ordinal())
                .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        mRate = rates[position];
                        mRateText.setText(mRate.getDesc());
                    }
                })
                .create().show();
    }
}
