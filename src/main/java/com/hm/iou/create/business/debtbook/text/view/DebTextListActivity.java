/*
 * Pages through debt records with a view pager, starting from the id and type passed in the intent
 * or restored from saved state. The presenter loads the list for the parsed tab type. It then
 * calls showTabs to install the pages and setCurrentTab to choose one. The selected page decides
 * debtBookId, which edit, screenshot and delete all act on. onNewIntent repeats the load for a new
 * id.
 */
package com.hm.iou.create.business.debtbook.text.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.create.business.debtbook.textlist.DebTextListView;
import com.hm.iou.create.business.debtbook.textlist.presenter.DebTextListPresenter;
import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.create.widget.StretchViewPager;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;
import com.hm.iou.uikit.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class DebTextListActivity extends BaseActivity<DebTextListPresenter> implements DebTextListView {

    /**
     * 借贷记录id
     */
    private String debtBookId; //当前借条id

    /**
     * debtBookType,借条类型
     */
    private String debtBookType;

    @BindView(R.id.viewPager)
    StretchViewPager mViewPager;
    @BindView(R.id.tv_type)
    TextView mtvType;

    /**
     * Starts empty so that selectTab is a no-op until showTabs supplies the loaded list.
     */
    private List<DebtTextItem> tabItems = new ArrayList<>();
    private Dialog deleteDialog;

    /**
     * 当前选择的Tab类型
     */
    private DebtTabTypeEnum tabType;

    /**
     * An out-of-range position, including any position before loading, leaves the current id and
     * label unchanged.
     */
    private void selectTab(int position) {
        if (position < 0 || position >= tabItems.size()) {
            return;
        }
        DebtTextItem item = tabItems.get(position);
        debtBookId = item.getDebtBookId();
        mtvType.setText(item.getType().getDesc());
    }

    private void initView() {

        View mLeftTab = LayoutInflater.from(this).inflate(R.layout.ioucreate_item_debt_text_list_left, null);
        View mRightTab = LayoutInflater.from(this).inflate(R.layout.ioucreate_item_debt_text_list_right, null);

        // The two edge views are inflated without a parent and handed to the pager.
        mViewPager.setEdgeViews(mLeftTab, mRightTab);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.log("onPageSelected_____position==" + position);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected DebTextListPresenter initPresenter() {
        return new DebTextListPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        debtBookId = getIntent().getStringExtra("debt_book_id");
        debtBookType = getIntent().getStringExtra("debt_book_type");

        if (savedInstanceState != null) {
            debtBookId = savedInstanceState.getString("debt_book_id");
            debtBookType = savedInstanceState.getString("debt_book_type");
        }

        // -1 is used when the type extra is missing or not numeric; parseInt throws for null as
        // well.
        int iType = -1;
        try {
            iType = Integer.parseInt(debtBookType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabType = DebtTabTypeEnum.getInstance(iType);

        mPresenter.loadTextList(tabType, debtBookId);

        initView();
    }

    @Override
    public void showTabs(List<DebtTextItem> items) {
        // The same list is kept so that selectTab indexes the pages the adapter shows.
        this.tabItems = items;
        DebtTextPagerAdapter adapter = new DebtTextPagerAdapter(mContext, tabItems);
        mViewPager.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_type, R.id.ll_edit, R.id.ll_screenShot, R.id.ll_delete})
    public void onClick(View view) {
        int id = view.getId();
        // The type label acts as a back button too.
        if (R.id.iv_back == id || R.id.tv_type == id) {
            onBackPressed();
        } else if (R.id.ll_delete == id) {
            // The dialog is built once. Its listener reads debtBookId at click time, so it always
            // deletes the record on the currently selected page.
            if (deleteDialog == null) {
                CommonDialog.CommonDialogBuilder dlgBuilder = new CommonDialog.CommonDialogBuilder(mContext);
                dlgBuilder.setMessage("是否要删除，删除后内容不可恢复");
                dlgBuilder.setNegativeButton("取消");
                dlgBuilder.setPositiveButton("删除");
                dlgBuilder.setDialogClickListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPosClick() {
                        mPresenter.deleteDebtBook(debtBookId);
                    }

                    @Override
                    public void onNegClick() {

                    }
                });
                deleteDialog = dlgBuilder.create();
                deleteDialog.show();
            } else {
                deleteDialog.show();
            }
        } else if (R.id.ll_edit == id) {
            RouteBuilder builder = Router.getInstance()
                    .build("hmiou://m.54jietiao.com/iou_create/debt_edit");
            builder.withString("debt_book_id", debtBookId);
            builder.navigation(mContext);
        } else if (R.id.ll_screenShot == id) {
            RouteBuilder builder = Router.getInstance()
                    .build("hmiou://m.54jietiao.com/iou_create/debt_detail_screen_shot");
            builder.withString("debt_book_id", debtBookId);
            builder.navigation(mContext);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // While the current tab is TabAll, the previous debtBookType is kept and re-parsed, and
        // only the id changes.
        debtBookId = intent.getStringExtra("debt_book_id");
        if (!DebtTabTypeEnum.TabAll.equals(tabType)) {
            debtBookType = intent.getStringExtra("debt_book_type");
        }
        int iType = -1;
        try {
            iType = Integer.parseInt(debtBookType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabType = DebtTabTypeEnum.getInstance(iType);

        mPresenter.loadTextList(tabType, debtBookId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_debt_text_list;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so initEventAndData can restore them over the intent extras.
        outState.putString("debt_book_id", debtBookId);
        outState.putString("debt_book_type", debtBookType);
    }

    @Override
    public void setCurrentTab(int position) {
        // selectTab is called directly because setCurrentItem on the page already shown, such as 0
        // on a fresh adapter, does not fire onPageSelected.
        selectTab(position);
        mViewPager.setCurrentItem(position);
    }

}
