/*
 * Lists locally stored IOUs without a presenter: it scans every record from IouDbHelper once,
 * keeps those matching the id list or the kind extra, converts them to home-list rows, sorts them
 * by date and shows them in a RecyclerView. The list is built once in initEventAndData and is not
 * refreshed while the screen stays open.
 */
package com.hm.iou.jietiao.business.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.business.comm.HomeIouListAdapter;
import com.hm.iou.jietiao.business.comm.IouListItem;
import com.hm.iou.jietiao.business.comm.IouListUtils;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.IOUKindEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Route iou/history_list: the kept IOUs of one kind ("iou_type") or with the given ids ("iou_ids",
 * the matches of a search), in the home list's rows. The electronic borrow kind's list holds the
 * borrow notes made now (EelecBorrowV2_0) too.
 */
public class IouHistoryListActivity extends BaseActivity<Object> {

    @Override
    protected int getLayoutId() {
        return R.layout.jietiao_activity_iou_history_list;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("iou_type");
        ArrayList<String> ids = getIntent().getStringArrayListExtra("iou_ids");
        List<IouData> ious = new ArrayList<>();
        for (IouData iou : IouDbHelper.findAllIous()) {
            // The mapping is local to this filter; the IouData handed to toListItems keeps its own
            // kind.
            int kind = iou.getIouKind() == IOUKindEnum.EelecBorrowV2_0.getValue() ? IOUKindEnum.ElecBorrowReceipt.getValue() : iou.getIouKind();
            // Ids take priority: when iou_ids is present the kind is ignored, and an empty id list
            // shows nothing. Otherwise the kind's decimal text must equal the extra exactly, so a
            // missing iou_type matches nothing.
            if (ids != null ? ids.contains(iou.getIouId()) : String.valueOf(kind).equals(type)) {
                ious.add(iou);
            }
        }
        List<IouListItem> items = IouListUtils.toListItems(ious);
        // Sorted after conversion, so rows follow sortByDate and not the database order.
        IouListUtils.sortByDate(items);

        final HomeIouListAdapter adapter = new HomeIouListAdapter(mContext);
        adapter.setNewData(items);
        // The row is read from the adapter at the clicked position, and its id and kind pick the
        // detail screen.
        adapter.setOnItemClickListener((a, view, position) ->
                ImageGalleryLauncher.toIouDetail(mContext, adapter.getItem(position).getIouId(), adapter.getItem(position).getKind()));
        RecyclerView recyclerView = findViewById(R.id.rv_iou_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }
}
