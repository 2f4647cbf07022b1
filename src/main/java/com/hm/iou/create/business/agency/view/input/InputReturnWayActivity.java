/*
 * Shows no form of its own. It opens an action sheet listing every ReturnWayEnumV2 value by name,
 * with the caller's current value preselected. A pick is sent back as the enum itself under
 * "return_way" and ends the screen, and any dismissal of the sheet also ends it.
 */
package com.hm.iou.create.business.agency.view.input;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the return way from a sheet of ReturnWayEnumV2 names; returns Serializable "return_way".
 * Closing the sheet without a pick returns nothing.
 */
public class InputReturnWayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_agency_input;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The names are built in values() order, so a sheet position and an ordinal point to the
        // same value. ways is final so the listener can look up ways[position].
        final ReturnWayEnumV2[] ways = ReturnWayEnumV2.values();
        List<String> names = new ArrayList<>();
        for (ReturnWayEnumV2 way : ways) {
            names.add(way.getName());
        }
        ReturnWayEnumV2 current = (ReturnWayEnumV2) getIntent().getSerializableExtra("return_way");
        ActionSheetDialog dialog = new ActionSheetDialog.ActionSheetBuilder(this)
                .setTitle("还款方式")
                .setItems(names)
                .setSelectedIndex(current == null ? -1 : current.ordinal())
                .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        setResult(Activity.RESULT_OK, new Intent().putExtra("return_way", ways[position]));
                        finish();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Ends the screen however the sheet closes, so the screen never outlives its
                // sheet.
                finish();
            }
        });
        dialog.show();
    }
}
