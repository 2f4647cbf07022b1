/*
 * Displays the progress of generating a document as a PDF, and a retry-or-give-up screen when
 * generation fails. The presenter drives the screen through the PdfSynthesisView callbacks
 * setTitle, setStep, setDesc, setImage and showError. Subclasses override getPdfType to choose the
 * document kind, which sets the top bar and failure wording, and override onRetry to restart the
 * work. The iou id comes from the launching intent and is kept across recreation through the
 * saved-instance bundle.
 */
package com.hm.iou.create.business.comm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.tools.ClipboardHelper;
import com.hm.iou.tools.NameMaskUtils;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.CommonDialog;

public class BasePdfCreateActivity<T extends PdfSynthesisPresenter> extends BaseActivity<T> implements View.OnClickListener, PdfSynthesisView {

    protected String iouId;
    /**
     * Shown on the failure screen and in the give-up dialog; showError replaces it with the masked
     * code it receives.
     */
    protected String errorCode = " #%S# ";
    /**
     * Has no binding because it lives in a ViewStub; it stays null until showErrorView first
     * inflates the stub.
     */
    LinearLayout errorView;
    @BindView(R.id.topBar)
    HMTopBarView mTopBarView;
    @BindView(R.id.ll_pdf_content)
    LinearLayout mLlPdfContent;
    @BindView(R.id.iv_pdf_anim)
    ImageView mIvAnim;
    @BindView(R.id.tv_pdf_progress_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pdf_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_pdf_progress_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_loading_circledot)
    LinearLayout mLlProgressCircleDot;

    @BindView(R.id.pb_pdf_progress)
    ProgressBar mPbProgress;


    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_create_pdf_v2;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        iouId = getIntent().getStringExtra("iou_id");
        // When the activity is recreated, the saved bundle takes precedence over the intent extra,
        // matching what onSaveInstanceState writes.
        if(savedInstanceState != null){
            this.iouId = savedInstanceState.getString("iou_id");
        }
        if (getPdfType() == 2) { //如果是合同，设置头部栏为"合同盖章"
            mTopBarView.setTitle("合同盖章");
        }
        //获得动画资源对象
        Animation rotateInfinitely = AnimationUtils.loadAnimation(this, R.anim.jietiao_from_right_to_left);
        //设置动画无限重复
        rotateInfinitely.setRepeatCount(Animation.INFINITE);
        //开始动画
        mLlProgressCircleDot.startAnimation(rotateInfinitely);
        //子类presenter获得类型
        mPresenter.setContractType(getPdfType());
    }

    @Override
    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    @Override
    public void setStep(int progress) {
        mPbProgress.setProgress(progress);
        // The label appends a percent sign to the same number given to the bar, so 45 reads 45%.
        mTvProgress.setText(progress + "%");
    }

    @Override
    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    @Override
    public void setImage(int resId) {
        mIvAnim.setImageResource(resId);
    }

    @Override
    public void showError(String errorCode, String message) {
        // %S upper-cases the masked code and the pattern wraps it in spaces and hash signs; the
        // stored text is what the error screen and the give-up dialog display.
        this.errorCode = String.format(" #%S# ", NameMaskUtils.mask(errorCode));

        // A null or empty message skips the toast, but the error screen is still shown.
        if (!TextUtils.isEmpty(message)) {
            toastMessage(message);
        }
        showErrorView(); // 每次失败显示的样式一样
    }

    /**
     * Values 0 to 3 select the borrowing-note, receipt, contract and debt-note wording in the
     * error title and the support message. Any other value leaves the title as laid out and uses
     * an empty category name. The base class returns 0.
     */
    protected int getPdfType(){ //返回值参考contractType
        return 0;
    }

    protected void showErrorView() {
        // A ViewStub can be inflated only once, so the inflated view is cached here and reused on
        // later failures.
        if (errorView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vb_pdf_error);
            errorView = (LinearLayout) viewStub.inflate();
        }
        // Swaps the progress content for the error view; hideErrorView reverses this.
        errorView.setVisibility(View.VISIBLE);
        mLlPdfContent.setVisibility(View.GONE);
        TextView tvErrorCode = (TextView) errorView.findViewById(R.id.tv_pdf_error_code);
        tvErrorCode.setText(errorCode);
        TextView tvErrorTitle = (TextView) errorView.findViewById(R.id.tv_pdf_error_title);
        if(getPdfType() == 0){
            tvErrorTitle.setText("借条生成失败");
        }else if(getPdfType() == 1){
            tvErrorTitle.setText("收条生成失败");
        }else if(getPdfType() == 2){
            tvErrorTitle.setText("合同生成失败");
        }else if(getPdfType() == 3){
            tvErrorTitle.setText("欠条生成失败");
        }
        View btnRetry = errorView.findViewById(R.id.btn_pdf_error_retry);
        btnRetry.setOnClickListener(this);

        View tvCustomerService = errorView.findViewById(R.id.tv_pdf_customer_service);
        tvCustomerService.setOnClickListener(this);

        View tvGiveUp = errorView.findViewById(R.id.tv_pdf_error_giveup);
        tvGiveUp.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("iou_id", this.iouId);
    }

    protected void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        mLlPdfContent.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a PdfSynthesisPresenter with this activity as both constructor arguments and casts it
     * to the type parameter T.
     */
    @Override
    protected T initPresenter() {
        return (T) new PdfSynthesisPresenter<>(this, this);
    }

    /**
     * Empty in the base class; the retry button and the give-up dialog's negative button both call
     * it.
     */
    protected void onRetry() {//重试

    }

    /**
     * An empty body swallows the back key, so pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pdf_error_retry) { //重试
            onRetry();
        } else if (v.getId() == R.id.tv_pdf_customer_service) { //弹出联系客服的提示
            // Maps the type to the category text placed in the support message; an unknown type
            // yields an empty string.
            final String cateName = getPdfType() == 0 ? "借条生成" : getPdfType() == 1 ? "收条生成" : getPdfType() == 2 ? "合同生成" :
                    (getPdfType() == 3 ? "欠条生成" : "");
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setTitle("勾搭客服");
            builder.setMessage(String.format("如果%s失败，您可以通过以下方式联系到我们客服：\n\n客服微信号：service_demo_01", cateName));
            builder.setNegativeButton("取消");
            builder.setPositiveButton("复制微信号");
            builder.setDialogClickListener(new CommonDialog.DialogClickListener() {

                @Override
                public void onPosClick() {
                    // Copies the support account id shown in the message to the clipboard.
                    ClipboardHelper.from(mContext).copyText("service_demo_01");
                }

                @Override
                public void onNegClick() {

                }
            });
            builder.create().show();

        } else if (v.getId() == R.id.tv_pdf_error_giveup) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setTitle("放弃重试");
            builder.setMessage("错误代号" + errorCode + "\n给您造成不便，我们深感歉意… \n\n客服微信号：service_demo_01");
            builder.setNegativeButton("继续重试");
            builder.setPositiveButton("退回首页");
            builder.setDialogClickListener(new CommonDialog.DialogClickListener() {

                @Override
                public void onPosClick() {
                    // The positive button leaves for the home page through the router, while the
                    // negative button calls onRetry just like the retry button does.
                    Router.getInstance().build("hmiou://m.router.example/main/index").navigation(mContext);
                }

                @Override
                public void onNegClick() {
                    onRetry();
                }
            });
            builder.create().show();
        }
    }
}
