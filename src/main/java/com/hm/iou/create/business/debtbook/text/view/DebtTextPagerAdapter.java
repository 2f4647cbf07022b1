/*
 * Supplies one page per DebtTextItem to a view pager. Each page shows the item's rich text, with
 * images fitted to a fixed page width, plus the time, the location and an optional divider.
 * Tapping an image opens a preview over all of that page's image URLs, starting at the tapped one.
 * Each page's view is its own key, added to the container when instantiated and removed when
 * destroyed.
 */
package com.hm.iou.create.business.debtbook.text.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.business.debtbook.widget.richedittext.HMRichTextView;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.DataTextImageView;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.NameMaskUtils;

import java.util.ArrayList;
import java.util.List;

public class DebtTextPagerAdapter extends PagerAdapter {

    private Activity activity;

    private List<DebtTextItem> items = new ArrayList<>();
    private int pageWidth;//屏幕显示的宽度

    public DebtTextPagerAdapter(Activity activity, List<DebtTextItem> items) {
        this.activity = activity;
        // The page width is the screen width minus 36dp. On a 1080px screen at density 3, that is
        // 1080 - 108 = 972px.
        pageWidth = activity.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(activity, 36.0F);
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields no pages, not an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final DebtTextItem item = items.get(position);
        // The view is inflated without attaching, then added explicitly at the end, so it is added
        // once.
        View view = LayoutInflater.from(activity).inflate(R.layout.ioucreate_item_debt_text_list, container, false);
        HMRichTextView richTextView = view.findViewById(R.id.richTextView);

        // The width is set before showData so that images are laid out at the page width.
        richTextView.setImageWidth(pageWidth);
        richTextView.removeAllViews();
        richTextView.showData(item.getRichData());

        richTextView.setOnRtImageListener(new HMRichTextView.RichImageListener() {
            @Override
            public void onImageClick(List<String> imageUrlList, DataTextImageView imageView) {
                if (imageUrlList == null || imageUrlList.isEmpty()) {
                    return;
                }
                //找出被点击图片在列表中的位置
                String currentSrc = NameMaskUtils.mask(imageView.getSrc());
                String[] urlArray = new String[imageUrlList.size()];
                int currentIndex = 0;
                for (int i = 0; i < urlArray.length; i++) {
                    urlArray[i] = imageUrlList.get(i);
                    if (currentSrc.equals(urlArray[i])) {
                        currentIndex = i;
                    }
                }
                CreateRouter.openImagePreview(activity, urlArray, currentIndex);
            }
        });

        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvTime.setText(item.getTime());
        TextView tvLocation = (TextView) view.findViewById(R.id.tv_locationInfo);
        tvLocation.setText(item.getLocationInfo());
        // The divider is set both ways because the layout's default visibility is not relied on.
        if(item.isShowDivider()){
            view.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.view_divider).setVisibility(View.GONE);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view itself, as instantiateItem returns the inflated view.
        return view == object;
    }
}
