/*
 * Declares what the environment switch screen must do for its presenter: show the list of
 * environments.
 */
package com.hm.iou.environmentswitch.business;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.environmentswitch.bean.ModuleBean;

import java.util.List;

/** The environment switch screen. */
public interface EnvironmentContract {

    interface View extends BaseView {

        void showList(List<ModuleBean> datas);
    }
}
