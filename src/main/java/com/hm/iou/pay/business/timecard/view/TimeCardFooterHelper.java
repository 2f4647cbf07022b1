/*
 * Builds one footer view for the recharge list and fills its package container with one of two
 * contents: up to three tappable package items, or a single item that summarises the user's card.
 * Both show methods clear the container first, so whichever is called last decides what the footer
 * shows. The caller adds getFooterView() to its list once and then calls a show method whenever
 * data arrives. Package taps open the package stored on the item's tag through VipCardNavigator,
 * and the card-summary tap opens VipCardDetailActivity.
 */
package com.hm.iou.pay.business.timecard.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.VipCardNavigator;
import com.hm.iou.pay.bean.VipCardPackageBean;
import com.hm.iou.pay.bean.VipCardUseBean;
import com.hm.iou.pay.bean.VipCardUseInfo;
import com.hm.iou.pay.common.TimeCardBackgroundResolver;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;

import java.util.List;

public class TimeCardFooterHelper {
    private Context context;
    private View footerView;
    private LinearLayout packageContainer;

    public TimeCardFooterHelper(Context context) {
        this.context = context;
        // Inflated with no parent, so the root's layout params come from whatever container later
        // adds this footer.
        footerView = LayoutInflater.from(this.context)
                .inflate(R.layout.pay_item_time_card_recharge_footer, null, false);
        packageContainer = (LinearLayout) footerView.findViewById(R.id.ll_vip_card_package_content);
    }

    /**
     * 获取Footer布局view
     */
    public View getFooterView() {
        return footerView;
    }

    /**
     * 显示充值卡支持的套餐列表，最多显示3个
     */
    public void showCardPackages(List<VipCardPackageItem> itemList) {
        // Clearing first keeps repeated calls from stacking items, and a null or empty list leaves
        // the footer blank.
        packageContainer.removeAllViews();
        if(itemList == null || itemList.isEmpty()) {
            return;
        }
        // The loop stops at three, so a list of five shows only indexes 0, 1 and 2.
        for(int i = 0; i < 3 && i < itemList.size(); i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.pay_item_vip_card_package, null);
            TextView tvCardName = (TextView) itemView.findViewById(R.id.tv_card_name);
            TextView tvCardMoney = (TextView) itemView.findViewById(R.id.tv_card_money);
            TextView tvCardDesc = (TextView) itemView.findViewById(R.id.tv_card_desc);
            TextView tvCardTag = (TextView) itemView.findViewById(R.id.tv_card_tag);
            VipCardPackageItem item = itemList.get(i);
            tvCardName.setText(item.getName());
            tvCardMoney.setText(item.getMoney());
            tvCardDesc.setText(item.getDesc());
            tvCardTag.setVisibility(item.isShowTag() ? View.VISIBLE : View.INVISIBLE);
            // Zero width with weight 1 makes the item views share the container's width equally by
            // weight.
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLp.weight = 1;
            packageContainer.addView(itemView, itemLp);

            //添加空的间隔，最后一个之后不加
            if(i < 2 && i < itemList.size() - 1) {
                View divider = new View(context);
                LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 10.0F), 10);
                packageContainer.addView(divider, dividerLp);
            }

            // The bean rides on the view's tag, so the listener reads it back from the clicked
            // view instead of capturing the loop variable.
            itemView.setTag(item.getPackageBean());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipCardPackageBean packageBean = (VipCardPackageBean) v.getTag();
                    VipCardNavigator.openCardPackage(context, packageBean);
                }
            });
        }
    }

    /**
     * 显示我的充值卡信息
     */
    public void showUseInfo(VipCardUseBean useBean) {
        packageContainer.removeAllViews();
        // useBean itself must be non-null because it is dereferenced here, while a null useInfo
        // just leaves the footer empty.
        VipCardUseInfo useInfo = useBean.getUseInfo();
        if(useInfo == null) {
            return;
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.pay_item_vip_card_info, null);
        TextView tvCardName = (TextView) itemView.findViewById(R.id.tv_card_name);
        TextView tvCardRecord = (TextView) itemView.findViewById(R.id.tv_card_record);
        TextView tvCardTimeRange = (TextView) itemView.findViewById(R.id.tv_card_timerange);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipCardDetailActivity.class);
                context.startActivity(intent);
            }
        });
        // The card's background drawable is picked from its content text, the same text shown as
        // its name.
        itemView.setBackgroundResource(TimeCardBackgroundResolver.resolveBackground(useInfo.getContent()));
        tvCardName.setText(useInfo.getContent());
        // With 2 used out of 10 this reads "使用记录（2/10）". %d needs integer-typed counts, or format
        // throws.
        tvCardRecord.setText(String.format("使用记录（%d/%d）", useInfo.getUsedCount(), useInfo.getAllCount()));
        String beginTime = useInfo.getBeginTime();
        String endTime = useInfo.getEndTime();
        // Both ends go through formatDate, so a null time prints as "null" in the range text.
        tvCardTimeRange.setText(String.format("使用期限：%s - %s（%d天）", formatDate(beginTime), formatDate(endTime), useInfo.getOutOfDay()));
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        packageContainer.addView(itemView, itemLp);
    }

    // 将 yyyy-MM-dd... 转为 yyyy.MM.dd，长度不足10时原样返回
    private String formatDate(String dateStr) {
        // replace keeps the length unchanged, so cutting at 10 after replacing still keeps exactly
        // the first ten characters.
        if(dateStr != null && dateStr.length() >= 10) {
            return dateStr.replace("-", ".").substring(0, 10);
        }
        return dateStr;
    }
}
