/*
 * Asks for a whole-number interest and returns it. The interest-free button returns 0 at once. OK
 * parses the field and stays open on bad input. Both paths end in returnInterest.
 */
package com.hm.iou.create.business.elecborrow.view.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;

/** The loan's total interest in yuan: in and out "total_interest" (-1 unset, 0 interest-free). */
public class InputTotalInterestActivity extends BaseActivity<BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_elec_borrow_input_total_interest;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        final EditText interestEdit = findViewById(R.id.et_total_interest);
        int interest = getIntent().getIntExtra("total_interest", -1);
        // Only a passed value of 0 or more prefills the field, so the -1 default leaves it empty;
        // the cursor is moved to the end of the prefilled digits.
        if (interest >= 0) {
            interestEdit.setText(String.valueOf(interest));
            interestEdit.setSelection(interestEdit.length());
        }
        findViewById(R.id.btn_interest_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnInterest(0);
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value;
                try {
                    // Empty text, decimals like 12.5 or values past Integer.MAX_VALUE throw
                    // NumberFormatException and only show the toast.
                    value = Integer.parseInt(interestEdit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    toastErrorMessage("请输入整数金额的利息");
                    return;
                }
                returnInterest(value);
            }
        });
    }

    /**
     * Sets the result and closes, so each path returns exactly one value under the same key.
     */
    private void returnInterest(int interest) {
        setResult(RESULT_OK, new Intent().putExtra("total_interest", interest));
        finish();
    }
}
