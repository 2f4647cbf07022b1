/*
 * Bottom panel under the type carousel that shows one of five sections at a time and turns taps on
 * its buttons, images and tip texts into navigation. The activity calls one of the show...Only
 * methods as the page changes, and each leaves one section VISIBLE and the rest INVISIBLE. The
 * single onClick dispatches by view id to router destinations, in-app web help pages, or finishing
 * the host activity. The backup section can also open a bottom dialog, built the first time it is
 * needed, that lists more backup kinds; its buttons reuse the same navigate helpers as the
 * section's images. Every constructor inflates the layout and binds the fields, so they are ready
 * before any show call.
 */
package com.hm.iou.create.business.type;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;
import com.hm.iou.uikit.dialog.BottomViewDialog;

public class SelectTypeBottomView extends FrameLayout {


    @BindView(R.id.ll_back_up_receipt)
    LinearLayout mLlBackUpReceipt; //备份凭条的LayoutView
    @BindView(R.id.ll_elec_borrow)
    LinearLayout mLlElecBorrow; //电子借条的LayoutView
    @BindView(R.id.ll_elec_receive)
    LinearLayout mLlElecReceive; //电子收条的LayoutView
    @BindView(R.id.ll_elec_qiantiao)
    LinearLayout mLlElecQiantiao; //电子签条的LayoutView
    @BindView(R.id.ll_debt)
    LinearLayout mLlDebt; //创建债务的LayoutView

    /**
     * Created on first use by showAllTypesDialog and reused after that; it stays null until the
     * backup button is first tapped.
     */
    BottomViewDialog dialog;

    /**
     * All three constructors run initViews, so a panel built from code or from XML gets the same
     * child layout.
     */
    public SelectTypeBottomView(Context context) {
        super(context);
        initViews();
    }

    public SelectTypeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectTypeBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void showAllTypesDialog() {
        // The content view and its listeners are set up only once; later calls just show the
        // cached dialog again.
        if (dialog == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ioucreate_dialog_bottom_view, null, false);
            // Each option dismisses the dialog before navigating, so it is not still open when the
            // user returns; the listeners read the dialog field at click time, after it has been
            // assigned below.
            contentView.findViewById(R.id.btn_fd_contract).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToFdContract();
                }
            });
            contentView.findViewById(R.id.btn_zf_contract).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToZfContract();
                }
            });
            contentView.findViewById(R.id.btn_paper_borrow).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToPaperBorrow();
                }
            });
            contentView.findViewById(R.id.btn_paper_receive).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToPaperReceive();
                }
            });
            contentView.findViewById(R.id.btn_platform_debt).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToAgencyReceipt();
                }
            });
            contentView.findViewById(R.id.btn_card_debt).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToCardReceipt();
                }
            });
            contentView.findViewById(R.id.btn_fun_borrow).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // This option routes directly instead of going through a navigate helper.
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou_create/fun_borrow_template").navigation(getContext());
                }
            });

            // The builder wraps the content view in a titled bottom dialog; the result is cached
            // in dialog so the next call skips this block.
            BottomViewDialog.BottomViewBuilder builder = new BottomViewDialog.BottomViewBuilder(getContext());
            builder.setTitle("所有支持备份的债务类型");
            builder.setContentView2(contentView);
            dialog = builder.create();
        }
        dialog.show();

    }

    private void navigateToAgencyReceipt() {
        Router.getInstance()
                .build("hmiou://m.54jietiao.com/iou_create/agency_create_or_modic_receipt")
                .navigation(getContext());
    }

    private void navigateToCardReceipt() {
        Router.getInstance()
                .build("hmiou://m.54jietiao.com/iou_create/card_create_or_modic_receipt")
                .navigation(getContext());
    }

    private void navigateToElecBorrow() {
        // Navigates to a separate check route first and passes the creation route as its url
        // extra, so creation is reached through that step; the borrow_create event is logged after
        // navigation starts.
        RouteBuilder rb = Router.getInstance()
                .build("hmiou://m.54jietiao.com/facecheck/checkLiveness");
        rb.withString("url", "hmiou://m.54jietiao.com/iou_create/elec_borrow_create_prepare");
        rb.navigation(getContext());
        EventTracker.trackEvent("borrow_create", "");
    }

    private void navigateToElecQiantiao() {
        // Same two-step routing as navigateToElecBorrow, but without a tracking event.
        RouteBuilder rb = Router.getInstance()
                .build("hmiou://m.54jietiao.com/facecheck/checkLiveness");
        rb.withString("url", "hmiou://m.54jietiao.com/iou_create/elec_qiantiao_create");
        rb.navigation(getContext());
    }

    private void navigateToElecReceive() {
        Router.getInstance()
                .build("hmiou://m.54jietiao.com/iou_create/elec_receive_create_or_modic_receipt")
                .navigation(getContext());
    }

    private void navigateToFdContract() {
        Router.getInstance()
                .build("hmiou://m.54jietiao.com/iou_create/fdcontract_create_or_modic_receipt")
                .navigation(getContext());
    }

    private void navigateToPaperBorrow() {
        Router.getInstance()
                .build("hmiou://m.54jietiao.com/iou_create/paper_borrow_create_or_modic_receipt")
                .navigation(getContext());
    }

    private void navigateToPaperReceive() {
        Router.getInstance()
                .build("hmiou://m.54jietiao.com/iou_create/paper_receive_create_or_modic_receipt")
                .navigation(getContext());
    }

    private void navigateToZfContract() {
        Router.getInstance()
                .build("hmiou://m.54jietiao.com/iou_create/zfcontract_create_or_modic_receipt")
                .navigation(getContext());
    }


    public void showBackupReceiptOnly() { //只显示凭条备份
        // INVISIBLE, unlike GONE, keeps each hidden section's space in the layout; each show
        // method sets all five sections, so exactly one is left visible whatever was shown before.
        mLlElecBorrow.setVisibility(View.INVISIBLE);
        mLlElecReceive.setVisibility(View.INVISIBLE);
        mLlElecQiantiao.setVisibility(View.INVISIBLE);
        mLlBackUpReceipt.setVisibility(View.VISIBLE);
        mLlDebt.setVisibility(View.INVISIBLE);
    }

    public void showElecBorrowOnly() { //只显示电子借条
        mLlElecBorrow.setVisibility(View.VISIBLE);
        mLlElecReceive.setVisibility(View.INVISIBLE);
        mLlElecQiantiao.setVisibility(View.INVISIBLE);
        mLlBackUpReceipt.setVisibility(View.INVISIBLE);
        mLlDebt.setVisibility(View.INVISIBLE);
    }

    public void showElecQiantiaoOnly() { //只显示电子签条
        mLlElecBorrow.setVisibility(View.INVISIBLE);
        mLlElecReceive.setVisibility(View.INVISIBLE);
        mLlElecQiantiao.setVisibility(View.VISIBLE);
        mLlBackUpReceipt.setVisibility(View.INVISIBLE);
        mLlDebt.setVisibility(View.INVISIBLE);
    }

    public void showElecReceiveOnly() { //只显示电子收条
        mLlElecBorrow.setVisibility(View.INVISIBLE);
        mLlElecReceive.setVisibility(View.VISIBLE);
        mLlElecQiantiao.setVisibility(View.INVISIBLE);
        mLlBackUpReceipt.setVisibility(View.INVISIBLE);
        mLlDebt.setVisibility(View.INVISIBLE);
    }

    public void showDebtOnly() { //只显示创建债务
        mLlElecBorrow.setVisibility(View.INVISIBLE);
        mLlElecReceive.setVisibility(View.INVISIBLE);
        mLlElecQiantiao.setVisibility(View.INVISIBLE);
        mLlBackUpReceipt.setVisibility(View.INVISIBLE);
        mLlDebt.setVisibility(View.VISIBLE);
    }

    @OnClick({
            R.id.btn_back_up, R.id.iv_back_up_jt, R.id.iv_back_up_fd, R.id.iv_back_up_fz, R.id.tv_back_up_tip,
            R.id.btn_create_elec_borrow, R.id.iv_elec_borrow, R.id.tv_elec_borrow_tip,
            R.id.iv_elec_receive, R.id.btn_create_elec_receive, R.id.iv_back_up_wd, R.id.iv_back_up_st, R.id.tv_elec_receive_tip, R.id.iv_back_up_kz, //备份债务
            R.id.btn_create_debt, R.id.iv_back_up_debt_rqz, R.id.iv_back_up_debt_qqz, R.id.iv_back_up_debt_jqz, R.id.iv_back_up_debt_ssj, R.id.tv_debt_book_tip, //创建债务
            R.id.btn_create_elec_qiantiao, R.id.iv_elec_qiantiao, R.id.tv_elec_qiantiao_tip, //电子签条
            R.id.btn_type_exit1, R.id.btn_type_exit2, R.id.btn_type_exit3, R.id.btn_type_exit4, R.id.btn_type_exit5
    })
    public void onClick(View v) {
        // Every id in the annotation above has a branch in this chain, so a new clickable id must
        // be added both to the annotation and here.
        int id = v.getId();
        if (R.id.btn_back_up == id) { //备份凭条
            // The backup button does not navigate by itself; it opens the dialog of all backup
            // kinds.
            showAllTypesDialog();
        } else if (R.id.btn_create_elec_borrow == id || R.id.iv_elec_borrow == id) { //电子借条
            navigateToElecBorrow();
        } else if (R.id.btn_create_elec_receive == id || R.id.iv_elec_receive == id) { //点击电子收条
            navigateToElecReceive();
        } else if (R.id.btn_create_debt == id) { //创建债务
            // Opens the debt edit route without query parameters, unlike the four debt image
            // shortcuts further down.
            Router.getInstance().build("hmiou://m.54jietiao.com/iou_create/debt_edit").navigation(getContext());
        } else if (R.id.btn_create_elec_qiantiao == id || R.id.iv_elec_qiantiao == id) { //电子签条
            navigateToElecQiantiao();
        } else if (R.id.btn_type_exit1 == id || R.id.btn_type_exit2 == id
                || R.id.btn_type_exit3 == id || R.id.btn_type_exit4 == id || R.id.btn_type_exit5 == id) { //退出
            // Only an Activity context can be finished; with any other context the tap does
            // nothing apart from the tracking below.
            Context c = getContext();
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }

            // Only the second exit button logs an event; the other four only close the activity.
            if (R.id.btn_type_exit2 == id) {
                EventTracker.trackEvent("borrow_exit", "");
            }
        } else if (R.id.iv_back_up_fd == id) { //备份凭条：房东合同
            // The single backup images skip the dialog and go straight to the same destinations
            // that the dialog buttons use.
            navigateToFdContract();
        } else if (R.id.iv_back_up_fz == id) { //备份凭条：房租合同
            navigateToZfContract();
        } else if (R.id.iv_back_up_jt == id) { //备份凭条：纸质凭条（借出）
            navigateToPaperBorrow();
        } else if (R.id.iv_back_up_st == id) { //备份凭条：纸质凭条（收到）
            navigateToPaperReceive();
        } else if (R.id.iv_back_up_wd == id) { //备份凭条：网贷凭条
            navigateToAgencyReceipt();
        } else if (R.id.iv_back_up_kz == id) { //备份凭条：款证
            navigateToCardReceipt();
        } else if (R.id.iv_back_up_debt_rqz == id) { //发起任欠债
            // The four debt shortcuts open the same edit route and differ only in debt_book_type,
            // and each passes clear_cache=true.
            Router.getInstance().build("hmiou://m.54jietiao.com/iou_create/debt_edit?debt_book_type=1&clear_cache=true").navigation(getContext());
        } else if (R.id.iv_back_up_debt_qqz == id) { //发起欠钱债
            Router.getInstance().build("hmiou://m.54jietiao.com/iou_create/debt_edit?debt_book_type=2&clear_cache=true").navigation(getContext());
        } else if (R.id.iv_back_up_debt_jqz == id) { //发起借钱债
            Router.getInstance().build("hmiou://m.54jietiao.com/iou_create/debt_edit?debt_book_type=3&clear_cache=true").navigation(getContext());
        } else if (R.id.iv_back_up_debt_ssj == id) { //发起时时记
            Router.getInstance().build("hmiou://m.54jietiao.com/iou_create/debt_edit?debt_book_type=0&clear_cache=true").navigation(getContext());
        } else if (R.id.tv_back_up_tip == id) { //备份凭条：说明
            // Tip texts open an in-app web help article through H5Launcher, a different article
            // for each section.
            H5Launcher.openUrl(getContext(), "https://h5.loanapp.example/appTopic/articleDetail.html?articleId=17");
        } else if (R.id.tv_elec_borrow_tip == id) { //电子借条：说明
            H5Launcher.openUrl(getContext(), "https://h5.loanapp.example/appTopic/articleDetail.html?articleId=18");
            // Of the tip texts, only the electronic-borrow one also logs an event.
            EventTracker.trackEvent("borrow_law_desc", "");
        } else if (R.id.tv_elec_receive_tip == id) { //电子收条：说明
            H5Launcher.openUrl(getContext(), "https://h5.loanapp.example/appTopic/articleDetail.html?articleId=19");
        } else if (R.id.tv_debt_book_tip == id) { //债务清账本：说明
            H5Launcher.openUrl(getContext(), "https://h5.loanapp.example/appTopic/articleDetail.html?articleId=20");
        } else if (R.id.tv_elec_qiantiao_tip == id) { //电子签条：说明
            H5Launcher.openUrl(getContext(), "https://h5.loanapp.example/appTopic/articleDetail.html?articleId=21");
        }
    }

    private void initViews() {
        // Inflated with this view as parent so the layout params resolve, but not attached, then
        // added with full width and wrapped height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ioucreate_item_select_type_bottom, this, false);
        this.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding comes after addView because it needs the inflated children; it sets both the
        // fields and the @OnClick handler, so every id in onClick's annotation has to exist in the
        // inflated layout.
        ButterKnife.bind(this, SelectTypeBottomView.this);
    }
}
