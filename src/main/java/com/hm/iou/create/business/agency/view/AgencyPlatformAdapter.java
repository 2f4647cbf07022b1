package com.hm.iou.create.business.agency.view;

import android.content.Context;
import android.widget.ImageView;

import c.a.a.a.a.b_2;
import c.a.a.a.a.d_2;

import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

/**
 * Lists agency platforms, each with a name and a logo.
 */
public class AgencyPlatformAdapter extends b_2<AgencyPlatform, d_2> {

    /**
     * Kept because the image loader needs a context to load logos.
     */
    private Context context;

    public AgencyPlatformAdapter(Context context) {
        super(R.layout.ioucreate_item_agency_platform_adapter);
        this.context = context;
    }

    @Override
    protected void convert(d_2 helper, AgencyPlatform item) {
        helper.setText(R.id.tv_name, item.getIName());
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImageLoader.getInstance(context).displayImage(item.getILogoUrl(), ivLogo);
    }
}
