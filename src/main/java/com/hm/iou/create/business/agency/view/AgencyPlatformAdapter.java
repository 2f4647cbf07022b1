/*
 * Binds each AgencyPlatform item to one list row: the row layout is fixed in the constructor, and
 * convert fills the row's name text and logo image from that item.
 */
package com.hm.iou.create.business.agency.view;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

public class AgencyPlatformAdapter extends BaseQuickAdapter<AgencyPlatform, BaseViewHolder> {

    private Context context;

    public AgencyPlatformAdapter(Context context) {
        super(R.layout.ioucreate_item_agency_platform_adapter);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgencyPlatform item) {
        helper.setText(R.id.tv_name, item.getIName());
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // The logo is loaded by URL into the row's image view through the ImageLoader tied to the
        // context given at construction.
        ImageLoader.getInstance(context).displayImage(item.getILogoUrl(), ivLogo);
    }
}
