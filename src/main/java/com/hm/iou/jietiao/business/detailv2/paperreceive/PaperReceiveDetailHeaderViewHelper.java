/*
 * Builds the header view for a paper-receipt detail screen and can render that view into a bitmap.
 * The constructor inflates the layout and binds the TextView fields, so fillData and captureBitmap
 * both depend on construction having finished. fillData moves the content below the status bar and
 * writes the record's modify time, things, receive date, both names and memo into the views.
 * captureBitmap draws the laid-out root view into a full-size bitmap and retries at half size when
 * the first allocation fails.
 */
package com.hm.iou.jietiao.business.detailv2.paperreceive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hm.iou.database.table.IouData;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.jietiao.bean.dict.ThingsTypeEnum;
import com.hm.iou.jietiao.business.comm.DateUtils;
import com.hm.iou.jietiao.business.comm.MoneyFormatter;
import com.hm.iou.professional.R;
import com.hm.iou.tools.StatusBarUtils;

public class PaperReceiveDetailHeaderViewHelper {

    @BindView(R.id.tv_iou_modify_time)
    TextView mTvModifyTime;
    @BindView(R.id.tv_iou_return_things)
    TextView mTvReturnThings;
    @BindView(R.id.tv_iou_return_things_yuan)
    TextView mTvYuan;
    @BindView(R.id.tv_iou_receive_time)
    TextView mTvRecevieTime;
    @BindView(R.id.tv_iou_loaner_name)
    TextView mTvLoaner;
    @BindView(R.id.tv_iou_borrower_name)
    TextView mTvBorrower;
    @BindView(R.id.tv_iou_receive_remark)
    TextView mTvRemark;

    private Context mContext;

    private View mRootView;

    public PaperReceiveDetailHeaderViewHelper(Context context) {
        mContext = context;
        // Inflated with no parent, so the root gets no layout params here; the caller obtains it
        // through getRootView and attaches it to a container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.jietiao_layout_paper_receive_detail, null);
        ButterKnife.bind(this, mRootView);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * 获取借条的长截图
     */
    public Bitmap captureBitmap() {
        // Width and height stay zero until the view has been measured and laid out, so calling
        // this before the header is on screen returns null.
        int w = mRootView.getWidth();
        int h = mRootView.getHeight();
        if (w == 0 || h == 0) {
            return null;
        }
        LogUtil.log("Width: %d, height: %d", w, h);
        // drawToBitmap returns null only when creating the bitmap throws, for example on
        // OutOfMemoryError. The retry halves each side, so 1080x6000 becomes 540x3000 and needs a
        // quarter of the memory.
        Bitmap bitmap = drawToBitmap(w, h, 1);
        if (bitmap != null) {
            return bitmap;
        }
        return drawToBitmap(w, h, 2);
    }

    public void fillData(IouData iouData) {
        View contentView = mRootView.findViewById(R.id.ll_iou_detail_content);
        // The cast requires the content view's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        int statusHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // The top margin changes only when a positive status bar height is reported; otherwise the
        // margin from the layout stays.
        if (statusHeight > 0) {
            layoutParams.topMargin = statusHeight;
            contentView.setLayoutParams(layoutParams);
        }
        mTvModifyTime.setText(DateUtils.formatDateTime(iouData.getLastModifyTime()));
        String things = iouData.getThingsName();
        // The unit label starts hidden and is shown only after the money amount has parsed and
        // been formatted.
        mTvYuan.setVisibility(View.GONE);
        if (iouData.getThingsType() != ThingsTypeEnum.Material.getValue()
                && iouData.getThingsType() == ThingsTypeEnum.Money.getValue()) {
            try {
                // For the money type, the things name holds the amount as text. Double.valueOf
                // throws on null or non-numeric text such as "abc"; the catch then leaves the raw
                // text in place and the unit label stays hidden.
                things = MoneyFormatter.formatMoney(Double.valueOf(things));
                mTvYuan.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        mTvReturnThings.setText(things);
        mTvRecevieTime.setText(DateUtils.formatDate(iouData.getOpDate()));
        mTvLoaner.setText(iouData.getLoanerName());
        mTvBorrower.setText(iouData.getBorrowerName());
        // A null or empty memo shows the placeholder "无".
        mTvRemark.setText(TextUtils.isEmpty(iouData.getMemo()) ? "无" : iouData.getMemo());
    }

    private Bitmap drawToBitmap(int w, int h, int scaleFactor) {
        Bitmap bitmap = null;
        try {
            // Integer division drops the remainder, so with scaleFactor 2 a width of 1081 gives
            // 540. The canvas scale below shrinks the drawing to match.
            bitmap = Bitmap.createBitmap(w / scaleFactor, h / scaleFactor, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / scaleFactor, 1f / scaleFactor);
            mRootView.draw(canvas);
        } catch (Exception | OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }
}
