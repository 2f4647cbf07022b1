/*
 * Binds each LeftMenuTopItem to a top-menu cell. The name text and the icon both take the item's
 * module colour, and the icon is loaded from a URL that ImageUrlUtil builds from the item's image
 * value.
 */
package com.hm.iou.userinfo.leftmenu;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.base.utils.ImageUrlUtil;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

public class HomeLeftMenuTopAdapter extends BaseQuickAdapter<LeftMenuTopItem, BaseViewHolder> {

    private Context context;

    public HomeLeftMenuTopAdapter(Context mContext) {
        super(R.layout.person_layout_home_left_menu_top_item);
        this.context = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, LeftMenuTopItem item) {
        helper.setText(R.id.tv_module_name, item.getIModuleName());
        helper.setTextColor(R.id.tv_module_name, item.getModuleColor());
        ImageView iv_module_image = helper.getView(R.id.iv_module_image);
        // The colour filter stays on the ImageView, so it also tints the image that ImageLoader
        // sets into it below.
        iv_module_image.setColorFilter(item.getModuleColor());
        final String url = ImageUrlUtil.getImageUrl(context, item.getIModuleImage());
        ImageLoader.getInstance(context).displayImage(url, iv_module_image);
    }
}
