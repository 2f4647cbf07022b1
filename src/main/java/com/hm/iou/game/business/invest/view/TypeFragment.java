/*
 * Shows the two fixed investment choices, stock market and real estate, and reports a tap by
 * posting an InvestTypeEvent with the matching InvestType on the default EventBus. It has no
 * presenter and does not switch pages itself; whichever subscriber receives the event decides what
 * opens.
 */
package com.hm.iou.game.business.invest.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseFragment;
import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.game.dict.InvestType;
import com.hm.iou.game.event.InvestTypeEvent;
import com.hm.iou.game.module.type.TypeItem;
import com.hm.iou.game.module.type.TypeListAdapter;
import com.hm.iou.professional.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 投资列表
 * 显示股市、房产
 */

public class TypeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRvType;

    private List<TypeItem> items;

    private TypeListAdapter adapter;

    public TypeFragment() {
        items = new ArrayList<>();
        adapter = new TypeListAdapter();
    }

    public static TypeFragment newInstance(String label) {
        TypeFragment fragment = new TypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The list is created with the fragment and kept across view recreations, so it is cleared
        // before the two entries are added again.
        items.clear();
        TypeItem item = new TypeItem();
        item.setIcon(R.mipmap.game_invest_icon_stock_flag);
        item.setTitleImage(R.mipmap.game_invest_text_stock);
        item.setDesc("股市有风险，投资需谨慎");
        items.add(item);

        item = new TypeItem();
        item.setIcon(R.mipmap.game_invest_icon_real_estate_flag);
        item.setTitleImage(R.mipmap.game_invest_text_real_estate);
        item.setDesc("看准楼市一本万利");
        items.add(item);

        adapter.setNewData(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order the items were added: 0 is stock and 1 is real
                // estate. Any other position does nothing.
                if (position == 0) {
                    //股市
                    selectStock();
                } else if (1 == position) {
                    //楼市
                    selectRealEstate();
                }
            }
        });

        mRvType.setLayoutManager(new LinearLayoutManager(mContext));
        mRvType.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_common_list;
    }

    @Override
    protected BaseView createPresenter() {
        return null;
    }

    private void selectStock() {
        InvestTypeEvent event = new InvestTypeEvent();
        event.setInvestType(InvestType.STOCK);
        EventBus.getDefault().post(event);
    }

    private void selectRealEstate() {
        InvestTypeEvent event = new InvestTypeEvent();
        event.setInvestType(InvestType.REALESTATE);
        EventBus.getDefault().post(event);
    }
}
