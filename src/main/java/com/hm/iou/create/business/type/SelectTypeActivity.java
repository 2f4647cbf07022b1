/*
 * Lets the user pick which kind of record to create by swiping an endless carousel of five type
 * images, while SelectTypeBottomView below shows the panel that matches the current page. The
 * starting page comes from the select_type string, read from the intent or, after recreation, from
 * saved state, and is turned into an index into typeImageIds. The adapter reports a huge page
 * count and reduces every position modulo the image count, so the pager can start near the middle
 * and swipes or arrow taps can move far in either direction. From setup until onDestroy the
 * activity is registered on the default EventBus and closes itself when a CloseElecBorrowEvent
 * arrives.
 */
package com.hm.iou.create.business.type;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.create.event.CloseElecBorrowEvent;
import com.hm.iou.professional.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTypeActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.iv_type_left)
    ImageView mIvLeft;

    @BindView(R.id.iv_type_right)
    ImageView mIvRight;

    @BindView(R.id.selectTypeBottomView)
    SelectTypeBottomView mSelectTypeBottomView;

    TypeImageAdapter adapter;

    private String selectType; //引导时展示的默认类型，"backup_receipt":备份凭条；"elec_borrow":电子借条；"elec_receive":电子收条

    /**
     * The order here fixes the meaning of indexes 0 to 4 used by the selectType mapping and the
     * onPageSelected branches, so adding or moving an image needs matching branches in both
     * places.
     */
    private int[] typeImageIds = new int[]{
            R.mipmap.ioucreate_ic_select_type_backup_receipt, //备份凭条
            R.mipmap.ioucreate_ic_select_type_elec_borrow, //电子借条
            R.mipmap.ioucreate_ic_select_type_elec_receive, //电子收条
            R.mipmap.ioucreate_ic_select_type_elec_qiantiao, //电子签条
            R.mipmap.ioucreate_ic_select_type_create_debt, //创建债务
    };

    /**
     * Index into typeImageIds of the first page shown; it stays 0 when select_type is missing or
     * not one of the known strings.
     */
    private int currentTypeIndex = 0;


    /**
     * Picks a pager position near the middle of the virtual range that still maps back to the
     * given index: with five images, MAX_VALUE / 2 is 1073741823, its remainder mod 5 is 3, so the
     * base is 1073741820 and getCenteredPosition(1) gives 1073741821, which toRealPosition turns
     * back into 1.
     */
    private int getCenteredPosition(int position) {
        return Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % typeImageIds.length + position;
    }

    /**
     * Reduces a virtual pager position to an index into typeImageIds; pager positions are never
     * negative, so the result is always 0 to length - 1.
     */
    private int toRealPosition(int position) {
        return position % typeImageIds.length;
    }

    public class TypeImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A near-unbounded count makes the carousel look endless, while the real images repeat
            // every typeImageIds.length pages.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(typeImageIds[toRealPosition(position)]);
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            container.addView(imageView);
            return imageView;
        }
    }


    private void initView() {
        adapter = new TypeImageAdapter();
        mViewPager.setAdapter(adapter);
        // Keeps up to five pages alive on each side of the current one, so neighbouring images are
        // already built while swiping.
        mViewPager.setOffscreenPageLimit(typeImageIds.length); //预加载
        // The listener is added before the initial setCurrentItem call, so that jump also reaches
        // onPageSelected and the bottom view starts on the matching panel.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each real index from 0 to 4 shows exactly one panel, in the same order as
                // typeImageIds.
                int pos = toRealPosition(i);
                if (pos == 0) {
                    mSelectTypeBottomView.showBackupReceiptOnly();
                } else if (1 == pos) {
                    mSelectTypeBottomView.showElecBorrowOnly();
                } else if (2 == pos) {
                    mSelectTypeBottomView.showElecReceiveOnly();
                } else if (3 == pos) {
                    mSelectTypeBottomView.showElecQiantiaoOnly();
                } else if (4 == pos) {
                    mSelectTypeBottomView.showDebtOnly();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        mViewPager.setCurrentItem(getCenteredPosition(currentTypeIndex));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_select_type;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        selectType = getIntent().getStringExtra("select_type");
        // Saved state overrides the intent extra, so a recreated activity keeps the type it
        // started with.
        if (savedInstanceState != null) {
            selectType = savedInstanceState.getString("select_type");
        }
        if ("backup_receipt".equals(selectType)) {
            currentTypeIndex = 0;
        } else if ("elec_borrow".equals(selectType)) {
            currentTypeIndex = 1;
            // Logged each time the screen is set up with elec_borrow, including after recreation.
            EventTracker.trackEvent("borrow_start", "");
        } else if ("elec_receive".equals(selectType)) {
            currentTypeIndex = 2;
        } else if ("elec_qiantiao".equals(selectType)) {
            currentTypeIndex = 3;
        } else if ("create_debt".equals(selectType)) {
            currentTypeIndex = 4;
        }
        // initView must run after currentTypeIndex is set, because it jumps to that index.
        initView();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_type_left, R.id.iv_type_right})
    void onClick(View v) {
        if (v.getId() == R.id.iv_type_left) {
            // Steps one page back or forward from the current virtual position; starting near the
            // middle keeps this far from either end of the range.
            int position = mViewPager.getCurrentItem() - 1;
            mViewPager.setCurrentItem(position, true); //切换时有动画效果
        } else if (v.getId() == R.id.iv_type_right) {
            int position = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(position, true); //切换时有动画效果
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initEventAndData.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 关闭电子借条页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseElecBorrowPage(CloseElecBorrowEvent event) {
        // Delivered on the main thread, so the page can be closed directly from here.
        closeCurrPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the initial type string, not the current page, so recreation returns to the
        // starting type rather than to the page the user swiped to.
        outState.putString("select_type", selectType);
    }
}
