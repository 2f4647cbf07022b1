/*
 * Shows four web pages as swipeable tabs under a top bar whose back button closes the screen. The
 * inner pager adapter builds one WebViewFragment per topic path when it is constructed. Each
 * page's URL is the H5 server base from BaseBizAppLike joined with that path. A parallel array
 * supplies the tab titles, and its length sets the page count. The screen uses no presenter, so
 * initPresenter returns null.
 */
package com.hm.iou.jietiao.business.econtract;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.webview.WebViewFragment;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMDiynamicPagerIndicator;
import com.hm.iou.uikit.HMTopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子合同首页
 */
public class EContractActivity extends BaseActivity {

    @BindView(R.id.tab_econtract)
    HMDiynamicPagerIndicator mPagerSlidingTab;

    @BindView(R.id.vp_econtract)
    ViewPager mViewPager;

    @BindView(R.id.topbar)
    HMTopBarView mTopBarView;

    private EContractPagerAdapter pagerAdapter;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        pagerAdapter = new EContractPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not destroy
        // and rebuild the web views.
        mViewPager.setOffscreenPageLimit(4);
        // Called after the adapter is set, because the indicator reads its tabs and titles from
        // the pager's adapter.
        mPagerSlidingTab.setViewPager(mViewPager);
        // INVISIBLE hides the divider but keeps its space, so the layout under the top bar does
        // not shift.
        mTopBarView.getDividerView().setVisibility(View.INVISIBLE);
        mTopBarView.setOnBackClickListener(new HMTopBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.jietiao_activity_econtract;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    class EContractPagerAdapter extends FragmentPagerAdapter {

        /**
         * Index i titles the page added by the i-th addTab call, so this array and the
         * constructor's calls must stay in the same order and count.
         */
        private final String[] titles = {"\u73af\u4fdd", "\u4fdd\u969c", "\u670d\u52a1", "\u5408\u89c4"};

        /**
         * Filled once in the constructor; getItem serves from this list and creates nothing.
         */
        List<Fragment> fragments = new ArrayList<>();

        public EContractPagerAdapter(FragmentManager fm) {
            super(fm);

            addTab("/topic/green.html");
            addTab("/topic/security.html");
            addTab("/topic/intimate.html");
            addTab("/topic/legal.html");
        }

        private void addTab(String path) {
            // The URL is plain concatenation: a base of X gives X + "/topic/green.html", so the
            // base must not end with a slash.
            Fragment fragment = WebViewFragment.newInstance(null, BaseBizAppLike.getInstance().getH5Server() + path, false);
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            // The count comes from titles and not from fragments; if the two lengths differ,
            // getItem or getPageTitle can go out of range.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // that position, so fragments it has restored are used instead of these.
            return fragments.get(position);
        }
    }
}
