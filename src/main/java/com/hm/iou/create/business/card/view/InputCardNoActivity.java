/*
 * Collects four characters, one per box, typed on a custom on-screen keyboard, and returns them
 * under "extra_result_no". codeIndex counts the filled boxes and also marks which box is
 * highlighted; key presses fill or clear the box at that position. A watcher on the fourth box
 * rebuilds cardNo and switches the submit button on or off. An incoming "card_no" of exactly four
 * characters prefills all the boxes.
 */
package com.hm.iou.create.business.card.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;
import com.hm.iou.uikit.keyboard.input.KeyboardInputHelper;

public class InputCardNoActivity extends BaseActivity {

    @BindView(R.id.tv_card_code1)
    TextView mTvCode1;
    @BindView(R.id.tv_card_code2)
    TextView mTvCode2;
    @BindView(R.id.tv_card_code3)
    TextView mTvCode3;
    @BindView(R.id.tv_card_code4)
    TextView mTvCode4;
    @BindView(R.id.btn_card_submit)
    Button mBtnSubmit;

    /**
     * Ranges from 0 to 4. At 4 every box is filled and, after typing, no box is highlighted
     * because none has that index.
     */
    private int codeIndex = 0;

    private String cardNo;
    private TextView[] codeViews;
    private KeyboardInputHelper keyboard;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The @BindView fields must already be bound here. The array order fixes which box each
        // position fills.
        codeViews = new TextView[]{ mTvCode1, mTvCode2, mTvCode3, mTvCode4};
        keyboard = new KeyboardInputHelper(this,
                getWindow(), new KeyboardWindowCallback(this));
        keyboard.show();
        keyboard.setOnKeyListener(new KeyboardInputHelper.OnKeyListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Delete and point are recognized by codes from integer resources, looked up on
                // every key press.
                int deleteInt = getResources().getInteger(R.integer.uikit_keyboard_delete);
                if (primaryCode == deleteInt) { //删除
                    // Deleting at 0 does nothing. From 4 it clears the fourth box, highlights it,
                    // and leaves codeIndex at 3.
                    if (codeIndex >= 1 && codeIndex <= codeViews.length) {
                        codeIndex--;
                        codeViews[codeIndex].setText("");
                        //切换光标
                        for (int i = 0; i < codeViews.length; i++) {
                            if (i != codeIndex) {
                                markNormal(codeViews[i]);
                            } else {
                                markSelected(codeViews[i]);
                            }
                        }
                    }
                } else if (primaryCode != getResources().getInteger(R.integer.uikit_keyboard_point)) { //不是点
                    // Input is ignored while all four boxes are full.
                    if (codeIndex >= 0 && codeIndex < codeViews.length) {
                        // The key code is used as a character code, so a digit key yields that
                        // digit as a one-character string.
                        String strCode = Character.toString((char) primaryCode);
                        codeViews[codeIndex].setText(strCode);
                        codeIndex++;
                        //切换光标
                        for (int i = 0; i < codeViews.length; i++) {
                            if (i != codeIndex) {
                                markNormal(codeViews[i]);
                            } else {
                                markSelected(codeViews[i]);
                            }
                        }
                    }
                }
            }
        });
        // Registered before the prefill below, so setting the fourth box's text runs this watcher
        // and enables submit.
        codeViews[codeViews.length - 1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the fourth box is watched. When it gains a character, the four trimmed
                // texts are joined; when it is cleared, submit is disabled. cardNo keeps its old
                // value in that case, so the disabled button is what blocks submission.
                if (editable.length() == 1) {
                    StringBuilder sb = new StringBuilder();
                    for (TextView view : codeViews) {
                        sb.append(view.getText().toString().trim());
                    }
                    cardNo = sb.toString();
                    if (cardNo != null && cardNo.length() == 4) {
                        mBtnSubmit.setEnabled(true);
                    } else {
                        mBtnSubmit.setEnabled(false);
                    }
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        cardNo = getIntent().getStringExtra("card_no");
        // Prefill accepts exactly four characters only. A value such as "12" leaves every box
        // empty but stays in cardNo until the fourth box is filled.
        if (cardNo != null && cardNo.length() == codeViews.length) {
            for (int i = 0; i < codeViews.length; i++) {
                codeViews[i].setText(cardNo.substring(i, i + 1));
            }
            // After prefill the fourth box is highlighted and codeIndex is 4, so the next delete
            // clears that box.
            markSelected(codeViews[codeViews.length - 1]);
            codeIndex = codeViews.length;
        } else {
            markSelected(codeViews[0]);
            mBtnSubmit.setEnabled(false);
        }
    }

    @OnClick({ R.id.ll_card_code, R.id.btn_card_submit })
    void onClick(View view) {
        if (view.getId() == R.id.ll_card_code) {
            keyboard.show();
        } else if (view.getId() == R.id.btn_card_submit) {
            // Rechecks the length because cardNo may be null or a stale value left from the
            // prefill.
            if (cardNo != null && cardNo.length() == 4) {
                Intent intent = new Intent();
                intent.putExtra("extra_result_no", cardNo);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        }
    }

    private void markSelected(TextView v) {
        v.setBackgroundResource(R.drawable.uikit_keyboard_input_code_bg_selected);
    }

    private void markNormal(TextView v) {
        v.setBackgroundResource(R.drawable.uikit_keyboard_input_code_bg_normal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_card_input_no;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


}
