/*
 * Binds each record row from a DebtListItem: the type icon, time, remark icon, location badge,
 * optional title and text, and an optional cover image. Every optional part is shown or hidden on
 * each bind, because BaseQuickAdapter reuses view holders across rows. The cover size is worked
 * out once in the constructor from the screen width and applied to every cover, so all covers
 * share one 16:9 box.
 */
package com.hm.iou.create.business.debtbook.list.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.ImageLoader;

/**
 * 借贷记录数据列表适配器
 */
public class DebtDataListAdapter extends BaseQuickAdapter<DebtListItem, BaseViewHolder> {

    private Context context;
    private int itemWidth;//图片的宽度
    private int itemHeight;//图片的高度

    public DebtDataListAdapter(Context context) {
        super(R.layout.ioucreate_item_debt_data_list_type, null);
        this.context = context;

        /**
         * 根据宽度，等比例的计算出图片的高度
         * 图片宽高比例为：16：9
         */
        itemWidth = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 15.0F);
        // Integer division drops the remainder. For example, a 1080px-wide screen at density 3
        // loses 45px to the 15dp margin, giving a width of 1035 and a height of 1035 * 9 / 16 =
        // 582.
        itemHeight = itemWidth * 9 / 16;
    }

    @Override
    protected void convert(BaseViewHolder helper, DebtListItem item) {
        helper.setImageResource(R.id.iv_typeIcon, item.getTypeIcon());
        helper.setText(R.id.tv_typeName, "");
        helper.setText(R.id.tv_time, item.getTime());
        helper.setImageResource(R.id.iv_remark, item.getRemarkIcon());
        // This registers the remark icon as a child view, so taps on it reach the adapter's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_remark);
        helper.setVisible(R.id.iv_location, item.isShowLocation());//是否显示定位的标签

        //标题
        String title = item.getTitle();
        //文字内容
        String iContent = item.getIContent();

        //标题
        if(TextUtils.isEmpty(title)){
            // setGone(id, false) hides the view, and the else branch shows it again. Both branches
            // are needed so a recycled row does not keep the previous item's visibility.
            helper.setGone(R.id.tv_title, false);
        }else{
            helper.setGone(R.id.tv_title, true);
            helper.setText(R.id.tv_title, item.getTitle());
        }

        //文字内容
        if (TextUtils.isEmpty(iContent)) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            helper.setText(R.id.tv_content, iContent);
        }

        //是否需要显示图片字段
        String coverUrl = item.getCoverUrl();
        LogUtil.log("封面图片地址" + coverUrl);

        if (!TextUtils.isEmpty(coverUrl)) {
            helper.setGone(R.id.iv_pic, true);
            //重新设置宽高
            ImageView imageView = helper.getView(R.id.iv_pic);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();//布局参数

            // The cover size is reapplied on every bind, because a reused holder may carry layout
            // params from an earlier row.
            lp.width = itemWidth;
            lp.height = itemHeight;
            imageView.setLayoutParams(lp);

            //加载封面图
            ImageLoader.getInstance(context).displayImage(coverUrl, helper.getView(R.id.iv_pic), R.drawable.uikit_bg_pic_loading_place, R.mipmap.ioucreate_ic_img_error);

        } else {
            // Hiding the image keeps a reused row from showing the previous item's cover.
            helper.setGone(R.id.iv_pic, false);
        }
    }
}
