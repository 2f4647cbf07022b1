/*
 * Gives the ID card update result screens a presenter that only hands the context and view to
 * BasePresenter and adds no behaviour.
 */
package com.hm.iou.facecheck.core.contract.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.mvp.BaseView;

/** Presenter type of the ID card update result screens, which need no presenter work. */
public class IDCardUpdatePresenter extends BasePresenter<BaseView> {

    public IDCardUpdatePresenter(Context context, BaseView view) {
        super(context, view);
    }
}
