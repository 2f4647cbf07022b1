/*
 * Turns stored IouData records into IouListItem objects for a list screen, and supplies the date
 * rules those items use. toListItems wraps each record in an anonymous IouListItem. Its getters
 * choose labels, amounts, icons and colours from the record's kind and status, computing most
 * values on first read and caching them in fields. Shown dates come from getDisplayDate, which for
 * periodic kinds calls calcNextReturnDate and parseMonths to roll a start date forward by whole
 * periods to the next due day, capped at an end date. getDaysUntil and getRemindIcon turn that
 * date into a reminder colour, and sortByDate orders items by it, with dates handled as
 * zero-padded yyyy.MM.dd strings so text comparison follows calendar order.
 */
package com.hm.iou.jietiao.business.comm;

import android.text.TextUtils;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.jietiao.bean.dict.ReturnWayEnum;
import com.hm.iou.jietiao.bean.dict.ThingsTypeEnum;
import com.hm.iou.jietiao.bean.dict.YesNoEnum;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.IOUStatusEnum;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.sharedata.model.IOUKindEnum;
import com.hm.iou.tools.NameMaskUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IouListUtils {
    /**
     * 从IouKind获取借条的Kind编号
     */
    public static int getKindCode(int iouKind) {
        // Maps an IOUKindEnum value to a kind number from 1 to 6. ElecBorrowReceipt and
        // EelecBorrowV2_0 both give 1, and any value not listed gives 0. This method checks
        // IOUKindEnum, while the rest of the class compares kinds against IOUEnum.
        if (iouKind == IOUKindEnum.ElecBorrowReceipt.getValue()
                || iouKind == IOUKindEnum.EelecBorrowV2_0.getValue()) {
            return 1;
        } else if (iouKind == IOUKindEnum.ElecReceiveReceipt.getValue()) {
            return 2;
        } else if (iouKind == IOUKindEnum.PlatformReceipt.getValue()) {
            return 3;
        } else if (iouKind == IOUKindEnum.PaperBorrowerReceipt.getValue()) {
            return 4;
        } else if (iouKind == IOUKindEnum.PaperReceiveReceipt.getValue()) {
            return 5;
        } else if (iouKind == IOUKindEnum.FunReceipt.getValue()) {
            return 6;
        } else {
            return 0;
        }
    }

    /**
     * 将数据库IouData的数据转换成UI显示用数据
     */
    public static List<IouListItem> toListItems(final List<IouData> dataList) {

        // A null or empty input gives a new empty list rather than null, so the result can be
        // iterated without a null check.
        if (dataList == null || dataList.isEmpty()) {
            return new ArrayList<>();
        }

        // One item is made per record, in input order. No display value is computed here; each
        // getter works it out from its record when first asked.
        List<IouListItem> list = new ArrayList<>();
        for (IouData data : dataList) {
            // Each anonymous item captures its own loop record. The cache fields are never
            // cleared, so once a value is filled it reflects the record and the current day as
            // they were at that first read.
            list.add(new IouListItem() {

                // This is the cache for resolveDate. The check is TextUtils.isEmpty, so a null
                // result (for example from getDisplayDate on a kind it has no branch for) is
                // recomputed on every call.
                private String dateText;
                // This is the cache for getCoverRes. 0 means not yet set, so kinds with no cover
                // keep 0 and run the branch chain again on each call.
                private int coverRes;
                private String labelPrefix;
                private String titleText;
                private String amountText;
                // -1 marks the value as not yet computed. It is kept apart from 0, which
                // getRemindIconRes stores to mean no icon.
                private int remindIconRes = -1;
                private String roleLabel;
                private String memoText;
                // This uses the same -1 sentinel; getRemindDrawableRes recomputes while the value
                // is negative, so a stored 0 is still cached.
                private int remindDrawableRes = -1;
                private String counterpartyLabel;
                private String subAmount;

                // Returns the cached date when present. Receipts use the op date and MoneyQianTiao
                // its scheduled return date; every other kind goes through getDisplayDate, which
                // may roll the date forward relative to today.
                private String resolveDate() {
                    if (!TextUtils.isEmpty(dateText)) {
                        return dateText;
                    }
                    //收条不计算还款日期，只显示签订日期
                    if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()
                            || data.getIouKind() == IOUEnum.PaperRecv.getValue()) {

                        dateText = DateUtils.formatDate(data.getOpDate(), "yyyy.MM.dd");

                    } else if (data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                        // MoneyQianTiao is handled here because getDisplayDate has no
                        // MoneyQianTiao branch of its own.
                        dateText = DateUtils.formatDate(data.getScheduleReturnDate(), "yyyy.MM.dd");
                    } else {
                        dateText = IouListUtils.getDisplayDate(data);
                    }
                    return dateText;
                }

                @Override
                public String getIouId() {
                    return data.getIouId();
                }

                @Override
                public int getTagIconRes() {
                    // extStatus takes priority: 1 shows the waiting tag and 2 the new tag,
                    // whatever the kind. Any other value falls through to the status tags, which
                    // only ElevBorrowV2 and MoneyQianTiao receive.
                    if (data.getExtStatus() == 1) {
                        return R.mipmap.jietiao_ic_tag_wait;
                    } else if (data.getExtStatus() == 2) {
                        return R.mipmap.jietiao_ic_tag_new;
                    } else {
                        if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()
                                || data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                            if (data.getIouStatus() == IOUStatusEnum.WaitConfirm.getValue()) {
                                return R.mipmap.jietiao_ic_tag_wait;
                            } else if (data.getIouStatus() == IOUStatusEnum.TimeoutUnSign.getValue()) {
                                return R.mipmap.jietiao_ic_tag_timeout;
                            } else if (data.getIouStatus() == IOUStatusEnum.JustComplete.getValue()) {
                                return R.mipmap.jietiao_ic_tag_new;
                            } else if (data.getIouStatus() == IOUStatusEnum.Refused.getValue()) {
                                return R.mipmap.jietiao_ic_tag_refused;
                            } else {
                                // 0 is the no-tag value, used for statuses outside the four listed
                                // and for all other kinds.
                                return 0;
                            }
                        } else {
                            return 0;
                        }
                    }
                }

                @Override
                public String getDate() {
                    // Delegates to the cached resolveDate, so the date is fixed on first read.
                    // Every later call, including sorting and reminder colouring, sees the same
                    // string.
                    return resolveDate();
                }

                @Override
                public String getTitle() {
                    if (!TextUtils.isEmpty(titleText)) {
                        return titleText;
                    }
                    // CreditCard puts fieldThree into a monthly day label. Receipts show
                    // borrowerName and every other kind loanerName. The value is cached only when
                    // non-empty, so a null name is looked up again on the next call.
                    if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                        titleText = String.format("每月%s日", data.getFieldThree());
                    } else if (data.getIouKind() == IOUEnum.PaperRecv.getValue()
                            || data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        titleText = data.getBorrowerName();
                    } else {
                        titleText = data.getLoanerName();
                    }
                    return titleText;
                }

                @Override
                public boolean isUrgent() {
                    // Any positive extStatus counts as urgent. getTagIconRes only recognises 1 and
                    // 2, so for example extStatus 3 is urgent here while its tag comes from the
                    // kind and status checks.
                    if (data.getExtStatus() > 0) {
                        return true;
                    }
                    // These four statuses are the same ones that getTagIconRes maps to a tag for
                    // these two kinds.
                    if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()
                            || data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                        //借条V2.0/钱条
                        if (data.getIouStatus() == IOUStatusEnum.TimeoutUnSign.getValue()
                                || data.getIouStatus() == IOUStatusEnum.WaitConfirm.getValue()
                                || data.getIouStatus() == IOUStatusEnum.JustComplete.getValue()
                                || data.getIouStatus() == IOUStatusEnum.Refused.getValue()) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public String getRoleLabel() {
                    // Kinds not listed here, including the paper and elec borrower kinds, get the
                    // generic borrower-side label.
                    if (!TextUtils.isEmpty(roleLabel)) {
                        return roleLabel;
                    }
                    if (data.getIouKind() == IOUEnum.PaperRecv.getValue()
                            || data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        roleLabel = "签收人";
                    } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                        roleLabel = "用户";
                    } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                        roleLabel = "房客";
                    } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                        roleLabel = "总额度";
                    } else if (data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                        roleLabel = "债务人";
                    } else {
                        roleLabel = "借到方";
                    }
                    return roleLabel;
                }

                @Override
                public String getLabelPrefix() {
                    // This cache has no early return. Kinds with no branch leave labelPrefix null,
                    // so callers receive null for them and the chain runs again next time.
                    if (TextUtils.isEmpty(labelPrefix)) {
                        if (data.getIouKind() == IOUEnum.MoneyElecBorrower.getValue()) {
                            labelPrefix = "借条：";
                        } else if (data.getIouKind() == IOUEnum.FunBorrower.getValue()) {
                            labelPrefix = "娱乐：";
                        } else if (data.getIouKind() == IOUEnum.AgencyBorrower.getValue()) {
                            labelPrefix = "平台：";
                        } else if (data.getIouKind() == IOUEnum.PaperBorrower.getValue()) {
                            labelPrefix = "借条：";
                        } else if (data.getIouKind() == IOUEnum.PaperRecv.getValue()) {
                            labelPrefix = "收条";
                        } else if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                            labelPrefix = "收条：";
                        } else if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()) {
                            labelPrefix = "借条：";
                        } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                            labelPrefix = "房贷：";
                        } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                            labelPrefix = "租房：";
                        } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                            labelPrefix = "卡债：";
                        } else if (data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                            labelPrefix = "欠条：";
                        }
                    }
                    return labelPrefix;

                }

                @Override
                public int getRemindIconRes() {
                    // A finished record never shows a reminder icon. This check runs before the
                    // cache, so it still applies after remindIconRes has been filled.
                    if (data.getIouStatus() == IOUStatusEnum.Finish.getValue()) {
                        return 0;
                    }
                    if (remindIconRes == -1) {
                        if (data.getIouStatus() == IOUStatusEnum.Finish.getValue()) {
                            remindIconRes = 0;
                            return remindIconRes;
                        }
                        // needAlert decides between the two icons: YES gives the bell, and any
                        // other value gives the closed-bell icon.
                        int needAlert = data.getNeedAlert();
                        if (data.getIouKind() == IOUEnum.MoneyElecBorrower.getValue()) {
                            remindIconRes = needAlert == YesNoEnum.YES.getValue()
                                    ? R.mipmap.jietiao_ic_remind_bell
                                    : R.mipmap.jietiao_ic_remind_close;
                        } else if (data.getIouKind() == IOUEnum.FunBorrower.getValue()) {
                            remindIconRes = needAlert == YesNoEnum.YES.getValue()
                                    ? R.mipmap.jietiao_ic_remind_bell
                                    : R.mipmap.jietiao_ic_remind_close;
                        } else if (data.getIouKind() == IOUEnum.AgencyBorrower.getValue()) {
                            remindIconRes = needAlert == YesNoEnum.YES.getValue()
                                    ? R.mipmap.jietiao_ic_remind_bell
                                    : R.mipmap.jietiao_ic_remind_close;
                        } else if (data.getIouKind() == IOUEnum.PaperBorrower.getValue()) {
                            remindIconRes = needAlert == YesNoEnum.YES.getValue()
                                    ? R.mipmap.jietiao_ic_remind_bell
                                    : R.mipmap.jietiao_ic_remind_close;
                        } else if (data.getIouKind() == IOUEnum.PaperRecv.getValue()) {
                            // Receipts get no reminder icon.
                            remindIconRes = 0;
                        } else if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                            remindIconRes = 0;
                        } else if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()
                                || data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                            //借条V2.0.0/钱条
                            if (data.getIouStatus() == IOUStatusEnum.WaitConfirm.getValue()) {
                                remindIconRes = 0;
                            } else if (data.getIouStatus() == IOUStatusEnum.TimeoutUnSign.getValue()) {
                                remindIconRes = 0;
                            } else {
                                remindIconRes = needAlert == YesNoEnum.YES.getValue()
                                        ? R.mipmap.jietiao_ic_remind_bell
                                        : R.mipmap.jietiao_ic_remind_close;
                            }
                        } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                            remindIconRes = needAlert == YesNoEnum.YES.getValue()
                                    ? R.mipmap.jietiao_ic_remind_bell
                                    : R.mipmap.jietiao_ic_remind_close;
                        } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                            remindIconRes = needAlert == YesNoEnum.YES.getValue()
                                    ? R.mipmap.jietiao_ic_remind_bell
                                    : R.mipmap.jietiao_ic_remind_close;
                        } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                            remindIconRes = needAlert == YesNoEnum.YES.getValue()
                                    ? R.mipmap.jietiao_ic_remind_bell
                                    : R.mipmap.jietiao_ic_remind_close;
                        } else {
                            // Unknown kinds store 0. This replaces the -1 sentinel, so the chain
                            // is not run again for this item.
                            remindIconRes = 0;
                        }

                    }
                    return remindIconRes;
                }

                @Override
                public int getRemindDrawableRes() {
                    // Most kinds are coloured by the days left until the date from getDate.
                    // getRemindIcon gives purple when overdue, red within 2 days, yellow within 7
                    // and white beyond. A null or unparseable date makes getDaysUntil return 0,
                    // which maps to red.
                    if (remindDrawableRes < 0) {
                        //根据借条类型，显示不同颜色
                        if (data.getIouKind() == IOUEnum.MoneyElecBorrower.getValue()) {
                            // Waiting confirmation is fixed to green and timed-out unsigned to
                            // white, whatever the day count.
                            if (data.getIouStatus() == IOUStatusEnum.WaitConfirm.getValue()) {
                                remindDrawableRes = R.drawable.jietiao_ic_remind_green;
                            } else if (data.getIouStatus() == IOUStatusEnum.TimeoutUnSign.getValue()) {
                                remindDrawableRes = R.drawable.jietiao_ic_remind_white;
                            } else {
                                remindDrawableRes = getRemindIcon(getDaysUntil(getDate()));
                            }

                        } else if (data.getIouKind() == IOUEnum.FunBorrower.getValue()) {
                            remindDrawableRes = getRemindIcon(getDaysUntil(getDate()));
                        } else if (data.getIouKind() == IOUEnum.AgencyBorrower.getValue()) {
                            remindDrawableRes = getRemindIcon(getDaysUntil(getDate()));
                        } else if (data.getIouKind() == IOUEnum.PaperBorrower.getValue()) {
                            remindDrawableRes = getRemindIcon(getDaysUntil(getDate()));
                        } else if (data.getIouKind() == IOUEnum.PaperRecv.getValue()) {
                            // Receipts are fixed to white, since their shown date is the op date
                            // rather than a due date.
                            remindDrawableRes = R.drawable.jietiao_ic_remind_white;
                        } else if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                            remindDrawableRes = R.drawable.jietiao_ic_remind_white;
                        } else if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()
                                || data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                            //借条V2.0.0/钱条
                            if (data.getIouStatus() == IOUStatusEnum.WaitConfirm.getValue()) {
                                remindDrawableRes = R.drawable.jietiao_ic_remind_green;
                            } else if (data.getIouStatus() == IOUStatusEnum.TimeoutUnSign.getValue()) {
                                remindDrawableRes = R.drawable.jietiao_ic_remind_white;
                            } else {
                                remindDrawableRes = getRemindIcon(getDaysUntil(getDate()));
                            }
                        } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                            remindDrawableRes = getRemindIcon(getDaysUntil(getDate()));
                        } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                            remindDrawableRes = getRemindIcon(getDaysUntil(getDate()));
                        } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                            remindDrawableRes = getRemindIcon(getDaysUntil(getDate()));
                        } else {
                            // 0 for unknown kinds is cached, because the guard above only
                            // recomputes negative values.
                            remindDrawableRes = 0;
                        }
                    }
                    return remindDrawableRes;
                }

                @Override
                public int getCoverRes() {
                    if (coverRes > 0) {
                        return coverRes;
                    }
                    if (data.getIouKind() == IOUEnum.MoneyElecBorrower.getValue()) {
                        coverRes = R.mipmap.jietiao_ic_cover_elec_borrow_money;
                    } else if (data.getIouKind() == IOUEnum.FunBorrower.getValue()) {
                        coverRes = R.mipmap.jietiao_ic_cover_funny;
                    } else if (data.getIouKind() == IOUEnum.AgencyBorrower.getValue()) {
                        coverRes = R.mipmap.jietiao_ic_cover_agency;
                    } else if (data.getIouKind() == IOUEnum.PaperBorrower.getValue()) {
                        // Paper and receipt kinds choose a money cover or a goods cover by
                        // thingsType. Any type other than Money gets the goods cover.
                        if (data.getThingsType() == ThingsTypeEnum.Money.getValue()) {
                            coverRes = R.mipmap.jietiao_ic_cover_paper_borrow_money;
                        } else {
                            coverRes = R.mipmap.jietiao_ic_cover_paper_borrow_material;
                        }
                    } else if (data.getIouKind() == IOUEnum.PaperRecv.getValue()) {
                        if (data.getThingsType() == ThingsTypeEnum.Money.getValue()) {
                            coverRes = R.mipmap.jietiao_ic_cover_paper_receive_money;
                        } else {
                            coverRes = R.mipmap.jietiao_ic_cover_paper_receive_material;
                        }
                    } else if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        if (data.getThingsType() == ThingsTypeEnum.Money.getValue()) {
                            coverRes = R.mipmap.jietiao_ic_cover_elec_receive_money;
                        } else {
                            coverRes = R.mipmap.jietiao_ic_cover_elec_receive_material;
                        }
                    } else if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()) {
                        coverRes = R.mipmap.jietiao_ic_cover_elec_borrow_money;
                    } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                        coverRes = R.mipmap.jietiao_ic_cover_fd_contract;
                    } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                        coverRes = R.mipmap.jietiao_ic_cover_fz_contract;
                    } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                        coverRes = R.mipmap.jietiao_ic_cover_credit_card;
                    } else if (data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                        coverRes = R.mipmap.jietiao_ic_cover_elec_qiantiao_money;
                    }
                    return coverRes;
                }

                @Override
                public String getExtraLabel() {
                    // The branches here line up kind for kind with getMemo: receipts get a memo
                    // caption, CreditCard a card-tail caption, FdContract and FzContract their own
                    // method captions, and all other kinds a return-method caption.
                    if (data.getIouKind() == IOUEnum.PaperRecv.getValue()
                            || data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        return "其他备注";
                    } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                        return "卡片尾号";
                    } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                        return "还款方式";
                    } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                        return "付款方式";
                    } else {
                        return "归还方式";
                    }
                }

                @Override
                public String getMemo() {
                    if (!TextUtils.isEmpty(memoText)) {
                        return memoText;
                    }
                    // Receipts show their memo, or a fixed placeholder when the memo is empty.
                    if (data.getIouKind() == IOUEnum.PaperRecv.getValue()) {
                        //纸质收条
                        memoText = TextUtils.isEmpty(data.getMemo()) ? "无" : data.getMemo();
                    } else if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        //电子收条
                        memoText = TextUtils.isEmpty(data.getMemo()) ? "无" : data.getMemo();
                    } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                        // CreditCard shows borrowerName behind four asterisks; a stored 1234
                        // displays as ****1234.
                        memoText = String.format("****%s", data.getBorrowerName());
                    } else if (data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                        memoText = "到期归还";
                    } else {
                        // With no returnMode, the returnWay field decides. A returnWay that is
                        // neither Split nor Entire leaves memoText null, so this branch reruns on
                        // the next call.
                        String returnMode = data.getReturnMode();
                        if (TextUtils.isEmpty(returnMode)) {
                            if (data.getReturnWay() == ReturnWayEnum.Split.getValue()) {
                                memoText = "分批归还";
                            } else if (data.getReturnWay() == ReturnWayEnum.Entire.getValue()) {
                                memoText = "到期归还";
                            }
                        } else {
                            // With a returnMode set, paper borrowers show the monthly label only
                            // for OneMonth and the due-date label for any other mode. ElevBorrowV2
                            // shows an instalment label for OneMonth, the due-date label for Full,
                            // and otherwise the enum name. All remaining kinds take the name from
                            // ReturnWayEnumV2.getInstance.
                            if (data.getIouKind() == IOUEnum.PaperBorrower.getValue()) {
                                //纸质借条的归还方式
                                if (ReturnWayEnumV2.OneMonth.getType().equals(returnMode)) {
                                    memoText = "按月归还";
                                } else {
                                    memoText = "到期归还";
                                }
                            } else if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()) {
                                //电子借条2.0的归还方式
                                if (ReturnWayEnumV2.OneMonth.getType().equals(returnMode)) {
                                    memoText = "分期归还";
                                } else if (ReturnWayEnumV2.Full.getType().equals(returnMode)) {
                                    memoText = "到期归还";
                                } else {
                                    memoText = ReturnWayEnumV2.getInstance(returnMode).getName();
                                }
                            } else {
                                memoText = ReturnWayEnumV2.getInstance(returnMode).getName();
                            }
                        }
                    }
                    return memoText;
                }

                @Override
                public String getAmountText() {
                    if (!TextUtils.isEmpty(amountText)) {
                        return amountText;
                    }
                    // MoneyElecBorrower, ElevBorrowV2 and MoneyQianTiao format getAmount, while
                    // agency and contract kinds format getExAmount. FunBorrower shows the thing
                    // name and CreditCard shows loanerName. Kinds with no branch return null and
                    // are checked again on each call.
                    if (data.getIouKind() == IOUEnum.MoneyElecBorrower.getValue()) {
                        amountText = MoneyFormatter.formatMoney(data.getAmount());
                    } else if (data.getIouKind() == IOUEnum.FunBorrower.getValue()) {
                        amountText = data.getThingsName();
                    } else if (data.getIouKind() == IOUEnum.AgencyBorrower.getValue()) {
                        amountText = MoneyFormatter.formatMoney(data.getExAmount());
                    } else if (data.getIouKind() == IOUEnum.PaperBorrower.getValue()) {
                        String returnMode = data.getReturnMode();
                        // A paper borrower in OneMonth mode shows the formatted getExAmount. Any
                        // other paper borrower shows the thing name, formatted as money when
                        // thingsType is Money.
                        if (!TextUtils.isEmpty(returnMode) &&
                                ReturnWayEnumV2.getInstance(returnMode) == ReturnWayEnumV2.OneMonth) {
                            amountText = MoneyFormatter.formatMoney(data.getExAmount());
                        } else {
                            amountText = data.getThingsName();
                            if (data.getThingsType() == ThingsTypeEnum.Money.getValue()) {
                                // Double.valueOf throws on a null or non-numeric name, and the
                                // catch keeps the raw text. So a name of 1500 becomes formatted
                                // money, while a name that is not a number is shown unchanged.
                                try {
                                    amountText = MoneyFormatter.formatMoney(Double.valueOf(amountText));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (data.getIouKind() == IOUEnum.PaperRecv.getValue()) {
                        amountText = data.getThingsName();
                        if (data.getThingsType() == ThingsTypeEnum.Money.getValue()) {
                            try {
                                // Same parse-or-keep rule as the paper borrower branch.
                                amountText = MoneyFormatter.formatMoney(Double.valueOf(amountText));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        amountText = data.getThingsName();
                        if (data.getThingsType() == ThingsTypeEnum.Money.getValue()) {
                            try {
                                // This parses getThingsName again rather than amountText; both
                                // hold the same value at this point.
                                amountText = MoneyFormatter.formatMoney(Double.valueOf(data.getThingsName()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()) {
                        amountText = MoneyFormatter.formatMoney(data.getAmount());
                    } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                        amountText = MoneyFormatter.formatMoney(data.getExAmount());
                    } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                        amountText = MoneyFormatter.formatMoney(data.getExAmount());
                    } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                        amountText = data.getLoanerName();
                    } else if (data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                        amountText = MoneyFormatter.formatMoney(data.getAmount());
                    }
                    return amountText;
                }

                @Override
                public String getDateCaption() {
                    // Captions follow the kinds that resolveDate treats differently. Receipts are
                    // captioned for the op date, FdContract and FzContract get repayment and
                    // payment captions, and all others the generic return caption.
                    if (data.getIouKind() == IOUEnum.PaperRecv.getValue()
                            || data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        //纸质和电子收条，为“递交时间”
                        return "递交时间";
                    } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                        return "最近还款";
                    } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                        return "最近付款";
                    } else {
                        return "最近归还";
                    }
                }

                @Override
                public int getKind() {
                    // Returns the raw kind value compared against IOUEnum throughout this class,
                    // not the number from getKindCode.
                    return data.getIouKind();
                }

                @Override
                public String getCounterpartyLabel() {
                    // Cached like the other labels. Its branches cover the same kinds as
                    // getRoleLabel, with CreditCard using this slot for its billing-day caption.
                    if (!TextUtils.isEmpty(counterpartyLabel)) {
                        return counterpartyLabel;
                    }
                    if (data.getIouKind() == IOUEnum.PaperRecv.getValue()
                            || data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        counterpartyLabel = "递交人";
                    } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
                        counterpartyLabel = "平台";
                    } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
                        counterpartyLabel = "房东";
                    } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                        counterpartyLabel = "账单日";
                    } else if (data.getIouKind() == IOUEnum.MoneyQianTiao.getValue()) {
                        counterpartyLabel = "债权人";
                    } else {
                        counterpartyLabel = "出借方";
                    }
                    return counterpartyLabel;
                }

                @Override
                public String getSubAmount() {
                    if (!TextUtils.isEmpty(subAmount)) {
                        return subAmount;
                    }
                    // CreditCard shows its limit via formatCreditLimit on getAmount. Receipts show
                    // loanerName and all other kinds borrowerName, the reverse of the name
                    // getTitle picks.
                    if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
                        subAmount = MoneyFormatter.formatCreditLimit(data.getAmount());
                    } else if (data.getIouKind() == IOUEnum.PaperRecv.getValue()
                            || data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
                        subAmount = data.getLoanerName();
                    } else {
                        subAmount = data.getBorrowerName();
                    }
                    return subAmount;
                }
            });
        }

        return list;
    }

    /**
     * 从时间段字符串中计算月数，首字符为单位（m为月，y为年），第二个字符为数量
     *
     * @return 返回整月月数
     */
    private static int parseMonths(String timeStr) {
        // Only two-character strings are accepted: a unit letter followed by one digit. So m3
        // gives 3 and y2 gives 24, while m12, an unknown unit letter or a non-digit second
        // character all give 0.
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        if (timeStr.length() == 2) {
            String firstStr = timeStr.substring(0, 1);
            String secondStr = timeStr.substring(1, 2);
            try {
                if (firstStr.equals("m")) {
                    //以月为单位
                    return Integer.parseInt(secondStr);
                } else if (firstStr.equals("y")) {
                    //以年为单位
                    int yearCount = Integer.parseInt(secondStr);
                    return yearCount * 12;
                } else {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }

    }

    /**
     * 根据IouData获取要显示的日期
     */
    public static String getDisplayDate(IouData data) {
        // Picks each kind's shown date. Fixed-date kinds reformat a stored date, while the agency,
        // paper borrower, contract and CreditCard kinds compute the next due day relative to
        // today.
        if (data.getIouKind() == IOUEnum.MoneyElecBorrower.getValue()) {
            return DateUtils.formatDate(data.getScheduleReturnDate(), "yyyy.MM.dd");
        } else if (data.getIouKind() == IOUEnum.FunBorrower.getValue()) {
            return DateUtils.formatDate(data.getScheduleReturnDate(), "yyyy.MM.dd");
        } else if (data.getIouKind() == IOUEnum.AgencyBorrower.getValue()) {
            String endReturnDate = data.getEndAlertDate();
            String calcReturnDate = data.getNextReturnDate();
            String returnMode = data.getReturnMode();
            // The agency branch uses calcNextReturnDate only when the end date, next return date
            // and returnMode are all present and the end date is not the literal tested here. Any
            // missing piece falls back to the day-of-month rule below.
            if (!TextUtils.isEmpty(endReturnDate) && !TextUtils.isEmpty(calcReturnDate)
                    && !"1970-01-01 08:00:00".equals(endReturnDate) && !TextUtils.isEmpty(returnMode)) {
                //有到期日、计算还款日，并且不为空串，则计算下次还款日期
                return calcNextReturnDate(endReturnDate, calcReturnDate, returnMode);

            } else {
                //按每月还款日计算下次归还日期
                int returnPerMonth = data.getReturnDatePerMonth();
                // A day of 0 is read as the 1st.
                if (returnPerMonth == 0) {
                    returnPerMonth = 1;
                }
                Calendar cal = Calendar.getInstance();
                // Setting DATE on a calendar for now gives this month's due day. Because Calendar
                // is lenient by default, a day past the month's end rolls into the next month.
                cal.set(Calendar.DATE, returnPerMonth);
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                    String returnDate = format.format(cal.getTime());
                    String currDate = DateUtils.getCurrentDate("yyyy.MM.dd");
                    String endDate = DateUtils.formatDate(endReturnDate, "yyyy.MM.dd");
                    // An empty end date, or one that formats to the literal tested here, counts as
                    // having no end date.
                    if (!"1970.01.01".equals(endDate) && !TextUtils.isEmpty(endDate)) {
                        // Once today reaches the end date, the end date itself is shown.
                        // Otherwise, with a due day of 15 and today the 20th, this month's 15th
                        // has passed, so next month's 15th is used, capped at the end date.
                        if (currDate.compareTo(endDate) >= 0) {
                            return endDate;
                        } else {
                            if (currDate.compareTo(returnDate) > 0) {
                                //计算日比今天小，说明本月内已经还过款了，下次还款日顺延一个月
                                cal.add(Calendar.MONTH, 1);
                                returnDate = format.format(cal.getTime());
                            }
                            if (returnDate.compareTo(endDate) > 0) {
                                //下次还款日比到期日大，则返回到期日
                                return endDate;
                            } else {
                                return returnDate;
                            }
                        }
                    } else {
                        //无到期时间，按每月还款日还款
                        if (currDate.compareTo(returnDate) > 0) {
                            //计算日比今天小，说明本月内已经还过款了，下次还款日顺延一个月
                            cal.add(Calendar.MONTH, 1);
                            returnDate = format.format(cal.getTime());
                        }
                        return returnDate;
                    }
                } catch (Exception e) {
                    // A format failure is printed and the method returns null.
                    e.printStackTrace();
                }
                return null;
            }

        } else if (data.getIouKind() == IOUEnum.PaperBorrower.getValue()) {
            String endReturnDate = data.getScheduleReturnDate();
            String returnMode = data.getReturnMode();
            String calcReturnDate = data.getNextReturnDate();
            // Paper borrowers use the periodic calculation only when returnMode is exactly
            // OneMonth's type and a next return date exists. Otherwise the scheduled return date
            // is shown.
            if (!ReturnWayEnumV2.OneMonth.getType().equals(returnMode) || TextUtils.isEmpty(calcReturnDate)) {
                return DateUtils.formatDate(endReturnDate, "yyyy.MM.dd");
            } else {
                //按月归还的日期计算规则
                return calcNextReturnDate(endReturnDate, calcReturnDate, returnMode);
            }
        } else if (data.getIouKind() == IOUEnum.PaperRecv.getValue()) {
            return DateUtils.formatDate(data.getOpDate(), "yyyy.MM.dd");
        } else if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
            return DateUtils.formatDate(data.getOpDate(), "yyyy.MM.dd");
        } else if (data.getIouKind() == IOUEnum.ElevBorrowV2.getValue()) {
            return DateUtils.formatDate(data.getScheduleReturnDate(), "yyyy.MM.dd");
        } else if (data.getIouKind() == IOUEnum.FdContract.getValue()) {
            String endReturnDate = data.getEndAlertDate();
            String returnMode = data.getReturnMode();
            String calcReturnDate = data.getNextReturnDate();
            // FdContract and FzContract always go through calcNextReturnDate, which returns null
            // when any of the three inputs is empty.
            return calcNextReturnDate(endReturnDate, calcReturnDate, returnMode);
        } else if (data.getIouKind() == IOUEnum.FzContract.getValue()) {
            String endReturnDate = data.getEndAlertDate();
            String returnMode = data.getReturnMode();
            String calcReturnDate = data.getNextReturnDate();
            return calcNextReturnDate(endReturnDate, calcReturnDate, returnMode);
        } else if (data.getIouKind() == IOUEnum.CreditCard.getValue()) {
            // CreditCard shows this month's due day while it is today or later, otherwise the same
            // day next month. For example, day 5 with today the 10th gives next month's 5th.
            String currDate = DateUtils.getCurrentDate("yyyy.MM.dd");
            int day = data.getReturnDatePerMonth();
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DATE, day);
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            String lastDate = format.format(cal.getTime());
            if (lastDate.compareTo(currDate) < 0) {
                cal.add(Calendar.MONTH, 1);
                lastDate = format.format(cal.getTime());
            }
            return lastDate;
        } else {
            // Kinds without a branch get null, which getDaysUntil later counts as 0 days.
            return null;
        }
    }

    /**
     * 按日期排序
     */
    public static void sortByDate(List<IouListItem> iouList) {
        // Sorts the list in place, ascending, by comparing NameMaskUtils.mask of each item's
        // getDate. Calling getDate here also resolves and caches each item's date. A null or empty
        // list is left as it is.
        if (iouList != null && !iouList.isEmpty()) {
            Collections.sort(iouList, new Comparator<IouListItem>() {
                @Override
                public int compare(IouListItem iou1, IouListItem iou2) {
                    String date1 = NameMaskUtils.mask(iou1.getDate());
                    String date2 = NameMaskUtils.mask(iou2.getDate());
                    return date1.compareTo(date2);
                }
            });
        }
    }

    /**
     * 计算下次归还日期
     *
     * @param endReturnDate 到期日
     * @param calcReturnDate 计算日，格式yyyy-MM-dd HH:mm:ss
     * @param returnMode 周期
     *
     * @return 下次归还日期，格式yyyy.MM.dd
     */
    private static String calcNextReturnDate(String endReturnDate, String calcReturnDate, String returnMode) {

        // Any empty input gives null instead of a date.
        if (TextUtils.isEmpty(endReturnDate)
                || TextUtils.isEmpty(calcReturnDate)
                || TextUtils.isEmpty(returnMode)) {
            return null;
        }

        // All three dates are reduced to yyyy.MM.dd strings so the checks below can compare them
        // as text. The zero-padded fixed-width fields keep text order equal to date order.
        String endDate = DateUtils.formatDate(endReturnDate, "yyyy.MM.dd");
        String currDate = DateUtils.getCurrentDate("yyyy.MM.dd");
        String calcDate = DateUtils.formatDate(calcReturnDate, "yyyy.MM.dd");

        if (currDate.compareTo(endDate) >= 0) {
            //当前日期比到期时间晚，则下次还款日就是到期时间
            return endDate;
        }

        if (calcDate.compareTo(currDate) >= 0) {
            //当前日期不晚于计算日，则下次还款日就是计算日
            //如果日期超过28日，则改为28日
            if (calcDate != null && calcDate.length() == 10) {
                try {
                    // Characters 8 to 10 of a yyyy.MM.dd string are the day. A parse failure
                    // leaves calcDate unclamped.
                    int day = Integer.parseInt(calcDate.substring(8, 10));
                    if (day > 28) {
                        calcDate = calcDate.substring(0, 8) + "28";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return calcDate;
        }

        // Past calc dates are rolled forward. The month gap from the calc month to the current
        // month is split into whole periods, the calc date is advanced by those periods, and one
        // more period is added if the result is still before today.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        int currYear = 0, currMonth = 0;
        String returnDate = "";
        try {
            //当前的年月
            currYear = cal.get(Calendar.YEAR);
            currMonth = cal.get(Calendar.MONTH);

            // calcReturnDate must match yyyy-MM-dd HH:mm:ss. Any other format throws here, and the
            // catch returns null.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date date = format.parse(calcReturnDate);
            cal.setTime(date);
            //计算月的年月、日
            int calcYear = cal.get(Calendar.YEAR);
            int calcMonth = cal.get(Calendar.MONTH);

            //两个时间相差的月数
            int subMonths = 0;
            // Calendar.MONTH is zero-based, but only differences are used, so the offset cancels.
            // For example, calc month index 10 of last year and current index 1 give 0 * 12 + (1 +
            // 12 - 10) = 3 months.
            if (currYear == calcYear) {
                //年相等，取月的差值
                subMonths = currMonth - calcMonth;
            } else if (currYear > calcYear) {
                //年不相等，则为计算年剩余的月数、中间整年的月数与今年已过月数之和
                subMonths = (currYear - calcYear - 1) * 12 + (currMonth + 12 - calcMonth);
            }


            //将计算日往前移动到28日，防止2月份的时候，跨越几个月
            int calcDay = cal.get(Calendar.DATE);
            if (calcDay > 28) {
                cal.set(Calendar.DATE, 28);
            }

            //月份跨度
            int monthCount = parseMonths(returnMode);
            //计算月和现在之前相差的月数，递增到还款日前
            int multiple = subMonths / (monthCount > 0 ? monthCount : 1);
            // Worked example: calc day 31 in month index 0 with mode m3, and today the 10th of
            // index 7 in the same year. subMonths is 7 and multiple is 7 / 3 = 2, so the date
            // moves 6 months to the 28th of index 6. That is before today, so one more period
            // gives the 28th of index 9, which is then checked against the end date.
            cal.add(Calendar.MONTH, monthCount * multiple);

            //计算后的还款日不能比现在早
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd");
            String calcedDate = format2.format(cal.getTime());
            if (calcedDate.compareTo(currDate) < 0) {
                cal.add(Calendar.MONTH, monthCount);
            }

            returnDate = format2.format(cal.getTime());
            // A result on or after the end date is replaced by the end date.
            if (returnDate.compareTo(endDate) >= 0) {
                //如果还款日期比到期日晚，则返回到期日
                return endDate;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return returnDate;

    }

    /**
     * 获取该日期离现在还有多少天
     */
    public static int getDaysUntil(String dateStr) {
        // Null or empty input counts as 0 days.
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        try {
            Calendar arrCal = Calendar.getInstance();
            // Only yyyy.MM.dd input parses. Anything else throws, and the catch returns 0.
            arrCal.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(dateStr));
            Calendar originCal = Calendar.getInstance();
            // Both calendars are set to midnight of their own day so the time of day does not
            // change the count. Leftover milliseconds are dropped by the division by 1000.
            originCal.set(arrCal.get(Calendar.YEAR),
                    arrCal.get(Calendar.MONTH),
                    arrCal.get(Calendar.DAY_OF_MONTH),
                    0, 0, 0);

            //起始时间的秒数
            long t1 = originCal.getTimeInMillis() / 1000;

            arrCal.setTimeInMillis(System.currentTimeMillis());
            Calendar todayCal = Calendar.getInstance();
            todayCal.set(arrCal.get(Calendar.YEAR),
                    arrCal.get(Calendar.MONTH),
                    arrCal.get(Calendar.DAY_OF_MONTH),
                    0, 0, 0);
            //结束时间的秒数
            long t2 = todayCal.getTimeInMillis() / 1000;

            // A positive result means the date is ahead and a negative one that it has passed.
            // Dividing seconds by 86400 truncates toward zero: a date 3 days ahead gives 259200 /
            // 86400 = 3, and yesterday gives -1.
            long dateTimeinterval = t1 - t2;
            return (int) (dateTimeinterval / (24 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 根据还有多少天还款的天数返回要显示的图标的资源id
     */
    private static int getRemindIcon(int daysCount) {
        // A negative count (overdue) is purple, 0 to 2 is red, 3 to 7 is yellow, and 8 or more is
        // white. For example, 7 days is yellow and 8 is white.
        if (daysCount < 0) {
            return R.drawable.jietiao_ic_remind_purple;
        } else if (daysCount <= 2) {
            return R.drawable.jietiao_ic_remind_red;
        } else if (daysCount <= 7) {
            return R.drawable.jietiao_ic_remind_yellow;
        } else {
            return R.drawable.jietiao_ic_remind_white;
        }
    }
}
