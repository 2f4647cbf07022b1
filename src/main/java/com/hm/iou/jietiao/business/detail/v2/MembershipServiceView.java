/*
 * Inflates the membership service panel and routes each of its four entries: a help page, an
 * arbitration route, a court evidence route and an execution H5 page. The arbitration and evidence
 * entries need the callback and its IOU data, pass the IOU id and justice id, and do nothing when
 * either is missing; the other two entries need neither.
 */
package com.hm.iou.jietiao.business.detail.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.database.table.IouData;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;

/**
 * @Description: 会员增值服务
 */
public class MembershipServiceView implements View.OnClickListener {
    
    private Context context;
    
    private View rootView;
    
    private IouDetailCallback callback;

    public MembershipServiceView(Context context, IouDetailCallback callback) {
        this.context = context;
        this.callback = callback;
        // Inflated without a parent; ElecBorrowVoucherView adds it to its own layout through
        // getView.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.jietiao_item_iou_membership_service , null);
        
        rootView.findViewById(R.id.ll_iou_zixun).setOnClickListener(this);
        rootView.findViewById(R.id.ll_iou_zhongcai).setOnClickListener(this);
        rootView.findViewById(R.id.ll_iou_proof).setOnClickListener(this);
        rootView.findViewById(R.id.ll_iou_zhixing).setOnClickListener(this);
        
    }
    
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_iou_zixun) {
            H5Launcher.openHelpPage(context, "Iou_Borrow", "About_Iou_Borrow");
        } else if (v.getId() == R.id.ll_iou_zhongcai) {
            //专业仲裁服务
            if (callback == null) {
                return;
            }

            // Read at click time, so the current IOU id and justice id are sent as route
            // parameters.
            IouData iouData = callback.getIouData();
            if (iouData == null) {
                return;
            }
            RouteBuilder builder = Router.getInstance().build("hmiou://m.54jietiao.com/arbitrament/index");
            builder.withString("iou_id", iouData.getIouId());
            builder.withString("just_id", iouData.getJusticeId());
            builder.navigation(context);
        } else if (v.getId() == R.id.ll_iou_proof) {
            //法庭举证助手
            if (callback == null) {
                return;
            }

            IouData iouData = callback.getIouData();
            if (iouData == null) {
                return;
            }
            // The ids are appended as query parameters to a route URL, which is opened through
            // H5Launcher rather than Router.
            StringBuffer stringBuffer = new StringBuffer()
                    .append("hmiou://m.54jietiao.com/arbitrament/evidence_index")
                    .append("?iou_id=").append(iouData.getIouId())
                    .append("&just_id=").append(iouData.getJusticeId());
            H5Launcher.openUrl(context, stringBuffer.toString());
        } else if (v.getId() == R.id.ll_iou_zhixing) {
            //执行专业服务
            H5Launcher.openUrl(context, BaseBizAppLike.getInstance().getH5Server() + "/execution/index.html");
        }
    }

    /**
     * ElecBorrowVoucherView uses this to show or hide the panel instead of removing it.
     */
    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }
}
