package com.hm.iou.professional;

import android.app.Application;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.BaseWebviewActivity;
import com.hm.iou.create.business.debtbook.edit.view.DebtEditActivity;
import com.hm.iou.create.business.debtbook.list.view.DebtBookListActivity;
import com.hm.iou.create.business.debtbook.text.view.DebTextListActivity;
import com.hm.iou.create.util.DebtBookDb;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.business.detail.v2.ElecBorrowDetailV2Activity;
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
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowSquareIndexActivity;
import com.hm.iou.loginmodule.business.email.BindEmailActivity;
import com.hm.iou.loginmodule.business.guide.view.GuideActivity;
import com.hm.iou.loginmodule.business.password.view.FindBySMSActivity;
import com.hm.iou.loginmodule.business.password.view.ResetLoginPsdActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByMobileActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByWXChatActivity;
import com.hm.iou.loginmodule.business.service.CustomerServiceActivity;
import com.hm.iou.loginmodule.business.tags.AddTagActivity;
import com.hm.iou.facecheck.FaceCheckManager;
import com.hm.iou.facecheck.UploadFaceCheckDataActivity;
import com.hm.iou.facecheck.authen.business.view.CareerTypeSelectActivity;
import com.hm.iou.facecheck.authen.business.view.CheckFaceCheckInfoActivity;
import com.hm.iou.news.business.detail.NewsDetailActivity;
import com.hm.iou.news.business.report.NewsReportActivity;
import com.hm.iou.game.business.launch.LaunchActivity;
import com.hm.iou.router.Router;
import com.sensetime.senseid.sdk.SenseIdActivity;
import com.welvarex.liveness.ui.LivenessActivity;
import com.hm.iou.environmentswitch.business.view.EnvironmentSwitchActivity;
import com.hm.iou.signature.business.view.CheckSignPsdActivity;
import com.hm.iou.signature.business.view.CheckSignPsdFromBottomActivity;
import com.hm.iou.signature.business.view.CheckSignPsdV2Activity;
import com.hm.iou.signature.business.view.RealFindSignPsdActivity;
import com.hm.iou.signature.business.view.ResetSignPsdActivity;
import com.hm.iou.signature.business.view.SetSignPsdActivity;
import com.hm.iou.signature.business.view.SignatureListActivity;
import com.hm.iou.userinfo.business.view.AuthenticationInfoActivity;
import com.hm.iou.userinfo.business.view.ChangeAliPayActivity;
import com.hm.iou.userinfo.business.view.ChangeEmailCompleteActivity;
import com.hm.iou.userinfo.business.view.ChangeEmailVerifyActivity;
import com.hm.iou.userinfo.business.view.ChangeMobileCompleteActivity;
import com.hm.iou.userinfo.business.view.ChangeMobileVerifyActivity;
import com.hm.iou.userinfo.business.view.CloseAccountActivity;
import com.hm.iou.userinfo.business.view.CloudSpaceActivity;
import com.hm.iou.userinfo.business.view.CouponListActivity;
import com.hm.iou.userinfo.business.view.ModifyNicknameAndSexActivity;
import com.hm.iou.userinfo.business.view.ModifyPasswordActivity;
import com.hm.iou.userinfo.business.view.MyIncomeActivity;
import com.hm.iou.userinfo.business.view.ProfileActivity;
import com.hm.iou.userinfo.business.view.TellNoAgreeReasonActivity;
import com.hm.iou.userinfo.business.view.TerminateServiceActivity;
import com.hm.iou.userinfo.business.view.UnbindWeixinActivity;
import com.hm.iou.userinfo.business.view.UserBankCardInfoActivity;
import com.hm.iou.userinfo.business.view.UserEmailInfoActivity;
import com.hm.iou.userinfo.business.view.UserHeaderDetailActivity;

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
        DebtBookDb.init(this);
        FaceCheckManager.init(this);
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
        router.register("iou/elec_borrow_detail_v2", ElecBorrowDetailV2Activity.class);
        router.register("iou/card_detail", CardDetailActivity.class);
        router.register("iou/paper_receive_detail", PaperReceiveDetailActivity.class);
        router.register("iou/paper_borrow_detail", PaperBorrowDetailActivity.class);
        router.register("iou/fd_contract_detail", FdContractDetailActivity.class);
        router.register("iou/zf_contract_detail", ZfContractDetailActivity.class);
        router.register("ioucode/qjcode_square_home", BorrowSquareIndexActivity.class);
        router.register("login/guide", GuideActivity.class);
        router.register("login/mobile", RegisterByMobileActivity.class);
        router.register("login/wx_register", RegisterByWXChatActivity.class);
        router.register("login/find_by_sms", FindBySMSActivity.class);
        router.register("login/reset_psd", ResetLoginPsdActivity.class);
        router.register("login/bind_email", BindEmailActivity.class);
        router.register("login/customer_service", CustomerServiceActivity.class);
        router.register("login/add_tag", AddTagActivity.class);
        router.register("main/index", MainActivity.class);
        router.register("iou_create/debt_book_list", DebtBookListActivity.class);
        router.register("iou_create/debt_edit", DebtEditActivity.class);
        router.register("iou_create/debt_text", DebTextListActivity.class);
        router.register("iou_create/select_type", com.hm.iou.create.business.type.SelectTypeActivity.class);
        router.register("iou_create/fdcontract_create_or_modic_receipt", com.hm.iou.create.business.fdcontract.CreateOrModicActivity.class);
        router.register("iou_create/card_create_or_modic_receipt", com.hm.iou.create.business.card.view.CreateOrModifyActivity.class);
        router.register("iou_create/paper_receive_create_or_modic_receipt", com.hm.iou.create.business.paperreceive.view.CreateOrModicActivity.class);
        router.register("iou_create/zfcontract_create_or_modic_receipt", com.hm.iou.create.business.zfcontract.view.CreateOrModicActivity.class);
        router.register("iou_create/agency_create_or_modic_receipt", com.hm.iou.create.business.agency.view.CreateOrModifyActivity.class);
        router.register("iou_create/paper_borrow_create_or_modic_receipt", com.hm.iou.create.business.paperborrow.view.CreateOrModicActivity.class);
        router.register("facecheck/authentication", CareerTypeSelectActivity.class);
        router.register("facecheck/checkLiveness", CheckFaceCheckInfoActivity.class);
        router.register("facecheck/scan_face", LivenessActivity.class);
        router.register("facecheck/upload_face_check_data", UploadFaceCheckDataActivity.class);
        router.register("facecheck/st/authentication", com.hm.iou.facecheck.sensetime.business.view.CareerTypeSelectActivity.class);
        router.register("facecheck/st/checkLiveness", com.hm.iou.facecheck.sensetime.business.view.CheckFaceCheckInfoActivity.class);
        router.register("facecheck/st/scan_face", SenseIdActivity.class);
        router.register("news/detail", NewsDetailActivity.class);
        router.register("news/report", NewsReportActivity.class);
        router.register("signature/set_sign_psd", SetSignPsdActivity.class);
        router.register("signature/reset_sign_psd", ResetSignPsdActivity.class);
        router.register("signature/check_sign_psd", CheckSignPsdActivity.class);
        router.register("signature/check_sign_psd_v2", CheckSignPsdV2Activity.class);
        router.register("signature/check_sign_psd_from_bottom", CheckSignPsdFromBottomActivity.class);
        router.register("signature/find_sign_psd", RealFindSignPsdActivity.class);
        router.register("signature/signature_list", SignatureListActivity.class);
        router.register("environment/switch", EnvironmentSwitchActivity.class);
        router.register("person/profile", ProfileActivity.class);
        router.register("person/user_avatar", UserHeaderDetailActivity.class);
        router.register("person/modify_nickname_sex", ModifyNicknameAndSexActivity.class);
        router.register("person/change_alipay", ChangeAliPayActivity.class);
        router.register("person/change_mobile_verify", ChangeMobileVerifyActivity.class);
        router.register("person/change_mobile_complete", ChangeMobileCompleteActivity.class);
        router.register("person/change_email_verify", ChangeEmailVerifyActivity.class);
        router.register("person/change_email_complete", ChangeEmailCompleteActivity.class);
        router.register("person/modify_password", ModifyPasswordActivity.class);
        router.register("person/unbind_weixin", UnbindWeixinActivity.class);
        router.register("person/setting", CloseAccountActivity.class);
        router.register("person/no_agree_reason", TellNoAgreeReasonActivity.class);
        router.register("person/terminate_service", TerminateServiceActivity.class);
        router.register("person/authentication_info", AuthenticationInfoActivity.class);
        router.register("person/bank_card_info", UserBankCardInfoActivity.class);
        router.register("person/email_info", UserEmailInfoActivity.class);
        router.register("person/cloud_space", CloudSpaceActivity.class);
        router.register("person/coupon_list", CouponListActivity.class);
        router.register("person/my_income", MyIncomeActivity.class);
        router.register("game/index", LaunchActivity.class);
    }
}
