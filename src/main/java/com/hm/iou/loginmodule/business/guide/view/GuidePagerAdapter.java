/*
 * Feeds a ViewPager with one page per drawable resource id in the given list. Each page inflates a
 * layout and shows the image at its position. Pages are added to the container when created and
 * removed when destroyed, and the page view itself serves as the page key.
 */
package com.hm.iou.loginmodule.business.guide.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hm.iou.professional.R;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> imageResIds;

    public GuidePagerAdapter(Context context, List<Integer> imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked to index into it.
        return imageResIds == null ? 0 : imageResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the inflated view as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false and then calling addView adds each page to the
        // container exactly once.
        View view = LayoutInflater.from(context).inflate(R.layout.loginmodule_item_guide_pager, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setImageResource(imageResIds.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
