/*
 * Builds the detail view of an electronic receipt. The constructor inflates a fixed layout and
 * binds its views through ButterKnife, and fillData writes one IouData record into them and
 * appends a square image for each attached file. The stored Context is reused by fillData to size
 * and create those image views and to load images. Parse failures on the amount and evidence-type
 * fields are caught and shown as raw text or a default instead of stopping the fill.
 */
package com.hm.iou.jietiao.business.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.ThingsTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.scancode.QRCodeEncoder;
import com.hm.iou.sharedata.dict.SubmitThingEvidenceTypeEnum;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.ImageLoader;

import java.util.List;

/**
 * 电子收条内容视图的帮助类
 *
 */

public class ElecReceiptDetailContentViewHelper {

    /**
     * Kept for fillData, which needs it for resources, DensityUtils, new ImageViews and the image
     * loader.
     */
    private Context context;
    private View rootView;

    @BindView(R.id.tv_iou_justice_id)
    TextView mTvJusticeIdTop;         //借条id
    @BindView(R.id.tv_iou_borrow_things_type)
    TextView mTvThingsType;           //物品类型
    @BindView(R.id.tv_iou_amount)
    TextView mTvBorrowAmount;         //借条本金
    @BindView(R.id.tv_iou_yuan)
    TextView mTvYuan;                 //元（物品存在的情况下不显示）
    @BindView(R.id.tv_legal_origination_name)
    TextView mTvLegalOriginationName; //法域名称
    @BindView(R.id.tv_iou_justice_time)
    TextView mTvVoucherTime;          //件接收时间
    @BindView(R.id.tv_iou_thing_evidence_type)
    TextView mTvThingEvidenceType;    //物品取证类型
    @BindView(R.id.tv_iou_remark)
    TextView mTvRemark;               //备注

    @BindView(R.id.tv_iou_signer_person_name)
    TextView mTvSignerPersonName;      //物品接收人
    @BindView(R.id.tv_iou_signer_person_mobile)
    TextView mTvSignerPersonMobile;    //物品接收人手机号
    @BindView(R.id.tv_iou_signer_time)
    TextView mTvSignerTime;            //物品接收时间

    @BindView(R.id.tv_iou_submit_person_name)
    TextView mTvSubmitPersonName;      //物品提交人
    @BindView(R.id.tv_iou_submit_person_mobile)
    TextView mTvSubmitPersonMobile;    //物品提交人手机号
    @BindView(R.id.tv_iou_submit_time)
    TextView mTvSubmitTime;            //物品提交时间

    @BindView(R.id.tv_iou_justice_id_bottom)
    TextView mTvJusticeIdBottom;       //凭证id
    @BindView(R.id.iv_iou_qrcode)
    ImageView mIvQrcode;

    @BindView(R.id.ll_image)
    LinearLayout mLlImage;


    public ElecReceiptDetailContentViewHelper(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.jietiao_layout_elec_receipt_detail, null);
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    public void fillData(IouData iouData) {
        mTvJusticeIdTop.setText("合同编号:" + iouData.getJusticeId());
        // Material items show the item name as plain text with the yuan suffix hidden. Otherwise
        // thingsName is read as a number: "1500" is formatted and the suffix shown. A value like
        // "abc", or null, throws inside Double.valueOf, and the raw value is shown while the
        // suffix keeps the visibility the layout or an earlier fill gave it.
        if (iouData.getThingsType() == ThingsTypeEnum.Material.getValue()) {//实物
            mTvThingsType.setText("递交物品（物件）");
            mTvBorrowAmount.setText(iouData.getThingsName());
            mTvYuan.setVisibility(View.GONE);
        } else {
            try {
                String formattedAmount = MoneyFormatter.formatMoney(Double.valueOf(iouData.getThingsName()));
                mTvBorrowAmount.setText(formattedAmount);
                mTvYuan.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                mTvBorrowAmount.setText(iouData.getThingsName());
            }
        }
        //法域名称
        mTvLegalOriginationName.setText(iouData.getJusticeOrgn());
        //件接收时间
        mTvVoucherTime.setText(DateUtils.formatDate(iouData.getJusticeTime(), "yyyy.MM.dd HH:mm"));
        //物品取证类型
        SubmitThingEvidenceTypeEnum type;
        // fieldThree holds the evidence type as an integer string. A non-numeric or null value, or
        // an exception from fromValue, falls back to Nothing, and the chosen type's description
        // fills the brackets.
        try {
            int evidenceTypeValue = Integer.parseInt(iouData.getFieldThree());
            type = SubmitThingEvidenceTypeEnum.Companion.fromValue(evidenceTypeValue);
        } catch (Exception e) {
            type = SubmitThingEvidenceTypeEnum.Nothing;
        }
        mTvThingEvidenceType.setText(String.format("【%s】凭证", type.getDes()));
        //备注
        mTvRemark.setText(iouData.getMemo());

        //物品接收人
        String signerName = iouData.getLoanerName();
        // The ID-card tail is appended only when the receiver name is non-empty; an empty or null
        // name is shown as it is, without the suffix.
        if (!TextUtils.isEmpty(iouData.getLoanerName())) {
            signerName = String.format("%s (身份证尾号%s)", iouData.getLoanerName(), iouData.getIdCardNum());
        }
        mTvSignerPersonName.setText(signerName);
        //物品接收人手机号
        String signerMobile = iouData.getFieldTwo();
        // A null or empty mobile shows the "none" marker; the submitter mobile below follows the
        // same rule.
        if (TextUtils.isEmpty(signerMobile)) {
            signerMobile = "无";
        }
        mTvSignerPersonMobile.setText(signerMobile);
        //物品接收时间
        mTvSignerTime.setText(DateUtils.formatDate(iouData.getOpDate(), "yyyy.MM.dd"));

        //物品提交人
        String submitPersonName = iouData.getBorrowerName();
        // Here fieldOne supplies the submitter's ID-card tail, and its emptiness, not the name's,
        // decides whether the suffix is added.
        String fieldOne = iouData.getFieldOne();
        if (!TextUtils.isEmpty(fieldOne)) {
            submitPersonName = String.format("%s (身份证尾号%s)", iouData.getBorrowerName(), fieldOne);
        }
        mTvSubmitPersonName.setText(submitPersonName);
        //物品提交人联系电话
        String submitPersonMobile = iouData.getOthersMobile();
        if (TextUtils.isEmpty(submitPersonMobile)) {
            submitPersonMobile = "无";
        }
        mTvSubmitPersonMobile.setText(submitPersonMobile);
        //物品提交时间
        mTvSubmitTime.setText(DateUtils.formatDate(iouData.getOpDate(), "yyyy.MM.dd"));

        //凭证id
        mTvJusticeIdBottom.setText("合同编号:" + iouData.getJusticeId());

        String qrCodeUrl = iouData.getShareUrl();
        try {
            // Encoder exceptions are printed and swallowed, so the QR view keeps its previous
            // bitmap.
            Bitmap bitmap = QRCodeEncoder.createQRCode(qrCodeUrl, 300, 300, null);
            mIvQrcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<IouData.FileEntity> fileEntities = iouData.getImageFiles();
        // Each image is a square whose side is the screen width in pixels minus dip2px of 80. For
        // example, if dip2px gives 240 on a 1080-pixel-wide screen, every image is 840 by 840.
        int itemWith = context.getResources().getDisplayMetrics().widthPixels
                - DensityUtils.dip2px(context, 80.0F);
        //材料图片
        if (fileEntities != null) {
            // mLlImage is not cleared first, so each fillData call appends its images after any
            // added by an earlier call. Entries with an empty value are skipped, and a null list
            // adds nothing.
            for (IouData.FileEntity fe : fileEntities) {
                String url = fe.value;
                if (!TextUtils.isEmpty(url)) {
                    ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(itemWith, itemWith);
                    // A top margin of dip2px of 25 separates each image from the view above it.
                    linearLayoutParams.setMargins(0, DensityUtils.dip2px(context, 25.0F), 0, 0);
                    iv.setLayoutParams(linearLayoutParams);

                    mLlImage.addView(iv);
                    // The view is added to the container before loading starts, and the loader is
                    // handed the loading-placeholder and error drawables along with the URL.
                    ImageLoader.getInstance(context).displayImage(url, iv,
                            R.drawable.uikit_bg_pic_loading_place,
                            R.drawable.uikit_bg_pic_loading_error);
                }
            }
        }
    }
}
