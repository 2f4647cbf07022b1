/*
 * Binds each ModuleBean to a row with its name, its URL and a check mark. The checked row is
 * chosen by name: the one set through setSelectModuleName, or until then the first bean whose URL
 * equals the saved API server.
 */
package com.hm.iou.environmentswitch.business.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.environmentswitch.bean.ModuleBean;
import com.hm.iou.professional.R;

/** Rows of environments; the selected one (at first, the one the API server points at) is checked. */
public class EnvironmentAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder> {

    private String mSelectName;

    public EnvironmentAdapter(Context context) {
        super(R.layout.environment_switcher_item);
        mContext = context;
    }

    public void setSelectModuleName(String name) {
        mSelectName = name;
        // Redraws every row because the mark can move from any row to any other.
        notifyDataSetChanged();
    }

    /** The first environment the API server points at. */
    private String currentName() {
        for (ModuleBean bean : getData()) {
            if (bean.getUrl().equals(BaseBizAppLike.getInstance().getApiServer())) {
                return bean.getName();
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleBean item) {
        // With nothing matched, currentName returns null and no row is checked; rows that share a
        // name are all checked together.
        boolean selected = item.getName().equals(mSelectName == null ? currentName() : mSelectName);
        helper.setText(R.id.tv_environment_name, item.getName());
        helper.setText(R.id.tv_environment_url, item.getUrl());
        helper.setVisible(R.id.tv_environment_selected, selected);
    }
}
