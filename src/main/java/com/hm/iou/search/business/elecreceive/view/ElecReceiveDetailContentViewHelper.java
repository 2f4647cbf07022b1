/*
 * Inflates the electronic receipt detail layout and fills its five text cells from an
 * IOUBriefMoney record: returned item, receiver, returner, return time and remark. ButterKnife
 * fills the fields in the constructor, so bindData works only on a constructed helper. The caller
 * attaches getRootView to a parent.
 */
package com.hm.iou.search.business.elecreceive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hm.iou.professional.R;
import com.hm.iou.search.bean.IOUBriefMoney;

/**
 * 电子收条详情内容
 */

public class ElecReceiveDetailContentViewHelper {

    @BindView(R.id.tv_tableReturnThing)
    TextView mTvTableReturnThing;
    @BindView(R.id.tv_tableTouchPersonalName)
    TextView mTvTableTouchPersonalName;
    @BindView(R.id.tv_tableReturnPersonalName)
    TextView mTvTableReturnPersonalName;
    @BindView(R.id.tv_tableReturnTime)
    TextView mTvTableReturnTime;
    @BindView(R.id.tv_tableRemark)
    TextView mTvTableRemark;

    private View rootView;

    public ElecReceiveDetailContentViewHelper(Context context) {
        // No parent is passed, so layout_ attributes on the layout's root wait until the view is
        // added to one.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.iousearch_include_elec_receive_detail, null);

        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * data must be non-null. A null string shows as empty text, and the date and other values
     * appear as returned, with no formatting.
     */
    public void bindData(IOUBriefMoney data) {
        //归还物品
        String returnThing = data.getThingsName();
        //接手人姓名
        String touchPersonalName = data.getBrokerageName();
        //归还人姓名
        String returnPersonalName = data.getSenderName();
        //归还时间
        String returnTime = data.getOpDate();
        //备注
        String remark = data.getMemo();

        mTvTableReturnThing.setText(returnThing);
        mTvTableTouchPersonalName.setText(touchPersonalName);
        mTvTableReturnPersonalName.setText(returnPersonalName);
        mTvTableReturnTime.setText(returnTime);
        mTvTableRemark.setText(remark);
    }
}
