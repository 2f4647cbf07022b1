/*
 * Lets the user enter the loan amount in whole yuan and returns it to the caller as the
 * "borrow_money" int extra. The allowed range runs from minMoney to 500000, with minMoney chosen
 * from the current user's member type. A text watcher parses the field into borrowMoney and
 * restyles the confirm button for values in or out of range. Confirm checks the range again and
 * shows the amount notice instead of returning when the check fails. The top bar's back button
 * compares borrowMoney with the amount passed in and asks whether to save only when a valid,
 * changed amount would otherwise be lost.
 */
package com.hm.iou.create.business.elecborrow.view.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.professional.R;
import com.hm.iou.tools.KeyboardUtil;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.CommonDialog;
import com.hm.iou.user.UserManager;

import org.json.JSONObject;

public class InputBorrowMoneyActivity extends BaseActivity implements View.OnClickListener{

    private HMTopBarView topBar;
    private Button confirmButton;
    private ImageView warnView;

    /**
     * Inclusive lower bound in yuan. initEventAndData resets it before any check reads it.
     */
    private int minMoney = 500;

    /**
     * Amount received from the caller, or 0 when none was passed. It is used only to decide
     * whether leaving needs a prompt.
     */
    private int originalMoney;
    /**
     * Current parsed amount, which is 0 while the field is empty or cannot be parsed.
     */
    private int borrowMoney;

    private void showExitConfirmDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("退出前，是否保存并确认已修改过的信息？");
        builder.setPositiveButton("保存");
        builder.setNegativeButton("直接退出");
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onNegClick() {
                finish();
            }

            @Override
            public void onPosClick() {
                // The back handler offers this dialog only for in-range amounts, so the saved
                // value is within bounds.
                Intent data = new Intent();
                data.putExtra("borrow_money", borrowMoney);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        builder.create().show();
    }

    private void showAmountTipDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("借款金额");
        // %d shows the current lower bound, so the notice reads 100 or 500 depending on member
        // type.
        builder.setMessage(String.format("金额：%d元-50万元 \n币种：人民币 \n\n备注：目前不支持外币与超大额借条 ", minMoney));
        builder.setPositiveButton("明确知晓");
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onNegClick() {
            }

            @Override
            public void onPosClick() {
                KeyboardUtil.showSoftKeyboard(mContext);
            }
        });
        builder.create().show();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        topBar = (HMTopBarView) findViewById(R.id.topBar);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        warnView = (ImageView) findViewById(R.id.iv_warn);
        EditText borrowEdit = (EditText) findViewById(R.id.et_borrow_money);

        topBar.setOnBackClickListener(new HMTopBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Example with originalMoney 2000: typing 3000 opens the save prompt, while 2000
                // or 50 just closes. A fresh entry (originalMoney 0) always closes without asking
                // and discards what was typed.
                if (originalMoney == 0 || borrowMoney < minMoney || borrowMoney > 500000 || borrowMoney == originalMoney) {
                    finish();
                    return;
                }
                showExitConfirmDialog();
            }
        });

        int memType = UserManager.getInstance(this).getUserInfo().getMemType();
        // Member type 110 gets a lower minimum amount
        if (memType == 110) {
            minMoney = 100;
            borrowEdit.setHint("输入100-50万之间");
        } else {
            minMoney = 500;
            borrowEdit.setHint("输入500-50万之间");
        }

        // Read after minMoney is set. The original is kept so a change can be detected on exit.
        borrowMoney = getIntent().getIntExtra("borrow_money", 0);
        originalMoney = borrowMoney;

        warnView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        borrowEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reset first, so an empty field or a failed parse counts as 0 and therefore as
                // too small. A failed parse covers non-digits or a value beyond int range such as
                // 99999999999.
                borrowMoney = 0;
                try {
                    if (!TextUtils.isEmpty(s)) {
                        borrowMoney = Integer.parseInt(s.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the look changes and the button stays clickable, so onClick must check the
                // range again. Example with minMoney 500: 300 gets the minor style, 800 the main
                // one and 600000 the minor one.
                if (borrowMoney < minMoney) {
                    confirmButton.setBackgroundResource(R.drawable.uikit_selector_btn_minor);
                    confirmButton.setTextColor(getResources().getColor(R.color.uikit_text_auxiliary));
                } else if (borrowMoney > 500000) {
                    confirmButton.setBackgroundResource(R.drawable.uikit_selector_btn_minor);
                    confirmButton.setTextColor(getResources().getColor(R.color.uikit_text_auxiliary));
                } else {
                    confirmButton.setBackgroundResource(R.drawable.uikit_selector_btn_main);
                    confirmButton.setTextColor(getResources().getColor(R.color.uikit_text_main_content));
                }
            }
        });

        borrowEdit.requestFocus();
        // A passed-in amount is written into the field, which runs the watcher and styles the
        // button. With none, the range notice opens first and raises the keyboard when dismissed.
        if (borrowMoney > 0) {
            borrowEdit.setText(String.valueOf(borrowMoney));
            borrowEdit.setSelection(borrowEdit.length());
            KeyboardUtil.showSoftKeyboard(mContext);
        } else {
            showAmountTipDialog();
        }

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_elec_borrow_create_or_modic_ex_input_borrow_money;
    }

    @Override
    public void onClick(View v) {
        if (v == warnView) {
            showAmountTipDialog();
        } else if (v == confirmButton) {
            // Out-of-range values reopen the notice instead of returning, so the caller only
            // receives amounts from minMoney to 500000.
            if (borrowMoney < minMoney || borrowMoney > 500000) {
                showAmountTipDialog();
                return;
            }
            // Tracking errors are caught so they never stop the result from being set.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("amount", borrowMoney);
                EventTracker.trackEvent("borrow_intention_amount_confirm", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent data = new Intent();
            data.putExtra("borrow_money", borrowMoney);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
