/*
 * Hosts the invest screen's three child pages (type list, stock market and real estate) in one
 * container, showing one at a time. showStock and showRealEstate are the InvestView callbacks, and
 * showTypeFragment returns to the list. Each of the three reuses a page from the child manager by
 * its class-name tag, or creates one, then calls switchFragment. currentFragment records the
 * visible page and must be set after each switch, because switchFragment hides it on the next
 * call.
 */
package com.hm.iou.game.business.invest.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.hm.iou.base.BaseFragment;
import com.hm.iou.game.module.invest.InvestView;
import com.hm.iou.game.module.invest.presenter.InvestPresenter;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

/**
 * 投资 (股市、房产)
 */

public class InvestFragment extends BaseFragment<InvestPresenter> implements InvestView {

    @BindView(R.id.iv_close)
    HMGameImageView mIvClose;

    @BindView(R.id.iv_title)
    ImageView mIvTitle;

    /**
     * Page references are filled lazily and kept, so within one fragment instance a page is looked
     * up or created only while its field is still null.
     */
    private TypeFragment typeFragment;

    private StockFragment stockFragment;

    private RealEstateFragment realEstateFragment;

    /**
     * Page currently shown. It is null until the first switch, and that null tells switchFragment
     * to hide restored pages instead.
     */
    private BaseFragment currentFragment;

    public static InvestFragment newInstance(String label) {
        InvestFragment fragment = new InvestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showStock() {
        mIvTitle.setImageResource(R.mipmap.game_invest_title_btn_stock);
        // The close button is visible only on the stock and real-estate pages; showTypeFragment
        // hides it.
        mIvClose.setVisibility(View.VISIBLE);
        //添加股票布局
        String fragName = StockFragment.class.getSimpleName();
        if (stockFragment == null) {
            // Looking up the tag first reuses a page the child manager restored after recreation,
            // instead of adding a second copy on top of it.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(fragName);
            if (fragment != null) {
                stockFragment = (StockFragment) fragment;
            } else {
                stockFragment = StockFragment.newInstance("");
            }
        }
        switchFragment(stockFragment, fragName);
        currentFragment = stockFragment;
    }

    @Override
    public void showRealEstate() {
        mIvTitle.setImageResource(R.mipmap.game_invest_title_btn_real_estate);
        mIvClose.setVisibility(View.VISIBLE);
        //显示楼盘布局
        String fragName = RealEstateFragment.class.getSimpleName();
        if (realEstateFragment == null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(fragName);
            if (fragment != null) {
                realEstateFragment = (RealEstateFragment) fragment;
            } else {
                realEstateFragment = RealEstateFragment.newInstance("");
            }
        }
        switchFragment(realEstateFragment, fragName);
        currentFragment = realEstateFragment;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Close always returns to the type list, whichever page is open.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypeFragment();
            }
        });

        // The type list is the first page shown each time the views are set up.
        showTypeFragment();
    }


    public void showTypeFragment() {
        mIvTitle.setImageResource(R.mipmap.game_invest_title_btn_invest);
        mIvClose.setVisibility(View.INVISIBLE);
        //显示投资类型布局
        String fragName = TypeFragment.class.getSimpleName();
        if (typeFragment == null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(fragName);
            if (fragment != null) {
                typeFragment = (TypeFragment) fragment;
            } else {
                typeFragment = TypeFragment.newInstance("");
            }
        }
        switchFragment(typeFragment, fragName);
        currentFragment = typeFragment;
    }

    @Override
    protected InvestPresenter createPresenter() {
        return new InvestPresenter(mContext, this);
    }

    /**
     * 隐藏当前Fragment；需要显示的Fragment已添加则直接显示，否则添加
     * 每次操作都会提交事务
     *
     * @param toFragment 要显示的Fragment
     * @param fragName   要显示的Fragment的tag
     */
    private void switchFragment(Fragment toFragment, String fragName) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Switching to the page already shown hides nothing and only shows it again.
        if (currentFragment != null && currentFragment != toFragment) {
            fragmentTransaction.hide(currentFragment);
        } else if (currentFragment == null) {
            // After recreation the child manager may have restored a visible page, so it is hidden.
            String[] tags = {TypeFragment.class.getSimpleName(), StockFragment.class.getSimpleName(),
                    RealEstateFragment.class.getSimpleName()};
            for (String tag : tags) {
                Fragment restored = getChildFragmentManager().findFragmentByTag(tag);
                if (restored != null && restored != toFragment) {
                    fragmentTransaction.hide(restored);
                }
            }
        }
        // The tag passed to add is what the by-tag lookups and the restore loop find later. For
        // example, the first showStock from the list hides TypeFragment and adds a new page tagged
        // "StockFragment"; a later showStock only shows it.
        if (!toFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_content, toFragment, fragName);
        } else {
            fragmentTransaction.show(toFragment);
        }

        fragmentTransaction.commit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_common;
    }
}
