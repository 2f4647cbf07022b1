/*
 * Hosts the expense screen: it creates a DefaultViewHelper and places that helper's content view
 * inside its fl_content container. The fragment's own createPresenter returns null; this screen's
 * presenter is the one the helper creates.
 */
package com.hm.iou.game.business.expense.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.base.BaseFragment;
import com.hm.iou.professional.R;

public class ExpenseFragment extends BaseFragment {

    DefaultViewHelper defaultViewHelper;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * The type name is stored under the "label" argument key.
     */
    public static ExpenseFragment newInstance(String typeName){
        ExpenseFragment instance = new ExpenseFragment();
        Bundle data = new Bundle();
        data.putString("label", typeName);
        instance.setArguments(data);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_expense;
    }

    @Override
    protected BaseView createPresenter() {

        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        defaultViewHelper = new DefaultViewHelper(this);
        // mFlContent must already be bound when this runs, because the helper's view is added to
        // it straight away.
        mFlContent.addView(defaultViewHelper.getContentView());
    }
}
