/*
 * Edits the list of proof picture uris that the apply form passes in and gets back. The adapter
 * owns a copy of that list. Picking from the gallery appends a uri, and the detail screen's delete
 * answer removes one by position. OK returns a fresh copy of the adapter's data with RESULT_OK;
 * leaving any other way sends no OK result, so the form keeps its old list.
 */
package com.hm.arbitrament.business.apply.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;

import java.util.ArrayList;

/** Pictures proving the debt was asked for (extra proofs, their uris): add from the gallery, open one, OK returns them. */
public class InputCollectionProveActivity extends BaseActivity<Object> {

    public static final String EXTRA_PROOFS = "proofs";
    static final int REQ_PICK = 1;
    static final int REQ_DETAIL = 2;

    RecyclerView mRvCollectionProve;
    LinearLayout mLlAddCollectionProve;
    LinearLayout mLlAddCollectionProveDetail;
    Button mBtnOk;

    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.arbitrament_activity_input_collection_prove;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Each grid cell loads its picture straight from the stored uri string.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.arbitrament_item_collection_prove) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ((ImageView) helper.getView(R.id.iv_prove)).setImageURI(Uri.parse(item));
            }
        };
        // The position goes to the detail screen and comes back on delete, so the matching item is
        // removed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, InputCollectionProveImageDetailActivity.class);
            intent.putExtra(InputCollectionProveImageDetailActivity.EXTRA_URL, mAdapter.getItem(position));
            intent.putExtra(InputCollectionProveImageDetailActivity.EXTRA_POSITION, position);
            startActivityForResult(intent, REQ_DETAIL);
        });
        ArrayList<String> proofs = getIntent().getStringArrayListExtra(EXTRA_PROOFS);
        // A null extra starts an empty list; otherwise the list is copied, so adapter edits do not
        // touch the intent's list.
        mAdapter.setNewData(proofs == null ? new ArrayList<>() : new ArrayList<>(proofs));
        // Three pictures per row.
        mRvCollectionProve.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCollectionProve.setAdapter(mAdapter);
    }

    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_add_collection_prove) {
            // Any app that offers image content can answer; only the returned uri is kept, not a
            // copy of the file.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQ_PICK);
        } else if (id == R.id.ll_collection_prove_detail) {
            toastMessage(R.string.arbitrament_prove_desc);
        } else if (id == R.id.btn_ok) {
            Intent data = new Intent();
            // Copied so the list returned is not the adapter's own.
            data.putStringArrayListExtra(EXTRA_PROOFS, new ArrayList<>(mAdapter.getData()));
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_PICK && data.getData() != null) {
            // A pick is appended at the end; a result without a uri is ignored.
            mAdapter.addData(mAdapter.getData().size(), data.getData().toString());
        } else if (requestCode == REQ_DETAIL) {
            mAdapter.remove(data.getIntExtra(InputCollectionProveImageDetailActivity.EXTRA_POSITION, -1));
        }
    }
}
