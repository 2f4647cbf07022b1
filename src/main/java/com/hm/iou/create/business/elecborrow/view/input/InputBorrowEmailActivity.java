/*
 * Lets the user type or pick the borrower's e-mail address and returns it to the caller as the
 * "borrower_email" result extra. A value passed in under the same key pre-fills the field. Without
 * one, the notice about contact addresses is shown and the current user's own address is filled
 * in. A text watcher keeps borrowerEmail equal to the field and enables confirm only for text that
 * matches a simple address pattern. The dropdown icon fetches a suggestion list once through
 * CreateApi, caches it in emailList and shows it in an action sheet, and the chosen item is
 * written back into the field.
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
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.create.api.CreateApi;
import com.hm.iou.user.UserManager;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.tools.KeyboardUtil;
import com.hm.iou.tools.NameMaskUtils;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;
import com.hm.iou.uikit.dialog.CommonDialog;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class InputBorrowEmailActivity extends BaseActivity implements View.OnClickListener {

    EditText emailEdit;
    /**
     * Mirrors the field's text through the watcher, and this is the value confirm returns. It
     * starts as the incoming extra.
     */
    private String borrowerEmail;
    /**
     * Null until the first fetch returns. After that it is reused, even when empty, so no second
     * request is made.
     */
    private List<String> emailList;
    /**
     * Built on first display and then reused, so its items stay those of the list it was built
     * with.
     */
    private ActionSheetDialog emailDialog;

    private Button confirmButton;
    private ImageView selectEmailView;

    /**
     * The pending suggestion request, cancelled in onDestroy if still running.
     */
    private Disposable disposable;

    private void showEmailSuggestions() {
        // A missing or empty list shows a toast asking the user to type the address by hand, and
        // no sheet opens.
        if (emailList == null || emailList.isEmpty()) {
            toastErrorMessage("暂未找到相关邮箱，请手动输入");
            return;
        }
        if (emailDialog == null) {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(mContext);
            builder.setItems(emailList);
            builder.setShowSelectedMark(false);
            builder.setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position, String text) {
                    emailEdit.setText(text);
                    // setText has already run the watcher, so borrowerEmail equals the chosen text
                    // and the cursor lands at its end.
                    emailEdit.setSelection(borrowerEmail.length());
                }
            });
            emailDialog = builder.create();
        }
        emailDialog.show();
    }

    private void showSelfEmailTip() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setTitle("本人邮箱");
        builder.setMessage("【重要邮箱】借款人在协议中写明的手机号码、电子邮箱等联系方式，均为各方之间纠纷相关材料有效送达地址。");
        builder.setPositiveButton("明确知晓");
        // The notice can only be closed through its button, whose handler brings the keyboard back
        // up.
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
        // Null when the caller sent no address, which leads to the self-address branch below.
        borrowerEmail = getIntent().getStringExtra("borrower_email");

        HMTopBarView mTopBar = (HMTopBarView) findViewById(R.id.topBar);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        selectEmailView = (ImageView) findViewById(R.id.iv_select_email);
        emailEdit = (EditText) findViewById(R.id.et_borrow_email);

        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                showSelfEmailTip();
            }

            @Override
            public void onClickImageMenu() {

            }
        });
        selectEmailView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        emailEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                borrowerEmail = String.valueOf(s);
                if (NameMaskUtils.matches(borrowerEmail, "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$")) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        if (!TextUtils.isEmpty(borrowerEmail)) {
            emailEdit.setText(String.valueOf(borrowerEmail));
        }
        emailEdit.requestFocus();
        emailEdit.setSelection(emailEdit.length());
        KeyboardUtil.showSoftKeyboard(mContext);

        // The pre-filled value goes through the text watcher, so borrowerEmail and the button
        // state follow it.
        if (TextUtils.isEmpty(borrowerEmail)) {
            // Runs only when the caller passed no address, so the notice appears before the own
            // address is written in.
            showSelfEmailTip();

            // Pre-fill with the current user's own mail address
            UserInfo userInfo = UserManager.getInstance(this).getUserInfo();
            emailEdit.setText(userInfo.getMailAddr());
            emailEdit.setSelection(emailEdit.length());
        }

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_elec_borrow_create_or_modic_ex_input_borrower_email;
    }

    @Override
    public void onClick(View v) {
        if (v == selectEmailView) {
            // A non-null list, including an empty one, is reused instead of fetched again.
            if (emailList != null) {
                showEmailSuggestions();
            } else {
                HttpSubscriber<List<String>> subscriber = new HttpSubscriber<List<String>>(this) {
                    @Override
                    public void handleResult(List<String> o) {
                        emailList = o;
                        showEmailSuggestions();
                    }

                    @Override
                    public void handleException(Throwable t, String code, String msg) {

                    }
                };
                // The list is delivered on the main thread, where handleResult stores it and opens
                // the sheet. A failed request shows nothing, and emailList stays null so the next
                // tap fetches again.
                CreateApi
                        .getEmailList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(RxSchedulers.ioMain())
                        .subscribe(subscriber);
                // The subscriber doubles as the Disposable, kept so onDestroy can cancel a request
                // still in flight.
                disposable = subscriber;
            }
        } else if (v == confirmButton) {
            // Tracking runs inside a try block so a JSON error cannot stop the address from being
            // returned.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("email", borrowerEmail);
                EventTracker.trackEvent("borrow_complete_info_email_confirm", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent data = new Intent();
            // The caller reads the address under this key together with RESULT_OK.
            data.putExtra("borrower_email", borrowerEmail);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a late result from opening the sheet on a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
