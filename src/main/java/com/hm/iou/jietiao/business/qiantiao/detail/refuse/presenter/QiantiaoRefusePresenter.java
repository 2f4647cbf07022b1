/*
 * Adds nothing to RefuseIouPresenter: the constructor only narrows the view type to
 * QiantiaoRefuseView, so owe notes reuse the IOU refuse flow unchanged.
 */
package com.hm.iou.jietiao.business.qiantiao.detail.refuse.presenter;

import android.app.Activity;

import com.hm.iou.jietiao.business.detail.v2.RefuseIouPresenter;
import com.hm.iou.jietiao.business.qiantiao.detail.refuse.QiantiaoRefuseView;

/** Refuses to sign an electronic owe note, as RefuseIouPresenter does an IOU. */
public class QiantiaoRefusePresenter extends RefuseIouPresenter {

    public QiantiaoRefusePresenter(Activity activity, QiantiaoRefuseView view) {
        super(activity, view);
    }
}
