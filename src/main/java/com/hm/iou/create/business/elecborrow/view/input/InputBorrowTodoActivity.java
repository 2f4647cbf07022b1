/*
 * Edits the borrow purpose on its own page: the current text arrives in the intent, and OK returns
 * the trimmed text as the result. No presenter is used.
 */
package com.hm.iou.create.business.elecborrow.view.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;

/** The loan's purpose: in and out "borrow_todo", 2 to 20 characters. */
public class InputBorrowTodoActivity extends BaseActivity<BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_elec_borrow_input_borrow_todo;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        final EditText todoEdit = findViewById(R.id.et_borrow_todo);
        String todo = getIntent().getStringExtra("borrow_todo");
        if (todo != null) {
            todoEdit.setText(todo);
            // The cursor moves to the end so typing continues the existing purpose.
            todoEdit.setSelection(todoEdit.length());
        }
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = todoEdit.getText().toString().trim();
                // Length is checked after trimming: "  a " becomes "a", length 1, and is rejected
                // with a toast asking for at least 2 characters, while the page stays open.
                if (text.length() < 2) {
                    toastErrorMessage("借款用途最少输入2个字");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("borrow_todo", text));
                finish();
            }
        });
    }
}
