/*
 * Drives a single form for creating or editing an electronic IOU draft, including editing one that
 * came from a square application. Each row opens an input screen with its own request code, and
 * onActivityResult writes the result into a field, updates the row and then calls
 * updateSubmitButtonState. Starting with an iou id loads the draft through the presenter, which
 * calls fillFromIouData. With a square apply id, the form is filled from the JSON in the qicode
 * extra. Submitting checks every field, the date order and the annual interest rate against 24%
 * and 36% bounds, then saves through the presenter.
 */
package com.hm.iou.create.business.elecborrow.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean;
import com.hm.iou.create.bean.req.ElecBorrowDraftReqBean;
import com.hm.iou.create.bean.req.SaveSuperInterestLimitInfoReqBean;
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowEmailActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowMoneyActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowTimeActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowTodoActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputLastSendTimeActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputLenderNameActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputOverdueInterestActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputReceiveMoneyAccountActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputTotalInterestActivity;
import com.hm.iou.create.dict.AccountTypeEnum;
import com.hm.iou.create.mvp.elecborrow.CreateOrModicExView;
import com.hm.iou.create.mvp.elecborrow.helper.ElecBorrowTipHelper;
import com.hm.iou.create.mvp.elecborrow.presenter.CreateOrModicExPresenter;
import com.hm.iou.database.table.IouData;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.OverdueRateEnum;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.MoneyUtils;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.CommonDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述：电子借条生成&修改页
 */
public class CreateOrModicExActivity extends BaseActivity<CreateOrModicExPresenter> implements CreateOrModicExView, View.OnClickListener {

    /**
     * Id of an existing draft; non-empty means edit mode, which enables the delete menu, returns
     * the id on back and makes the supplement treaty count as accepted.
     */
    private String iouId;
    /**
     * Non-empty means square-application mode: lender editing is locked and saving goes to
     * updateSquareApply instead of saveDraft.
     */
    private String squareApplyId;

    /**
     * JSON of an ElecBorrowDraftReqBean; it is parsed only in square-application mode and is kept
     * across recreation with the ids.
     */
    private String qiCode;


    private String borrowerName;

    private String borrowerEmail;

    private String borrowerAccount;

    private AccountTypeEnum accountType;

    private String todo;

    private String loanerName;

    private String loanerIdCard;

    private String loanerMobile;

    /**
     * Date as "yyyy.MM.dd", the format isDateRangeValid and the save path expect; fillFromIouData
     * trims stored values down to this form.
     */
    private String lastSendTime;

    /**
     * Zero means not yet entered; both the submit checks and the button state treat 0 as missing.
     */
    private int borrowMoney;

    /**
     * -1 means not yet entered, while 0 is a real value shown as interest-free, so the unset
     * marker has to be negative.
     */
    private int totalInterest = -1;

    /**
     * Scheduled return date as "yyyy.MM.dd"; it must be later than lastSendTime and later than
     * today.
     */
    private String borrowTime;

    /**
     * Starts at Default, so the null checks on it only fail if a lookup returns null.
     */
    private OverdueRateEnum overdueRate = OverdueRateEnum.Default;

    /**
     * Null until chosen; only Full and OneMonth get display text in updateReturnTypeText.
     */
    private ReturnWayEnumV2 returnWay;

    //treatyStatus 0:待接受 1:已接受 2:已拒绝
    private int treatyStatus = 0;

    /**
     * View references bound by initView; every refresh method below depends on initView having run
     * first.
     */
    TextView borrowerNameText;
    TextView borrowerEmailText;
    ImageView borrowerEmailIcon;
    TextView accountReceiveText;
    ImageView accountReceiveIcon;
    TextView todoText;
    ImageView todoIcon;
    TextView lenderNameText;
    ImageView lenderNameIcon;
    TextView lastSendTimeText;
    ImageView lastSendTimeIcon;
    TextView borrowMoneyLeftText;
    TextView borrowMoneyText;
    ImageView borrowMoneyIcon;
    TextView totalInterestLeftText;
    TextView totalInterestText;
    ImageView totalInterestIcon;
    TextView borrowTimeText;
    ImageView borrowTimeIcon;
    TextView overdueRateText;
    ImageView overdueRateIcon;
    TextView returnTypeText;
    ImageView returnTypeIcon;
    TextView treatyText;
    ImageView treatyIcon;
    /**
     * Its title styling is the submit button's enabled or disabled look; clicks on the title run
     * the full validation.
     */
    HMBottomBarView bottomBar;


    /**
     * 判断出借/归还时间是否合法
     */
    private boolean isDateRangeValid() {
        // Missing dates only get a warning icon here; the disabled styling for that case comes
        // from the callers.
        if (TextUtils.isEmpty(lastSendTime)) {
            lastSendTimeIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
            return false;
        }
        if (TextUtils.isEmpty(borrowTime)) {
            borrowTimeIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
            return false;
        }

        // Removing the dots turns "yyyy.MM.dd" into the eight-digit number yyyyMMdd, so integer
        // comparison follows calendar order without parsing a Date.
        int lastSendTimeNum = Integer.parseInt(lastSendTime.replaceAll("\\.", ""));
        int borrowTimeNum = Integer.parseInt(borrowTime.replaceAll("\\.", ""));

        Calendar calendar = Calendar.getInstance();
        // Today is converted to the same yyyyMMdd integer in the device's default time zone, so
        // all three values can be compared directly.
        int todayTimeNum = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()));

        // The send deadline may be today or later, and the return date must be strictly after both
        // the deadline and today; a same-day deadline and return date fails.
        if (lastSendTimeNum >= todayTimeNum && borrowTimeNum > lastSendTimeNum
                && borrowTimeNum > todayTimeNum) {
            lastSendTimeIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
            borrowTimeIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
            return true;
        } else {
            // Besides marking both dates, an invalid range also greys out the submit button, so
            // this check also changes the view.
            lastSendTimeIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
            borrowTimeIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return false;
        }
    }

    /**
     * 校验条件
     */
    private void updateSubmitButtonState() {

        // Each missing field leaves the button in the minor, auxiliary-text style and returns
        // early; only a form that passes every check reaches the enabled style at the end.
        if (TextUtils.isEmpty(borrowerEmail)) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }
        if (TextUtils.isEmpty(borrowerAccount)) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }
        if (TextUtils.isEmpty(todo)) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }
        if (TextUtils.isEmpty(loanerName)) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }
        if (borrowMoney == 0) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }
        if (totalInterest == -1) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }
        if (overdueRate == null) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }

        // Date validity is checked after the simple presence checks, so its icon side effects only
        // happen when the earlier fields are filled.
        if (!isDateRangeValid()) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }

        if (returnWay == null) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }

        // Only the pending state 0 disables the look here; the click handler separately requires
        // treatyStatus to equal 1 before saving.
        if (treatyStatus == 0) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small);
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary);
            return;
        }

        // Reached only when every check above passes; the normal style signals that a click will
        // go on to the rate check.
        bottomBar.setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal);
        bottomBar.setTitleTextColor(R.color.uikit_text_main_content);

    }

    private ElecBorrowDraftReqBean buildDraftRequest() {
        // Copies the form into the save request; optional values are set only when present, so
        // unset dates, rate, return way or account type stay as the bean's defaults.
        ElecBorrowDraftReqBean bean = new ElecBorrowDraftReqBean();
        bean.setAmount(borrowMoney);
        bean.setBorrowerEmail(borrowerEmail);
        bean.setBorrowerName(borrowerName);
        bean.setBorrowerAccount(borrowerAccount);
        if (accountType != null) {
            bean.setBorrowerRecvWay(accountType.getType());
        }
        bean.setTodo(todo);
        bean.setLoanerName(loanerName);
        bean.setLoanerIDCardwith(loanerIdCard);
        bean.setOthersMobile(loanerMobile);

        if (!TextUtils.isEmpty(lastSendTime)) {
            // Turns "yyyy.MM.dd" into "yyyy-MM-dd 23:59:59", so the deadline covers the whole
            // chosen day.
            bean.setTransDeadLine(lastSendTime.replaceAll("\\.", "-")+" 23:59:59");
        }
        bean.setInterest(totalInterest);
        if (overdueRate != null) {
            bean.setOverdueInterestType(overdueRate.getType());
        }
        if (!TextUtils.isEmpty(borrowTime)) {
            bean.setScheduleReturnDate(borrowTime.replaceAll("\\.", "-")+" 23:59:59");
        }

        if (returnWay != null) {
            bean.setReturnMode(returnWay.getType());
        }

        // For a new draft iouId is null, so the request carries no id.
        bean.setId(iouId);
        return bean;
    }

    /**
     * 提交超过利率的数据
     */
    private void submitSuperInterestLimit() {
        // Called only from the illegal-rate path, which runs after the date check passed, so
        // borrowTime and lastSendTime are non-empty here.
        int amount = borrowMoney;
        int amountFull = -1;
        String borrowerName = this.borrowerName;
        String loanerName = this.loanerName;
        // Unlike the draft request, these dates are sent at the start of the day, " 00:00:00".
        String scheduleReturnDate = borrowTime.replaceAll("\\.", "-")+" 00:00:00";
        int interest = totalInterest;
        String transDeadLine = lastSendTime.replaceAll("\\.", "-")+" 00:00:00";
        // amountFull and recWay are fixed values here and do not come from the form.
        int recWay = 1;

        SaveSuperInterestLimitInfoReqBean bean = new SaveSuperInterestLimitInfoReqBean(amount, amountFull, borrowerName, loanerName, scheduleReturnDate, interest, transDeadLine, recWay);
        mPresenter.saveSuperInterestLimitInfo(bean);
    }

    /**
     * 将返还方式转成文案内容
     */
    private void updateReturnTypeText() {
        // Return ways other than Full and OneMonth leave the current text unchanged.
        if (returnWay == null) {
            returnTypeText.setText("");
        } else if (returnWay == ReturnWayEnumV2.Full) {
            returnTypeText.setText("【一次性】归还");
        } else if (returnWay == ReturnWayEnumV2.OneMonth) {
            returnTypeText.setText("【按月分期】归还");
        }
    }

    private void updateTotalInterestText() {
        //处理总利息
        if (totalInterest > 0) {
            // A positive amount is shown as the number followed by its Chinese capital form; if
            // the conversion throws, the previous text stays.
            try {
                String money = MoneyUtils.toChineseCapital(String.valueOf(totalInterest));
                totalInterestText.setText(String.format("%d（%s圆整）", totalInterest, money));
                totalInterestLeftText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (totalInterest == 0){
            totalInterestText.setText("免息");
            totalInterestLeftText.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // squareApplyId must already be read before this runs, because it decides below whether
        // the lender row gets click listeners.
        borrowerNameText = (TextView) findViewById(R.id.tv_borrower_name);
        borrowerEmailText = (TextView) findViewById(R.id.tv_borrower_email);
        borrowerEmailIcon = (ImageView) findViewById(R.id.iv_borrower_email);
        accountReceiveText = (TextView) findViewById(R.id.tv_account_receive_money);
        accountReceiveIcon = (ImageView) findViewById(R.id.iv_account_receive_money);
        todoText = (TextView) findViewById(R.id.tv_borrow_todo);
        todoIcon = (ImageView) findViewById(R.id.iv_borrow_todo);
        lenderNameText = (TextView) findViewById(R.id.tv_lender_name);
        lenderNameIcon = (ImageView) findViewById(R.id.iv_lender_name);
        lastSendTimeText = (TextView) findViewById(R.id.tv_last_send_time);
        lastSendTimeIcon = (ImageView) findViewById(R.id.iv_last_send_time);
        borrowMoneyLeftText = (TextView) findViewById(R.id.tv_borrow_money_left);
        borrowMoneyText = (TextView) findViewById(R.id.tv_borrow_money);
        borrowMoneyIcon = (ImageView) findViewById(R.id.iv_borrow_money);
        totalInterestLeftText = (TextView) findViewById(R.id.tv_total_interest_left);
        totalInterestText = (TextView) findViewById(R.id.tv_total_interest);
        totalInterestIcon = (ImageView) findViewById(R.id.iv_total_interest);
        borrowTimeText = (TextView) findViewById(R.id.tv_borrow_time);
        borrowTimeIcon = (ImageView) findViewById(R.id.iv_borrow_time);
        overdueRateText = (TextView) findViewById(R.id.tv_overdue_interest_rate);
        overdueRateIcon = (ImageView) findViewById(R.id.iv_overdue_interest_rate);
        returnTypeText = (TextView) findViewById(R.id.tv_return_type);
        returnTypeIcon = (ImageView) findViewById(R.id.iv_return_type);
        treatyText = (TextView) findViewById(R.id.tv_append_treaty);
        treatyIcon = (ImageView) findViewById(R.id.iv_append_treaty);
        bottomBar = (HMBottomBarView) findViewById(R.id.ll_bottom);

        // Text and icon of each row share one listener, so onClick tests both ids for every row.
        findViewById(R.id.tv_borrower_name).setOnClickListener(this);
        findViewById(R.id.iv_borrower_name).setOnClickListener(this);
        findViewById(R.id.tv_borrower_email).setOnClickListener(this);
        findViewById(R.id.iv_borrower_email).setOnClickListener(this);
        findViewById(R.id.tv_account_receive_money).setOnClickListener(this);
        findViewById(R.id.iv_account_receive_money).setOnClickListener(this);
        findViewById(R.id.tv_borrow_todo).setOnClickListener(this);
        findViewById(R.id.iv_borrow_todo).setOnClickListener(this);
        //广场申请书模式下，禁止单击打开借出人录入页
        if (TextUtils.isEmpty(squareApplyId)) {
            // Without a listener the lender row can't be opened, which locks the placeholder
            // lender in square-application mode.
            findViewById(R.id.tv_lender_name).setOnClickListener(this);
            findViewById(R.id.iv_lender_name).setOnClickListener(this);
        }
        findViewById(R.id.tv_last_send_time).setOnClickListener(this);
        findViewById(R.id.iv_last_send_time).setOnClickListener(this);
        // These rows only show tips; they have no matching field or request code.
        findViewById(R.id.iv_legal_organization_name_warn).setOnClickListener(this);
        findViewById(R.id.tv_legal_organization_name_warn).setOnClickListener(this);
        findViewById(R.id.tv_borrow_money).setOnClickListener(this);
        findViewById(R.id.iv_borrow_money).setOnClickListener(this);
        findViewById(R.id.tv_total_interest).setOnClickListener(this);
        findViewById(R.id.iv_total_interest).setOnClickListener(this);
        findViewById(R.id.tv_borrow_time).setOnClickListener(this);
        findViewById(R.id.iv_borrow_time).setOnClickListener(this);
        findViewById(R.id.tv_overdue_interest_rate).setOnClickListener(this);
        findViewById(R.id.tv_return_type).setOnClickListener(this);
        findViewById(R.id.iv_return_type).setOnClickListener(this);
        findViewById(R.id.iv_overdue_interest_rate).setOnClickListener(this);
        findViewById(R.id.tv_append_treaty).setOnClickListener(this);
        findViewById(R.id.iv_append_treaty).setOnClickListener(this);
        // Submit first marks every missing field with a warning icon, so the user sees all
        // problems at once, and then stops at the first blocking one.
        bottomBar.setOnTitleClickListener(new HMBottomBarView.OnTitleClickListener() {
            @Override
            public void onClickTitle() {
                // These icon passes don't return; the early returns come in the second pass below,
                // after the date dialog check.
                if (TextUtils.isEmpty(borrowerEmail)) {
                    borrowerEmailIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (TextUtils.isEmpty(borrowerAccount)) {
                    accountReceiveIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (TextUtils.isEmpty(todo)) {
                    todoIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (TextUtils.isEmpty(loanerName)) {
                    lenderNameIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (borrowMoney == 0) {
                    borrowMoneyIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (totalInterest == -1) {
                    totalInterestIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (TextUtils.isEmpty(borrowTime)) {
                    borrowTimeIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (overdueRate == null) {
                    overdueRateIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (treatyStatus != 1) {
                    treatyIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (returnWay == null) {
                    returnTypeIcon.setImageResource(R.mipmap.uikit_icon_warn_red);
                }

                // The result is kept so the date check, with its icon side effects, runs only once
                // per click.
                boolean dateRangeValid = isDateRangeValid();
                // The dialog appears only when both dates exist but are out of order; missing
                // dates are already shown through the warning icons.
                if (!dateRangeValid && !TextUtils.isEmpty(lastSendTime) && !TextUtils.isEmpty(borrowTime)) {
                    showInvalidDateDialog();
                    return;
                }

                // The same conditions as the icon pass; any of them ends the click without a
                // dialog.
                if (TextUtils.isEmpty(borrowerEmail)) {
                    return;
                }
                if (TextUtils.isEmpty(borrowerAccount)) {
                    return;
                }
                if (TextUtils.isEmpty(todo)) {
                    return;
                }
                if (TextUtils.isEmpty(loanerName)) {
                    return;
                }
                if (borrowMoney == 0) {
                    return;
                }
                if (totalInterest == -1) {
                    return;
                }
                if (overdueRate == null) {
                    return;
                }

                if (!dateRangeValid) {
                    return;
                }

                // Saving requires the treaty to be accepted (1); pending (0) and rejected (2) both
                // stop here.
                if (treatyStatus != 1) return;

                if (returnWay == null) {
                    return;
                }

                //借款总天数
                try {
                    // Both dates are parsed at midnight with the same pattern, so their difference
                    // is a whole number of days.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                    Date lastSendDate = format.parse(lastSendTime);
                    // The day count includes both ends: a return date one day after the send
                    // deadline gives 1 + 1 = 2. The date check above rules out 1 or less.
                    int totalDays = (int)((format.parse(borrowTime).getTime() - lastSendDate.getTime()) / (24 * 3600 * 1000)) + 1;

                    LogUtil.log("借款总天数：" + totalDays);

                    LogUtil.log("总的利息是" + totalInterest + "借款金额" + borrowMoney + "借款总天数：" + totalDays);

                    // Annual percentage rate = interest × 36500 / amount / days. For amount 10000
                    // over 365 days with interest 3000: 3000 × 36500 / 10000 / 365 = 30. The two
                    // limits use daily factors of about 24% and 36% divided by 365: 10000 × 365 ×
                    // 0.0006575 ≈ 2399.9 and 10000 × 365 × 0.0009863 ≈ 3600.0.
                    float interestRate = totalInterest * 36500f / (float)borrowMoney / (float)totalDays;
                    //24%利率
                    float max24Rate = borrowMoney * totalDays * 0.0006575f;
                    float max36Rate = borrowMoney * totalDays * 0.00098630f;

                    // The 36% check comes first because any value above it is also above 24%. With
                    // the example above, 3000 is under 3600 but over 2399.9, so the warning dialog
                    // is shown.
                    if (totalInterest > max36Rate) {
                        //非法利率
                        showIllegalRateDialog(interestRate, (int) max24Rate);
                        return;
                    } else if (totalInterest > max24Rate) {
                        //超过24%利率
                        showRateWarningDialog(interestRate, (int) max24Rate);
                        return;
                    }

                    // Reached only when interest is at or below the 24% limit; a value over 24%
                    // but within 36% reaches saveDraft only through the warning dialog's accept
                    // button.
                    saveDraft();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The delete menu is added only when the draft id is known at setup; setting the id later
        // through setIouId does not add it.
        if (!TextUtils.isEmpty(iouId)) {
            setupDeleteButton();
        }
    }

    private void showInvalidDateDialog() {

        // The event is tracked only when editing an existing draft.
        if (!TextUtils.isEmpty(iouId)) {
            EventTracker.trackEvent(mContext, "draft_borrow_time_invalid");
        }

        // This dialog is informational only, with one acknowledgement button and no listener.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("时间不规范");
        builder.setMessage("要求“借条还款时间”大于“最晚汇款时间”大于等于“今天北京时间”，当前时间不符合要求。");
        builder.setPositiveButton("知道了");
        builder.create().show();
    }

    private void saveDraft() {
        ElecBorrowDraftReqBean bean = buildDraftRequest();
        // Both branches send the same request built from the form; only the presenter call differs
        // by mode.
        if (TextUtils.isEmpty(squareApplyId)) {
            mPresenter.saveDraft(bean);
        } else {
            mPresenter.updateSquareApply(squareApplyId, bean);
        }
    }

    @Override
    public void setIouId(String iouId) {
        // Stores the id for saving, deleting and returning on back; it does not add the delete
        // menu.
        this.iouId = iouId;
    }

    @Override
    public void setBorrowerName(String borrowerName) {
        // An empty name is ignored, so an earlier non-empty name and its text stay in place.
        if (TextUtils.isEmpty(borrowerName)) return;
        this.borrowerName = borrowerName;
        borrowerNameText.setText(this.borrowerName);
    }

    public void setupDeleteButton() {
        // The delete action is placed in the bottom bar's text menu and asks for confirmation
        // before anything is removed.
        bottomBar.setTextMenu("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(mContext, "draft_borrow_delete_click");
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
                builder.setTitle(getString(R.string.ioucreate_delete_tip));
                builder.setMessage(getString(R.string.ioucreate_delete_msg));
                builder.setNegativeButton(getString(R.string.ioucreate_delete_give_up));
                builder.setPositiveButton(getString(R.string.ioucreate_delete));
                builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPosClick() {
                        // Deletion goes through the presenter; the negative button closes the
                        // dialog and does nothing.
                        mPresenter.deleteDraft();
                    }

                    @Override
                    public void onNegClick() {

                    }
                });
                builder.create().show();
            }
        });
    }

    @Override
    protected void initEventAndData(Bundle bundle) {

        // Intent extras give the starting ids; if the activity is being recreated, the saved
        // bundle values replace them.
        Intent intent = getIntent();
        iouId = intent.getStringExtra("iou_id");
        squareApplyId = intent.getStringExtra("squareApplyId");
        qiCode = intent.getStringExtra("qicode");

        // When the bundle is present, its values win, even when the bundle holds null for a key.
        if (bundle != null) {
            iouId = bundle.getString("iou_id");
            squareApplyId = bundle.getString("squareApplyId");
            qiCode = bundle.getString("qicode");
        }

        // Views must be bound before the presenter starts, because presenter callbacks such as
        // setBorrowerName and fillFromIouData write into them.
        initView();

        mPresenter.init();

        // An existing draft takes priority over square-application mode; the draft then arrives
        // asynchronously through fillFromIouData.
        if (!TextUtils.isEmpty(iouId)) {
            mPresenter.loadDraft(iouId);
        } else if (!TextUtils.isEmpty(squareApplyId)) {
            ((HMTopBarView) findViewById(R.id.topBar)).setTitle("修改申请书");
            // Relabels the page and button for editing a square application and shows a lock on
            // the lender row to match its disabled click.
            bottomBar.setTitleText("保存并重新上架");
            lenderNameIcon.setImageResource(R.mipmap.ioucreate_ic_lock);

            Gson gson = new Gson();

            try {
                // Any parse failure, or a null bean, falls through to the catch, which still sets
                // up the placeholder lender.
                ElecBorrowDraftReqBean bean = gson.fromJson(qiCode, ElecBorrowDraftReqBean.class);

                IouData data = new IouData();
                data.setBorrowerEmail(bean.getBorrowerEmail());
                data.setBorrowerAccount(bean.getBorrowerAccount());
                data.setRecvWay(bean.getBorrowerRecvWay());
                data.setTodo(bean.getTodo());
                // Placeholder lender values fill the lender check, so submission isn't blocked on
                // a row the user can't edit here.
                data.setLoanerName("未知");
                data.setLoanerIDCardwith("000000");
                data.setOthersMobile(null);
                data.setAmount(bean.getAmount());
                data.setInterest(bean.getInterest());
                data.setFieldThree(bean.getOverdueInterestType() + "");
                data.setTransDeadLine(bean.getTransDeadLine());
                data.setScheduleReturnDate(bean.getScheduleReturnDate());
                data.setReturnMode(bean.getReturnMode());

                // Routing through fillFromIouData reuses the same date trimming, money formatting
                // and enum lookups as a loaded draft.
                fillFromIouData(data);

            } catch (Exception e) {
                e.printStackTrace();
                // Fallback when the JSON can't be used: only the placeholder lender is set, and
                // the button state is refreshed.
                loanerName = "未知";
                loanerIdCard = "000000";
                lenderNameText.setText(loanerName + "/证件尾号" + loanerIdCard);
                updateSubmitButtonState();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code matches the one onClick used to open that input screen; results other
        // than RESULT_OK leave the field unchanged.
        if (100 == requestCode) {
            if (RESULT_OK == resultCode) {
                borrowerEmail = data.getStringExtra("borrower_email");
                borrowerEmailText.setText(borrowerEmail);
                borrowerEmailIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                updateSubmitButtonState();
            }
        } else if (101 == requestCode) {
            if (RESULT_OK == resultCode) {
                borrowerAccount = data.getStringExtra("account_number");
                // The account type comes back as a serialized enum, while onClick sends it out as
                // its type code.
                accountType = (AccountTypeEnum) data.getSerializableExtra("account_type");
                String accountInfo = accountType.getName() + "/" + borrowerAccount;
                accountReceiveText.setText(accountInfo);
                accountReceiveIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                updateSubmitButtonState();
            }
        } else if (102 == requestCode) {
            if (RESULT_OK == resultCode) {
                todo = data.getStringExtra("borrow_todo");
                todoText.setText(todo);
                todoIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                updateSubmitButtonState();
            }
        } else if (103 == requestCode) {
            if (RESULT_OK == resultCode) {
                loanerName = data.getStringExtra("lender_name");
                loanerIdCard = data.getStringExtra("lender_id_card");
                loanerMobile = data.getStringExtra("lender_mobile");
                lenderNameText.setText(loanerName + "/证件尾号" + loanerIdCard);
                lenderNameIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                updateSubmitButtonState();
            }
        } else if (107 == requestCode) {
            if (RESULT_OK == resultCode) {
                lastSendTime = data.getStringExtra("last_send_time");
                lastSendTimeText.setText(lastSendTime);
                lastSendTimeIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                //判断时间是否合理
                boolean dateRangeValid = isDateRangeValid();
                // The invalid-date dialog appears as soon as the second date makes the pair
                // inconsistent, not only when the user submits.
                if (!dateRangeValid && !TextUtils.isEmpty(lastSendTime) && !TextUtils.isEmpty(borrowTime)) {
                    showInvalidDateDialog();
                }
                updateSubmitButtonState();
            }
        } else if (108 == requestCode) {
            if (RESULT_OK == resultCode) {
                // A missing extra gives 0, which the checks treat as not entered.
                borrowMoney = data.getIntExtra("borrow_money", 0);
                try {
                    String money = MoneyUtils.toChineseCapital(String.valueOf(borrowMoney));
                    borrowMoneyText.setText(String.format("%d（%s圆整）", borrowMoney, money));
                    borrowMoneyLeftText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                borrowMoneyIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                updateSubmitButtonState();
            }
        } else if (109 == requestCode) {
            if (RESULT_OK == resultCode) {
                // A missing extra gives 0, which shows as interest-free rather than unset.
                totalInterest = data.getIntExtra("total_interest", 0);
                updateTotalInterestText();
                totalInterestIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                updateSubmitButtonState();
            }
        } else if (110 == requestCode) {
            if (RESULT_OK == resultCode) {
                borrowTime = data.getStringExtra("borrow_time");
                borrowTimeText.setText(borrowTime);
                borrowTimeIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                //判断时间是否合理
                boolean dateRangeValid = isDateRangeValid();
                if (!dateRangeValid && !TextUtils.isEmpty(lastSendTime) && !TextUtils.isEmpty(borrowTime)) {
                    showInvalidDateDialog();
                }
                updateSubmitButtonState();
            }
        } else if (111 == requestCode) {
            if (RESULT_OK == resultCode) {
                // The chosen type code is mapped back to the enum and shown as a daily rate.
                overdueRate = OverdueRateEnum.getOverdueRateByType(data.getIntExtra("type", 0));
                overdueRateText.setText(overdueRate.getDesc() + " / 每日");
                overdueRateIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                updateSubmitButtonState();
            }
        } else if (112 == requestCode) {
            if (RESULT_OK == resultCode) {
                // A null return way clears the text but keeps the current icon.
                returnWay = (ReturnWayEnumV2) data.getSerializableExtra("return_type");
                if (returnWay != null) {
                    returnTypeIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
                }
                updateReturnTypeText();
                updateSubmitButtonState();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only an existing draft hands its id back to the caller with RESULT_OK; a new form just
        // finishes.
        if (!TextUtils.isEmpty(iouId)) {
            Intent intent = new Intent();
            intent.putExtra("iou_id", iouId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_borrower_name == id || R.id.tv_borrower_name == id) {
            ElecBorrowTipHelper.showBorrowerNameTip(this);
        } else if (R.id.iv_legal_organization_name_warn == id || R.id.tv_legal_organization_name_warn == id) {
            ElecBorrowTipHelper.showLegalOrganizationNameTip(this);
        } else if (R.id.tv_borrower_email == id || R.id.iv_borrower_email == id) {
            // Each input screen gets the current value so it opens pre-filled; its result comes
            // back to onActivityResult under the same request code.
            Intent intent = new Intent(mContext, InputBorrowEmailActivity.class);
            intent.putExtra("borrower_email", borrowerEmail);
            startActivityForResult(intent, 100);
        } else if (R.id.tv_account_receive_money == id || R.id.iv_account_receive_money == id) {
            Intent intent = new Intent(mContext, InputReceiveMoneyAccountActivity.class);
            // The account is passed only when both the number and the type are known, so the input
            // screen gets both or neither.
            if (!TextUtils.isEmpty(borrowerAccount) && accountType != null) {
                intent.putExtra("account_number", borrowerAccount);
                intent.putExtra("account_type", accountType.getType());
            }
            startActivityForResult(intent, 101);
        } else if (R.id.tv_borrow_todo == id || R.id.iv_borrow_todo == id) {
            Intent intent = new Intent(mContext, InputBorrowTodoActivity.class);
            intent.putExtra("borrow_todo", todo);
            startActivityForResult(intent, 102);
        } else if (R.id.tv_lender_name == id || R.id.iv_lender_name == id) {
            // Reached only when the lender row has listeners, which initView registers only
            // outside square-application mode.
            Intent intent = new Intent(mContext, InputLenderNameActivity.class);
            intent.putExtra("lender_name", loanerName);
            intent.putExtra("lender_id_card", loanerIdCard);
            intent.putExtra("lender_mobile", loanerMobile);
            startActivityForResult(intent, 103);
        } else if (R.id.tv_last_send_time == id || R.id.iv_last_send_time == id) {
            Intent intent = new Intent(mContext, InputLastSendTimeActivity.class);
            intent.putExtra("last_send_time", lastSendTime);
            startActivityForResult(intent, 107);
        } else if (R.id.tv_borrow_money == id || R.id.iv_borrow_money == id) {
            Intent intent = new Intent(mContext, InputBorrowMoneyActivity.class);
            intent.putExtra("borrow_money", borrowMoney);
            startActivityForResult(intent, 108);
        } else if (R.id.tv_total_interest == id || R.id.iv_total_interest == id) {
            Intent intent = new Intent(mContext, InputTotalInterestActivity.class);
            intent.putExtra("total_interest", totalInterest);
            startActivityForResult(intent, 109);
        } else if (R.id.tv_borrow_time == id || R.id.iv_borrow_time == id) {
            Intent intent = new Intent(mContext, InputBorrowTimeActivity.class);
            intent.putExtra("borrow_time", borrowTime);
            startActivityForResult(intent, 110);
        } else if (R.id.tv_overdue_interest_rate == id || R.id.iv_overdue_interest_rate == id) {
            Intent intent = new Intent(mContext, InputOverdueInterestActivity.class);
            intent.putExtra("type", overdueRate);
            startActivityForResult(intent, 111);
        } else if (R.id.tv_append_treaty == id || R.id.iv_append_treaty == id) {
            // Opens the supplement treaty page; this click does not change treatyStatus, which is
            // set through setTreatyStatus.
            CreateRouter.openWebPage(this, BaseBizAppLike.getInstance().getH5Server() + "/IOU-LVY/moreTreatyAll.html", "treatyOne");
        } else if (R.id.tv_return_type == id || R.id.iv_return_type == id) {
            // The return-way selection is started by the router with request code 112, which
            // onActivityResult handles.
            CreateRouter.toSelectReturnWay(this, returnWay, 112);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the three startup values so initEventAndData can rebuild the same mode after
        // recreation.
        outState.putString("iou_id", iouId);
        outState.putString("squareApplyId", squareApplyId);
        outState.putString("qicode", qiCode);
    }

    @Override
    public void fillFromIouData(IouData data) {
        // Overwrites every form field from the stored record and ends with a button-state refresh;
        // text is set even when a value is empty.
        borrowerEmail = data.getBorrowerEmail();
        borrowerEmailText.setText(borrowerEmail);

        borrowerAccount = data.getBorrowerAccount();
        // The type is looked up from the stored receive way, but its name is shown only when an
        // account number exists.
        accountType = AccountTypeEnum.getInstance(data.getRecvWay());
        if (!TextUtils.isEmpty(borrowerAccount)) {
            accountReceiveText.setText(accountType.getName() + "/" + borrowerAccount);
        }

        todo = data.getTodo();
        todoText.setText(todo);

        // The lender text is set only when both name and ID suffix are present, matching the
        // format the lender screen returns.
        loanerName = data.getLoanerName();
        loanerIdCard = data.getLoanerIDCardwith();
        if (!TextUtils.isEmpty(loanerName) && !TextUtils.isEmpty(loanerIdCard)) {
            lenderNameText.setText(loanerName + "/证件尾号" + loanerIdCard);
        }
        loanerMobile = data.getOthersMobile();

        if (!TextUtils.isEmpty(data.getTransDeadLine())) {
            try {
                // Stored dates such as "yyyy-MM-dd HH:mm:ss" become "yyyy.MM.dd" by swapping
                // separators and keeping the first ten characters, the form isDateRangeValid
                // parses.
                lastSendTime = data.getTransDeadLine().replaceAll("-", ".");
                if (lastSendTime.length() > 10) {
                    lastSendTime = lastSendTime.substring(0, 10);
                }
                lastSendTimeText.setText(lastSendTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(data.getScheduleReturnDate())) {
            try {
                borrowTime = data.getScheduleReturnDate().replaceAll("-", ".");
                if (borrowTime.length() > 10) {
                    borrowTime = borrowTime.substring(0, 10);
                }
                borrowTimeText.setText(borrowTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //处理借款金额
        borrowMoney = (int)data.getAmount();
        // Zero or negative amounts keep the unset look; a failure in the capital conversion leaves
        // the old text.
        if (borrowMoney > 0) {

            try {
                String money = MoneyUtils.toChineseCapital(String.valueOf(borrowMoney));
                borrowMoneyText.setText(String.format("%d（%s圆整）", borrowMoney, money));
                borrowMoneyLeftText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //处理总利息
        totalInterest = (int)data.getInterest();
        // The amount is cast to int and handed to the shared display logic, so a stored 0 shows as
        // interest-free.
        updateTotalInterestText();

        //处理逾期利息
        if (!TextUtils.isEmpty(data.getFieldThree())) {
            try {
                // A non-numeric stored code is caught and leaves the earlier overdueRate in place.
                overdueRate = OverdueRateEnum.getOverdueRateByType(Integer.parseInt(data.getFieldThree()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A failed lookup falls back to Default, so the rate row is never left without text.
        if (overdueRate == null) {
            overdueRate = OverdueRateEnum.Default;
        }
        overdueRateText.setText(overdueRate.getDesc() + " / 每日");

        //处理返还方式
        if (!TextUtils.isEmpty(data.getReturnMode())) {
            // An empty return mode leaves both returnWay and its text unchanged.
            returnWay = ReturnWayEnumV2.getInstance(data.getReturnMode());
            updateReturnTypeText();
        }


        // A treaty flag of "1" or editing an existing draft counts as accepted. Otherwise
        // treatyStatus keeps its current value.
        if ("1".equals(data.getFieldTwo()) || !TextUtils.isEmpty(iouId)) {
            treatyStatus = 1;
            treatyIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
            treatyText.setText("完全同意");
        }

        // Refreshes the button only; the warning icons are set only on submit or when a date is
        // picked.
        updateSubmitButtonState();

    }

    @Override
    protected int getLayoutId() {
        // Layout holding every view id that initView binds.
        return R.layout.ioucreate_activity_elec_borrow_create_or_modic_ex;
    }

    @Override
    protected CreateOrModicExPresenter initPresenter() {
        // The activity passes itself both as context and as the view the presenter calls back.
        return new CreateOrModicExPresenter(this, this);
    }

    private void showRateWarningDialog(float interestRate, int max24Rate) {
        // Formats the rate with at most two decimals, dropping trailing zeros.
        DecimalFormat df = new DecimalFormat("###.##");


        String strContent = new StringBuffer()
                .append("目前合计利息=¥").append(totalInterest)
                .append("（年利率为").append(df.format(interestRate)).append("%）")
                .append("\n")
                .append("国家标准：建议年化24%=¥").append(max24Rate)
                .append("\n\n")
                .append("普法提示：年利率在24%~36%的民间借贷属于自然债务，当事人愿意自动履行，法院也不反对，如果产生纠纷，借款人不能要求返还已经支付的利息。")
                .toString();

        // The message has three parts: the current rate, the 24% reference amount, and after a
        // blank line the legal notice, which keeps the default styling.
        final SpannableString resultSpannableStr = new SpannableString(strContent);
        int rateLineStart = 0;

        // The two characters "%）" are added so the dark span also covers the closing percent sign
        // and bracket.
        int rateLineEnd = strContent.indexOf("%）") + 2;

        int standardStart = strContent.indexOf("国家标准");
        // The first blank line ends the reference line, so the spans stop before the legal notice.
        int standardEnd = strContent.indexOf("\n\n");

        resultSpannableStr.setSpan(new ForegroundColorSpan(0xFF111111), rateLineStart, rateLineEnd, 0);

        resultSpannableStr.setSpan(new ForegroundColorSpan(0xFF4A90E2), standardStart, standardEnd, 0);

        int textSize = DensityUtils.dip2px(mContext, 11f);
        // Everything before the blank line is drawn at 11dp, converted to pixels for
        // AbsoluteSizeSpan.
        resultSpannableStr.setSpan(new AbsoluteSizeSpan(textSize), 0, standardEnd, 0);

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("超过24%年利率");
        builder.setMessage(resultSpannableStr);
        // Accepting saves the draft despite the higher rate; declining reopens the interest input.
        builder.setPositiveButton("自愿接受");
        builder.setNegativeButton("重新修改");
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPosClick() {
                // Saves with the same request builder, so the current field values are sent.
                saveDraft();
            }

            @Override
            public void onNegClick() {

                // Reuses request code 109, so the new interest goes through the normal result
                // handling and button refresh.
                Intent intent = new Intent(mContext, InputTotalInterestActivity.class);
                intent.putExtra("total_interest", totalInterest);
                startActivityForResult(intent, 109);
            }
        });
        builder.create().show();
    }

    private void showIllegalRateDialog(float interestRate, int max24Rate) {
        DecimalFormat df = new DecimalFormat("###.##");


        String strContent = new StringBuffer()
                .append("目前合计利息=¥").append(totalInterest)
                .append("（年利率为").append(df.format(interestRate)).append("%）")
                .append("\n")
                .append("国家标准：建议年化24%=¥").append(max24Rate)
                .append("\n\n")
                .append("普法提示：以超过36%的实际年利率实施非法放贷行为，用户可以收集相关信息予以警告或者报警处理。")
                .toString();

        final SpannableString resultSpannableStr = new SpannableString(strContent);
        int rateLineStart = 0;

        int rateLineEnd = strContent.indexOf("%）") + 2;

        int standardStart = strContent.indexOf("国家标准");
        int standardEnd = strContent.indexOf("\n\n");

        resultSpannableStr.setSpan(new ForegroundColorSpan(0xFF111111), rateLineStart, rateLineEnd, 0);

        resultSpannableStr.setSpan(new ForegroundColorSpan(0xFF4A90E2), standardStart, standardEnd, 0);

        int textSize = DensityUtils.dip2px(mContext, 11f);
        resultSpannableStr.setSpan(new AbsoluteSizeSpan(textSize), 0, standardEnd, 0);

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        // Same message layout as the warning dialog, but it offers no path to save; its only
        // button reopens the interest input.
        builder.setTitle("平台严禁超利贷");
        builder.setMessage(resultSpannableStr);
        builder.setPositiveButton("重新修改");
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPosClick() {
                // The edited interest comes back through onActivityResult under 109, and the user
                // must submit again to re-run the rate check.
                Intent intent = new Intent(mContext, InputTotalInterestActivity.class);
                intent.putExtra("total_interest", totalInterest);
                startActivityForResult(intent, 109);
            }

            @Override
            public void onNegClick() {

            }
        });
        builder.create().show();

        // The over-limit values are sent to the presenter as soon as the dialog is shown, whatever
        // the user chooses.
        submitSuperInterestLimit();
    }

    @Override
    public void goToPayPdf(ElecBorrowDraftReqBean elecBorrowDraftReqBean) {
        // Presenter callback after a save; it copies the saved request's id, names, return date,
        // amount and return mode into the payment parameters.
        PayByCreateElecBorrowPDFParamBean param = new PayByCreateElecBorrowPDFParamBean();
        param.setIouId(elecBorrowDraftReqBean.getId());
        param.setBorrowerName(elecBorrowDraftReqBean.getBorrowerName());
        param.setLoanerName(elecBorrowDraftReqBean.getLoanerName());
        param.setReturnTime(elecBorrowDraftReqBean.getScheduleReturnDate());
        param.setAmount(elecBorrowDraftReqBean.getAmount());
        param.setReturnMode(elecBorrowDraftReqBean.getReturnMode());

        // Opens the PDF payment screen through the router; this activity stays open.
        CreateRouter.toPayByCreateElecBorrowPdf(mContext, param, false);
    }

    @Override
    public void setTreatyStatus(boolean agree, String title) {
        // Any refusal becomes 2, which still fails the submit check that requires 1.
        treatyStatus = agree ? 1 : 2;
        if (agree) {
            treatyIcon.setImageResource(R.mipmap.uikit_ic_arrow_right);
        }
        // The title is shown in both cases, but the arrow icon replaces the warning only on
        // agreement.
        treatyText.setText(title);
        updateSubmitButtonState();
    }
}
