/*
 * Builds the environment list from two resource string arrays. On a choice, it stores that
 * environment's URL as the API server and toasts its name.
 */
package com.hm.iou.environmentswitch.business;

import android.content.Context;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.environmentswitch.bean.ModuleBean;
import com.hm.iou.professional.R;

import java.util.ArrayList;
import java.util.List;

/** Lists the server environments (string arrays) and saves the one chosen as the API server. */
public class EnvironmentSwitchPresenter extends BasePresenter<EnvironmentContract.View> {

    public EnvironmentSwitchPresenter(Context context, EnvironmentContract.View view) {
        super(context, view);
    }

    public void init() {
        String[] names = mContext.getResources().getStringArray(R.array.environment_names);
        String[] urls = mContext.getResources().getStringArray(R.array.environment_urls);
        List<ModuleBean> list = new ArrayList<>();
        // Pairs the arrays by index, so the urls array needs at least as many entries as names;
        // for example, three names and three urls give three beans.
        for (int i = 0; i < names.length; i++) {
            list.add(new ModuleBean(names[i], urls[i]));
        }
        mView.showList(list);
    }

    public void setSelectModule(ModuleBean bean) {
        // Only the URL is saved; the toast shows the environment's name.
        BaseBizAppLike.getInstance().saveApiServer(bean.getUrl());
        mView.toastMessage("已切换到" + bean.getName());
    }
}
