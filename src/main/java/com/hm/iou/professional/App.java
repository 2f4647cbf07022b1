package com.hm.iou.professional;

import android.app.Application;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.BaseWebviewActivity;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.business.detailv2.card.CardDetailActivity;
import com.hm.iou.jietiao.business.detailv2.paperreceive.PaperReceiveDetailActivity;
import com.hm.iou.jietiao.business.detailv2.paperborrow.PaperBorrowDetailActivity;
import com.hm.iou.jietiao.business.detailv2.fdcontract.FdContractDetailActivity;
import com.hm.iou.jietiao.business.detailv2.zfcontract.ZfContractDetailActivity;
import com.hm.iou.jietiao.business.draft.view.DraftListActivity;
import com.hm.iou.jietiao.business.econtract.EContractActivity;
import com.hm.iou.jietiao.business.detailv2.transfer.IouTransferActivity;
import com.hm.iou.jietiao.business.detail.v2.RefuseIouActivity;
import com.hm.iou.jietiao.business.detail.v2.WarningNotAuthActivity;
import com.hm.iou.search.business.search.view.SearchActivity;
import com.hm.iou.search.business.elecborrow.view.GetElecBorrowActivity;
import com.hm.iou.search.business.elecreceive.view.GetElecReceiveActivity;
import com.hm.iou.search.business.receivev2.ElecReceiveRefusedActivity;
import com.hm.iou.search.business.receivev2.ElecReceiveRestrictActivity;
import com.hm.iou.homedialog.business.HomeBorrowApplyActivity;
import com.hm.iou.jietiao.business.detailv2.elec.qiantiao.view.QiantiaoRefuseActivity;
import com.hm.iou.loginmodule.business.email.BindEmailActivity;
import com.hm.iou.loginmodule.business.guide.view.GuideActivity;
import com.hm.iou.loginmodule.business.password.view.FindBySMSActivity;
import com.hm.iou.loginmodule.business.password.view.ResetLoginPsdActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByMobileActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByWXChatActivity;
import com.hm.iou.loginmodule.business.service.CustomerServiceActivity;
import com.hm.iou.loginmodule.business.tags.AddTagActivity;
import com.hm.iou.router.Router;

/**
 * The Application: sets up the framework (settings with the API server, the IOU database) and
 * registers the screen of each route path.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new BaseBizAppLike(this);
        IouDbHelper.init(this);
        registerRoutes(Router.getInstance());
    }

    /** hmiou://<host>/<path> opens the screen registered for the path. */
    static void registerRoutes(Router router) {
        router.register("webview/index", BaseWebviewActivity.class);
        router.register("jietiao/draft_list", DraftListActivity.class);
        router.register("jietiao/econtract", EContractActivity.class);
        router.register("jietiao/iou_transfer", IouTransferActivity.class);
        router.register("jietiao/refuse_iou", RefuseIouActivity.class);
        router.register("jietiao/warning_not_auth", WarningNotAuthActivity.class);
        router.register("search/index", SearchActivity.class);
        router.register("search/get_elec_borrow", GetElecBorrowActivity.class);
        router.register("search/get_elec_receive", GetElecReceiveActivity.class);
        router.register("search/elec_receive_refused", ElecReceiveRefusedActivity.class);
        router.register("search/elec_receive_restrict", ElecReceiveRestrictActivity.class);
        router.register("homedialog/borrow_apply", HomeBorrowApplyActivity.class);
        router.register("jietiao/qiantiao_refuse", QiantiaoRefuseActivity.class);
        router.register("iou/card_detail", CardDetailActivity.class);
        router.register("iou/paper_receive_detail", PaperReceiveDetailActivity.class);
        router.register("iou/paper_borrow_detail", PaperBorrowDetailActivity.class);
        router.register("iou/fd_contract_detail", FdContractDetailActivity.class);
        router.register("iou/zf_contract_detail", ZfContractDetailActivity.class);
        router.register("login/guide", GuideActivity.class);
        router.register("login/mobile", RegisterByMobileActivity.class);
        router.register("login/wx_register", RegisterByWXChatActivity.class);
        router.register("login/find_by_sms", FindBySMSActivity.class);
        router.register("login/reset_psd", ResetLoginPsdActivity.class);
        router.register("login/bind_email", BindEmailActivity.class);
        router.register("login/customer_service", CustomerServiceActivity.class);
        router.register("login/add_tag", AddTagActivity.class);
        router.register("main/index", MainActivity.class);
    }
}
