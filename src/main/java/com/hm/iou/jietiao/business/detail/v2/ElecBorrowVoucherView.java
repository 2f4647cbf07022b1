/*
 * Builds and maintains the voucher section of an electronic IOU detail page: an inflated layout
 * holding a contract list, an evidence list, a retry button and an optional membership panel.
 * Clicks and lifecycle calls go to ElecBorrowVoucherPresenter, which loads data and calls back
 * through the IElecBorrowVoucherView methods such as showVouchers, setRetryVisibility and the
 * dialog methods. Each showVouchers call clears both lists and rebuilds one VoucherItemHolder row
 * per contract or evidence item. Opening an item marked as newly added sets needsRefresh, so a
 * later refreshIfNeeded reloads once. Picked images come back through onActivityResult, are
 * compressed, and are sent to the upload screen.
 */
package com.hm.iou.jietiao.business.detail.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.photo.PhotoUtils;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.bean.IOUExtResult;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;
import com.hm.iou.tools.NameMaskUtils;
import com.hm.iou.tools.ToastUtil;
import com.hm.iou.uikit.dialog.CommonDialog;
import com.hm.iou.user.UserManager;

import java.io.File;
import java.util.List;

/**
 * @Description: 电子借条详情页 - 借款凭证（包含电子合同+借款凭证）
 */
public class ElecBorrowVoucherView implements View.OnClickListener, IElecBorrowVoucherView {

    /**
     * Host activity, used for inflation, dialogs, string resources, navigation and toasts, and
     * also handed to the presenter.
     */
    private BaseActivity context;

    /**
     * Supplies the current IOU id and data on demand, so each click reads the current values
     * instead of values cached at construction.
     */
    private IouDetailCallback callback;

    private LinearLayout rootLayout;

    /**
     * Receives the main PDF row and any extra contract rows, and is emptied at the start of every
     * showVouchers call.
     */
    private LinearLayout contractContainer;

    /**
     * Receives one row per evidence item, and is also emptied on every showVouchers call.
     */
    private LinearLayout imageContainer;

    private Button retryButton;

    private ElecBorrowVoucherPresenter presenter;

    /**
     * Built lazily on the first showEvidenceDialog call and reused after that, so its title, text
     * and email reflect the IOU data as it was at that first call.
     */
    private SignDialog uploadDialog;

    /**
     * Set when the user opens a contract or evidence item marked as newly added, and cleared by
     * both refreshIfNeeded and refresh, so at most one deferred reload is pending at a time.
     */
    private boolean needsRefresh = false;

    /**
     * Created by the first showVouchers result whose main permission is 2 and appended to the end
     * of rootLayout; later results only toggle its visibility, so it is never added twice.
     */
    private MembershipServiceView membershipView;

    public ElecBorrowVoucherView(BaseActivity context, IouDetailCallback callback) {
        this.context = context;
        this.callback = callback;
        // Inflated without a parent; the host gets it through getView and attaches it itself.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.jietiao_layout_elec_borrow_detail_voucher_v2, null);

        contractContainer = (LinearLayout) rootLayout.findViewById(R.id.ll_voucher_contract_container);

        imageContainer = (LinearLayout) rootLayout.findViewById(R.id.ll_voucher_image_container);

        rootLayout.findViewById(R.id.ll_voucher_add).setOnClickListener(this);

        rootLayout.findViewById(R.id.btn_voucher_refresh).setOnClickListener(this);
        retryButton = (Button) rootLayout.findViewById(R.id.btn_voucher_retry);
        retryButton.setOnClickListener(this);

        // Created last, after every view field is set, since this object is passed to it as its
        // view.
        presenter = new ElecBorrowVoucherPresenter(context, this, callback);
    }

    /**
     * Passes false for showHint, and only when an opened item was marked as new; the flag is
     * cleared before loading so repeated calls start at most one reload.
     */
    public void refreshIfNeeded() {
        if (needsRefresh) {
            needsRefresh = false;
            presenter.loadVouchers(callback.getIouId(), false);
        }
    }

    @Override
    public void showNoPermissionDialog() {
        // Modal choice for a user without permission to view this IOU. The positive button asks
        // the callback to remove the contract, the negative button does nothing, and neither back
        // nor an outside tap dismisses the dialog.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.setTitle("无权查看");
        builder.setMessage(context.getString(R.string.jietiao_no_permission));
        builder.setPositiveButton("立即删除");
        builder.setNegativeButton("继续退出");
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPosClick() {
                callback.removeContract();
            }

            @Override
            public void onNegClick() {

            }
        });
        // 3 is the value of Gravity.LEFT, so the message is left-aligned.
        builder.setMessageGravity(3);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        CommonDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Three buttons share this listener: add voucher, retry after a failed load, and manual
        // refresh; only the manual refresh passes true for showHint.
        if (v.getId() == R.id.ll_voucher_add) {
            //上传证据
            presenter.onAddVoucherClick();
        } else if (v.getId() == R.id.btn_voucher_retry) {
            //点击重试
            setRetryVisibility(View.GONE);
            // The retry button is hidden first so that it does not stay on screen while the reload
            // runs.
            refresh(false);
        } else if (v.getId() == R.id.btn_voucher_refresh) {
            //手动刷新
            refresh(true);
        }
    }

    @Override
    public void showRealNameDialog() {
        // Uses the same non-cancelable pattern as the permission dialog; the positive button
        // routes to the face-check authentication page and the negative button only closes the
        // dialog.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.setTitle("实名认证");
        builder.setMessage(context.getString(R.string.jietiao_realname_hint));
        builder.setPositiveButton("立即实名");
        builder.setNegativeButton("放弃实名");
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPosClick() {
                Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/authentication")
                        .navigation(context);
            }

            @Override
            public void onNegClick() {

            }
        });
        builder.setMessageGravity(3);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    public View getView() {
        return rootLayout;
    }

    public void onDestroy() {
        presenter.onDestroy();
    }

    /**
     * Unlike refreshIfNeeded, this always loads, and it drops any pending deferred reload because
     * this load replaces it.
     */
    public void refresh(boolean showHint) {
        needsRefresh = false;
        presenter.loadVouchers(callback.getIouId(), showHint);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful pick for the presenter's REQ_SELECT_IMAGE request; a cancelled
        // pick or null data is ignored.
        if (requestCode == ElecBorrowVoucherPresenter.REQ_SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            //选择图片
            String mPath = data.getStringExtra("extra_result_selection_path_first");

            // The first selected path is compressed before upload, and the upload screen opens
            // only from the success callback, so nothing is uploaded unless compression reports
            // success.
            PhotoUtils.compressPic(context, mPath, new PhotoUtils.CompressListener() {
                @Override
                public void onCompressPicSuccess(File file) {
                    LogUtil.log("图片压缩成功....");

                    ImageGalleryLauncher.launchImageUpload(context, callback.getIouId(), "file://" + file.getAbsolutePath(), null, "");
                }
            });


        }
    }

    /**
     * A single voucher row with an icon, a name and a description badge, whose clicks go to a
     * listener set for that row. A new holder is created for every row on each rebuild, and no
     * holder is recycled.
     */
    class VoucherItemHolder implements View.OnClickListener {

        /**
         * Stays null until setClickListener is called; clicks before then are ignored.
         */
        View.OnClickListener clickListener;

        View itemView;

        ImageView iconView;

        TextView nameView;

        TextView descView;

        public VoucherItemHolder(Context context) {
            itemView = LayoutInflater.from(context).inflate(R.layout.jietiao_item_iou_elecborrow_detail_voucher, null);
            iconView = (ImageView) itemView.findViewById(R.id.iv_voucher_type);
            nameView = (TextView) itemView.findViewById(R.id.tv_voucher_name);
            descView = (TextView) itemView.findViewById(R.id.tv_voucher_desc);

            itemView.setOnClickListener(this);
        }

        /**
         * The icon is a drawable resource id, and the name and description are shown as given.
         */
        void bind(int icon, CharSequence name, CharSequence desc) {
            iconView.setImageResource(icon);
            nameView.setText(name);
            descView.setText(desc);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        /**
         * textColor is an ARGB color value, not a resource id. Background 0 means plain text with
         * no padding. Otherwise the padding is 5dp on each side, e.g. density 3 gives 15px.
         */
        void setStyle(int backgroundRes, int textColor) {
            descView.setBackgroundResource(backgroundRes);
            descView.setTextColor(textColor);
            if (backgroundRes == 0) {
                descView.setPadding(0, 0, 0, 0);
            } else {
                int horizontalPadding = (int) (context.getResources().getDisplayMetrics().density * 5);
                descView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            }
        }

        void setClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }
    }

    @Override
    public void showVouchers(IOUExtResult data, boolean showNoVoucherToast) {
        // Both lists are cleared first so that repeated loads replace the rows instead of
        // appending duplicates.
        contractContainer.removeAllViews();
        imageContainer.removeAllViews();

        final String pdfUrl = data.getPdfUrl();
        final String pdfName = data.getPdfTitle();
        String pdfContent = data.getPdfContent();

        // The main contract row appears only when a PDF URL is present, and its title and content
        // come straight from the result.
        if (!TextUtils.isEmpty(pdfUrl)) {
            final VoucherItemHolder holder = new VoucherItemHolder(context);
            holder.bind(R.mipmap.jietiao_ic_pdf, pdfName, pdfContent);
            holder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openPdf(callback.getIouId(), pdfUrl);
                }
            });

            contractContainer.addView(holder.itemView);
        }

        final List<IOUExtResult.ExtContract> pdfList = data.getExContractList();
        List<IOUExtResult.ExtEvidence> evidenceList = data.getExEvidenceList();

        // Each extra contract gets a row whose badge depends on its status; any status other than
        // 1, 2 or 4 keeps the contract's own content in plain gray text.
        if (pdfList != null && !pdfList.isEmpty()) {
            //展示合同列表
            for (final IOUExtResult.ExtContract contract : pdfList) {
                VoucherItemHolder holder = new VoucherItemHolder(context);

                //status：1:限时签约; 2:最新收录; 4:过期未签
                String desc = contract.getContent();
                holder.setStyle(0, 0xFF9B9B9B);

                // Status 1 gets a filled white-text badge reading 限时签约, status 2 a main-color
                // badge reading 最新收录, and status 4 plain red text reading 过期未签; each of these
                // replaces the server content.
                if (contract.getStatus() == 1) {
                    holder.setStyle(R.drawable.uikit_selector_btn_weixin_small, 0xFFFFFFFF);
                    desc = "限时签约";
                } else if (contract.getStatus() == 2) {
                    holder.setStyle(R.drawable.uikit_selector_btn_main_small, 0xFF111111);
                    desc = "最新收录";
                } else if (contract.getStatus() == 4) {
                    holder.setStyle(0, 0xFFEF5350);
                    desc = "过期未签";
                }

                holder.bind(R.mipmap.jietiao_ic_pdf, contract.getTitle(), desc);
                holder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //最新收录的合同，点击后返回时需要刷新
                        if (contract.getStatus() == 2) {
                            needsRefresh = true;
                        }

                        presenter.openContract(callback.getIouId(), contract);
                    }
                });
                contractContainer.addView(holder.itemView);
            }
        }


        // Counts evidence items whose checked value is 0. For example, two such items produce the
        // toast 有2份最新收录的凭证, whatever the value of showNoVoucherToast.
        int latestNum = 0;
        if (evidenceList != null && !evidenceList.isEmpty()) {
            //展示收款/汇款凭证列表
            for (final IOUExtResult.ExtEvidence evidence : evidenceList) {
                VoucherItemHolder holder = new VoucherItemHolder(context);
                int type = evidence.getType();
                // The name falls back by type (1, 2, 3, or a generic label for any other type) and
                // is then replaced by any non-empty name from the server. For example, type 1 with
                // an empty name shows 汇款凭证.
                String name = "其他凭证";
                if (type == 1) {
                    name = "汇款凭证";
                } else if (type == 2) {
                    name = "收款凭证";
                } else if (type == 3) {
                    name = "支付宝回单";
                }
                if (!TextUtils.isEmpty(evidence.getName())) {
                    name = evidence.getName();
                }

                // fileType 2 gets the PDF icon and any other value gets the JPG icon; unchecked
                // items show 最新收录 instead of their content.
                holder.bind(evidence.getFileType() == 2 ? R.mipmap.jietiao_ic_pdf : R.mipmap.jietiao_ic_jpg,
                        name, evidence.getChecked() == 0 ? "最新收录" : evidence.getContent());

                if (evidence.getChecked() == 0) {
                    //未查看的最新收录
                    holder.setStyle(R.drawable.uikit_selector_btn_main_small, 0xFF111111);
                    latestNum++;
                } else {
                    holder.setStyle(0, 0xFF9B9B9B);
                }

                // Opening an unchecked item schedules a reload through needsRefresh, and the
                // justice id is read from the IOU data at click time.
                holder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (evidence.getChecked() == 0) {
                            needsRefresh = true;
                        }

                        presenter.openEvidence(callback.getIouId(), callback.getIouData().getJusticeId(), evidence);
                    }
                });
                imageContainer.addView(holder.itemView);
            }
        }

        // The count toast takes priority; the no-new-vouchers toast appears only when nothing is
        // new and the caller asked for it.
        if (latestNum > 0) {
            ToastUtil.showMessage(context, String.format("有%d份最新收录的凭证", latestNum));
        } else if (showNoVoucherToast) {
            ToastUtil.showMessage(context, "没有新凭证");
        }

        // Main permission 2 shows the membership panel; any other value hides the panel if it was
        // created earlier.
        if (data.getMainPermission() == 2) {
            if (membershipView == null) {
                membershipView = new MembershipServiceView(context, callback);
                rootLayout.addView(membershipView.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            membershipView.setVisibility(View.VISIBLE);
        } else {
            if (membershipView != null) {
                membershipView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setRetryVisibility(int visibility) {
        retryButton.setVisibility(visibility);
    }

    @Override
    public void showEvidenceDialog() {
        if (uploadDialog == null) {
            //我自己的手机号
            String myPhone = UserManager.getInstance(context).getUserInfo().getMobile();
            IouData iouData = callback.getIouData();
            // The email defaults to the borrower's, or is empty when there is no IOU data; the
            // lender branch below switches it to the loaner's email.
            String email = iouData != null ? iouData.getBorrowerEmail() : "";
            // The role comes from masking the user's own phone with NameMaskUtils and comparing it
            // with the borrower mobile. A mismatch means lender, while a match or missing IOU data
            // means borrower.
            String title;
            String content;
            //判断我是否是借款人
            if (iouData != null && !NameMaskUtils.mask(myPhone).equals(iouData.getBorrowerMobile())) {
                //我是出借人，则可以上传汇款凭证
                email = iouData.getLoanerEmail();
                title = "我是“出借人”";
                content = "管家提醒：“电子合同”加“汇款凭证”，遇到分歧时就能快速举证，建议及时上传。";
            } else {
                //我是借款人,则可以上传还款凭证
                title = "我是“借款人”";
                content = "管家提醒：“电子合同”加“还款凭证”，遇到分歧时就能快速举证，建议及时上传。";
            }

            SignDialog.UploadOptionsDialogBuilder builder = new SignDialog.UploadOptionsDialogBuilder(context);
            builder.title(title);
            builder.content(content);
            uploadDialog = builder.build();

            // Copied into a final local so that the anonymous listener can capture it.
            final String finalEmail = email;
            uploadDialog.setListener(new SignDialog.UploadOptionListener() {
                @Override
                public void onOptionSelected(int tag) {

                    // Tags come from SignDialog: 0 opens email retrieval, 1 opens the PDF upload
                    // page, 2 opens the image picker, and 3 is only logged.
                    if (tag == 0) {
                        //通过邮箱获取凭证
                        if (callback == null) {
                            return;
                        }

                        IouData iouData = callback.getIouData();
                        if (iouData == null) {
                            return;
                        }
                        // Builds the H5 receipt page URL from the captured email and the current
                        // justice id, then opens it through the web view route.
                        StringBuffer sbUrl = new StringBuffer()
                                .append(BaseBizAppLike.getInstance().getH5Server())
                                .append("/apph5/iou-case/alipay-receipt.html")
                                .append("?email=").append(finalEmail)
                                .append("&contractId=").append(iouData.getJusticeId());
                        RouteBuilder builder1 = Router.getInstance().build("hmiou://m.54jietiao.com/webview/index");
                        builder1.withString("url", sbUrl.toString());
                        builder1.navigation(context);
                    } else if (tag == 1) {
                        //上传PDF
                        RouteBuilder builder1 = Router.getInstance().build("hmiou://m.54jietiao.com/webview/index");
                        // Opens the PDF proof page on the same H5 server through the web view
                        // route.
                        builder1.withString("url", BaseBizAppLike.getInstance().getH5Server() + "/apph5/iou-econtract/app-elc-proof.html");
                        builder1.navigation(context);

                    } else if (tag == 2) {
                        //上传图片
                        presenter.selectImage();
                    } else if (tag == 3) {
                        //暂时无法提供凭证
                        LogUtil.log("暂时无法提供凭证");
                    }
                }
            });
        }

        // Shown on every call, whether the dialog was just built or is being reused.
        uploadDialog.show();
    }
}
