/*
 * Edits an agency-kept IOU record as a form. initEventAndData reads the record id, wires the
 * submit bar and the image strip, and asks the presenter for the record, which comes back through
 * showIouData to fill every field and view. Each field row opens its own input screen with the
 * current value and a request code, and onActivityResult matches that code to store the returned
 * value, redraw that row and re-check completeness. The private form fields are the single state
 * shared by the show methods, updateSubmitEnabled and submit, which validates them and hands them
 * all to the presenter's saveIou.
 */
package com.hm.iou.create.business.agency.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.photo.PhotoUtils;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.business.agency.view.input.InputBorrowMoneyActivity;
import com.hm.iou.create.business.agency.view.input.InputBorrowerNameActivity;
import com.hm.iou.create.business.agency.view.input.InputCustomPlatformActivity;
import com.hm.iou.create.business.agency.view.input.InputLatestReturnTimeActivity;
import com.hm.iou.create.business.agency.view.input.InputReturnMoneyActivity;
import com.hm.iou.create.business.agency.view.input.InputReturnWayActivity;
import com.hm.iou.create.business.comm.AmountFormatter;
import com.hm.iou.create.business.comm.ImageUploadAdapter;
import com.hm.iou.create.mvp.agency.CreateOrModifyView;
import com.hm.iou.create.mvp.agency.presenter.CreateOrModifyPresenter;
import com.hm.iou.database.table.IouData;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.tools.FastClickUtil;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 创建代理记账的借条
 */
public class CreateOrModifyActivity extends BaseActivity<CreateOrModifyPresenter> implements CreateOrModifyView {

    @BindView(R.id.topBar)
    HMTopBarView mTopBar;

    @BindView(R.id.ll_agency_bottom)
    HMBottomBarView mBottomNaviBar;

    @BindView(R.id.tv_agency_name)
    TextView mTvAgencyName;

    @BindView(R.id.tv_agency_borrower)
    TextView mTvBorrower;

    @BindView(R.id.tv_agency_amount)
    TextView mTvBorrowAmount;

    @BindView(R.id.tv_agency_return_method)
    TextView mTvReturnMethod;

    @BindView(R.id.tv_agency_returnmoney_permonth)
    TextView mTvReturnMoneyPerMonth;

    @BindView(R.id.tv_agency_latest_returnday)
    TextView mTvLatestReturnDay;

    /**
     * Besides its arrow role, submit swaps this icon to a red warning when the two dates conflict
     * and back to the arrow on success.
     */
    @BindView(R.id.tv_agency_latest_returnday_arr)
    ImageView mIvLatestReturnDay;

    @BindView(R.id.tv_agency_endalert_date)
    TextView mTvEndAlertDate;

    @BindView(R.id.iv_agency_endalert_date_arr)
    ImageView mIvEndAlertDateArr;

    @BindView(R.id.tv_agency_remark)
    TextView mTvRemark;

    @BindView(R.id.rv_agency_image)
    RecyclerView mRvImages;

    /**
     * Holds the image strip of at most three images; its item view type tells the click handler
     * whether an add tile or a picked image was tapped.
     */
    private ImageUploadAdapter imageAdapter;

    /**
     * Id of the record to load; it is written to the saved state so a recreated screen reloads the
     * same record.
     */
    private String iouId;

    /**
     * Image entities passed to saveIou, kept in step with the strip by matching entity values
     * against strip paths; null until a record with images loads or the first pick arrives.
     */
    private List<IouData.FileEntity> imageFiles;
    private String platformName;
    private String borrowerName;
    /**
     * Zero means "not entered": showBorrowAmount renders it blank and updateSubmitEnabled treats
     * it as missing.
     */
    private int borrowAmount;
    /**
     * Null means no return way chosen, which keeps submit disabled.
     */
    private ReturnWayEnumV2 returnWay;
    /**
     * Zero means unset; submit also requires a value from 10 to 100000 inclusive.
     */
    private int returnMoneyPerMonth;
    /**
     * Kept in dashed form, cut to ten characters when loaded; submit compares it with endAlertDate
     * as plain strings, so both must share the same fixed-width form for that comparison to order
     * by date.
     */
    private String latestReturnDate;
    /**
     * Empty means unset; a stored value equal to the fixed date string checked in showIouData is
     * also cleared to empty.
     */
    private String endAlertDate;
    /**
     * Optional remark, not part of the completeness check.
     */
    private String memo;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_agency_create_or_modify;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The intent supplies the id on first launch; a saved state, when present, overrides it.
        iouId = getIntent().getStringExtra("iou_id");
        if (savedInstanceState != null) {
            iouId = savedInstanceState.getString("iou_id");
        }

        // Tapping the bar title always goes through submit, which re-checks completeness itself,
        // so the disabled state is not the only guard.
        mBottomNaviBar.setOnTitleClickListener(new HMBottomBarView.OnTitleClickListener() {
            @Override
            public void onClickTitle() {
                submit();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Images are shown in a single horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRvImages.setLayoutManager(layoutManager);
        // The limit of 3 passed here is the same total the picker request below subtracts from.
        imageAdapter = new ImageUploadAdapter(this, 3);
        mRvImages.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Drops taps that come too quickly after the last one, so the picker or preview is
                // not opened twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                int itemType = adapter.getItemViewType(position);
                // 1：添加图片，2：已选图片预览
                if (itemType == 1) {
                    RouteBuilder routeBuilder = Router.getInstance().build("hmiou://m.54jietiao.com/select_pic/index");
                    // Lets the picker select only what still fits: with 1 image shown, at most 2
                    // more may be chosen.
                    int num = 3 - imageAdapter.getImageCount();
                    routeBuilder.withString("enable_select_max_num", String.valueOf(num));
                    // The chosen paths return under request 100.
                    routeBuilder.navigation(mContext, 100);
                } else if (itemType == 2) {
                    String[] urls = imageAdapter.getImagePaths();
                    // Opens the preview at the tapped position; paths deleted there come back
                    // under request 103.
                    CreateRouter.openImagePreview(CreateOrModifyActivity.this, urls, position, 103);
                }
            }
        });
        //bottombar只有在全部信息填写完毕后才setEnable
        mBottomNaviBar.setEnabled(false);

        // The record arrives through showIouData, which fills every field and re-runs
        // updateSubmitEnabled to set the bar's real state.
        mPresenter.getIouData(iouId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch answers one request code used when launching an input screen; any non-OK
        // result leaves the field as it was.
        if (106 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                platformName = data.getStringExtra("platform_name");
                showAgencyName(platformName);
                updateSubmitEnabled();
            }
        } else if (107 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                borrowerName = data.getStringExtra("borrower_name");
                showBorrowerName(borrowerName);
                updateSubmitEnabled();
            }
        } else if (104 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // A missing extra yields 0, which the form treats as "not entered".
                borrowAmount = data.getIntExtra("borrow_money", 0);
                showBorrowAmount(borrowAmount);
                updateSubmitEnabled();
            }
        } else if (108 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // The return-way screen sends back the enum itself as a serializable extra.
                returnWay = (ReturnWayEnumV2) data.getSerializableExtra("return_way");
                showReturnWay(returnWay);
                updateSubmitEnabled();
            }
        } else if (100 == requestCode) {//图片添加
            if (RESULT_OK != resultCode) {
                return;
            }
            List<String> selectedPhotos = data.getStringArrayListExtra("extra_result_selection_path");
            if (selectedPhotos != null && !selectedPhotos.isEmpty()) {

                // Selected photos are compressed first, and the compressed files are what get
                // shown and saved.
                PhotoUtils.compressPhotos(this, selectedPhotos, new PhotoUtils.OnCompressListener() {
                    @Override
                    public void onCompress(List<File> files) {
                        // The list can still be null when the loaded record had no images.
                        if (imageFiles == null) {
                            imageFiles = new ArrayList<>();
                        }
                        for (File file : files) {
                            IouData.FileEntity fileEntity = new IouData.FileEntity();
                            // The same string is handed to the strip, so a path later returned as
                            // deleted from preview equals this entity's value.
                            fileEntity.value = "file://" + file.getAbsolutePath();
                            // Kept only when the strip takes it (not over the limit, not a repeat).
                            int shown = imageAdapter.getImageCount();
                            imageAdapter.addImage(fileEntity.value);
                            // Comparing the count before and after addImage keeps imageFiles
                            // matching what the strip really accepted, without this class
                            // repeating the strip's own rules.
                            if (imageAdapter.getImageCount() > shown) {
                                imageFiles.add(fileEntity);
                            }
                        }
                    }
                });
            }
        } else if (103 == requestCode) {//预览页更新删除图片
            if (RESULT_OK != resultCode) {
                return;
            }
            List<String> deletedPhotos = data.getStringArrayListExtra("delete_urls");
            if (deletedPhotos == null || deletedPhotos.isEmpty()) {
                return;
            }
            if (imageFiles != null) {
                // Every entity whose value equals any deleted path is removed; empty paths are
                // skipped so they never match.
                for (String deletedStr : deletedPhotos) {
                    Iterator<IouData.FileEntity> iterator = imageFiles.iterator();
                    while (iterator.hasNext()) {
                        IouData.FileEntity entity = iterator.next();
                        if (!TextUtils.isEmpty(deletedStr) && deletedStr.equals(entity.value))
                            iterator.remove();
                    }
                }
            }
            //从adapter列表里删除
            imageAdapter.removeImages(deletedPhotos);
        } else if (101 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // The end-date picker opened by CreateRouter returns its choice under this key.
                endAlertDate = data.getStringExtra("end_date");
                showEndAlertDate(endAlertDate);
                updateSubmitEnabled();
            }
        } else if (105 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                returnMoneyPerMonth = data.getIntExtra("return_money", 0);
                showReturnMoneyPerMonth(returnMoneyPerMonth);
                updateSubmitEnabled();
            }
        } else if (109 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Only the remark display changes here; the remark is optional, so completeness is
                // not re-checked.
                memo = data.getStringExtra("remark");
                showRemarkState(memo);
            }
        } else if (102 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Stored as returned; submit later compares it with endAlertDate.
                latestReturnDate = data.getStringExtra("return_time");
                showLatestReturnDay(latestReturnDate);
                updateSubmitEnabled();
            }
        }
    }

    /**
     * A field's text view and its arrow share one case, so tapping either opens the same input
     * screen, prefilled with the current value; each request code pairs with a branch in
     * onActivityResult.
     */
    @OnClick({R.id.tv_agency_name, R.id.iv_agency_name_arr, R.id.tv_agency_amount, R.id.iv_agency_amount_arr,
            R.id.tv_agency_borrower, R.id.iv_agency_borrower_arr, R.id.tv_agency_return_method, R.id.tv_agency_return_method_arr,
            R.id.tv_agency_latest_returnday, R.id.tv_agency_latest_returnday_arr, R.id.tv_agency_returnmoney_permonth,
            R.id.iv_agency_returnmoney_permonth_arr, R.id.tv_agency_endalert_date, R.id.iv_agency_endalert_date_arr,
            R.id.tv_agency_remark, R.id.tv_agency_remark_arr})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agency_name:
            case R.id.iv_agency_name_arr:
                //代理机构
                Intent intent = new Intent(mContext, InputCustomPlatformActivity.class);
                intent.putExtra("platform_name", platformName);
                startActivityForResult(intent, 106);
                break;
            case R.id.tv_agency_amount:
            case R.id.iv_agency_amount_arr:
                //借款金额
                intent = new Intent(CreateOrModifyActivity.this, InputBorrowMoneyActivity.class);
                intent.putExtra("borrow_money", borrowAmount);
                startActivityForResult(intent, 104);
                break;
            case R.id.tv_agency_borrower:
            case R.id.iv_agency_borrower_arr:
                //借款人
                intent = new Intent(mContext, InputBorrowerNameActivity.class);
                intent.putExtra("borrower_name", borrowerName);
                startActivityForResult(intent, 107);
                break;
            case R.id.tv_agency_return_method:
            case R.id.tv_agency_return_method_arr:
                //还款方式
                intent = new Intent(CreateOrModifyActivity.this, InputReturnWayActivity.class);
                intent.putExtra("return_way", returnWay);
                startActivityForResult(intent, 108);
                break;
            case R.id.tv_agency_latest_returnday:
            case R.id.tv_agency_latest_returnday_arr:
                // 最近归还日
                intent = new Intent(this, InputLatestReturnTimeActivity.class);
                intent.putExtra("return_time", latestReturnDate);
                startActivityForResult(intent, 102);
                break;
            case R.id.tv_agency_endalert_date:
            case R.id.iv_agency_endalert_date_arr:
                //到期提醒
                CreateRouter.openEndAlertDatePicker(this, endAlertDate, 101);
                break;
            case R.id.tv_agency_returnmoney_permonth:
            case R.id.iv_agency_returnmoney_permonth_arr:
                //每次还款
                intent = new Intent(this, InputReturnMoneyActivity.class);
                intent.putExtra("return_money", returnMoneyPerMonth);
                startActivityForResult(intent, 105);
                break;
            case R.id.tv_agency_remark:
            case R.id.tv_agency_remark_arr:
                //备注
                CreateRouter.openRemarkInput(this, memo, 109);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is kept; a recreated screen runs initEventAndData again, which reads this id
        // and reloads the record.
        outState.putString("iou_id", iouId);
    }

    @Override
    protected CreateOrModifyPresenter initPresenter() {
        return new CreateOrModifyPresenter(this, this);
    }

    public void showAgencyName(String name) {
        mTvAgencyName.setText(name);
    }

    public void showBorrowerName(String name) {
        mTvBorrower.setText(name);
    }

    public void showBorrowAmount(int amount) {
        // Zero shows an empty row instead of a zero amount, matching its "not entered" meaning.
        if (amount == 0) {
            mTvBorrowAmount.setText("");
        } else {
            String s = AmountFormatter.format(amount);
            // Non-zero amounts are shown with a currency sign before the text AmountFormatter
            // returns.
            mTvBorrowAmount.setText("¥ " + s);
        }
    }

    public void showReturnMoneyPerMonth(int amount) {
        if (amount == 0) {
            mTvReturnMoneyPerMonth.setText("");
        } else {
            String s = AmountFormatter.format(amount);
            mTvReturnMoneyPerMonth.setText("¥ " + s);
        }
    }

    public void showReturnWay(ReturnWayEnumV2 modeEnum) {
        // A null enum clears the row rather than failing.
        mTvReturnMethod.setText(modeEnum != null ? modeEnum.getName() : "");
    }

    public void showLatestReturnDay(String date) {
        if (!TextUtils.isEmpty(date)) {
            // Dashes become dots only on screen; the field keeps the dashed form that submit
            // compares.
            mTvLatestReturnDay.setText(date.replace("-", "."));
        } else {
            mTvLatestReturnDay.setText("");
        }
    }

    public void showEndAlertDate(String result) {
        if (!TextUtils.isEmpty(result)) {
            mTvEndAlertDate.setText(result.replace("-", "."));
        } else {
            mTvEndAlertDate.setText("");
        }
    }

    public void showRemarkState(String remark) {
        // Only shows a fixed marker when a remark exists, never the remark text itself.
        mTvRemark.setText(TextUtils.isEmpty(remark) ? "" : "有");
    }

    public void showImages(List<IouData.FileEntity> imageFiles) {
        // The strip is cleared first so a repeated load does not show images twice.
        imageAdapter.resetItems();
        if (imageFiles != null) {
            for (IouData.FileEntity file : imageFiles) {
                imageAdapter.addImage(file.value);
            }
        }
    }

    @Override
    public void showIouData(IouData iouData) {
        // The list object is taken from the record, so later adds and deletions change that list.
        imageFiles = iouData.getImageFiles();
        showImages(imageFiles);
        platformName = iouData.getLoanerName();
        showAgencyName(platformName);
        borrowerName = iouData.getBorrowerName();
        showBorrowerName(borrowerName);
        // The cast narrows the stored amount to an int; any fractional part is dropped.
        borrowAmount = (int) iouData.getAmount();
        showBorrowAmount(borrowAmount);
        returnMoneyPerMonth = (int) iouData.getExAmount();
        showReturnMoneyPerMonth(returnMoneyPerMonth);
        // If this lookup yields null, the row shows blank and submit stays disabled.
        returnWay = ReturnWayEnumV2.getInstance(iouData.getReturnMode());
        showReturnWay(returnWay);
        latestReturnDate = iouData.getNextReturnDate();
        // Anything past the first ten characters is dropped before display and comparison.
        if (!TextUtils.isEmpty(latestReturnDate) && latestReturnDate.length() > 10) {
            latestReturnDate = latestReturnDate.substring(0, 10);
        }
        showLatestReturnDay(latestReturnDate);
        endAlertDate = iouData.getEndAlertDate();
        if (!TextUtils.isEmpty(endAlertDate)) {
            if (endAlertDate.length() > 10) {
                endAlertDate = endAlertDate.substring(0, 10);
            }
            // The stored value equal to this fixed string counts as "no date", so the user must
            // choose one before submit enables.
            if ("1970-01-01".equals(endAlertDate)) {
                endAlertDate = "";
            }
        }
        showEndAlertDate(endAlertDate);
        memo = iouData.getMemo();
        showRemarkState(memo);

        // Run after all fields are set, since loading a complete record should enable the bar at
        // once.
        updateSubmitEnabled();
    }

    /**
     * Enables the bar only when all seven required values are set (strings non-empty, amounts
     * non-zero, return way non-null) and returns the same result; remark and images never affect
     * it.
     */
    private boolean updateSubmitEnabled() {
        if (!TextUtils.isEmpty(platformName) && !TextUtils.isEmpty(borrowerName)
                && borrowAmount != 0 && returnWay != null
                && returnMoneyPerMonth != 0 && !TextUtils.isEmpty(latestReturnDate)
                && !TextUtils.isEmpty(endAlertDate)) {
            mBottomNaviBar.setEnabled(true);
            return true;
        } else {
            mBottomNaviBar.setEnabled(false);
            return false;
        }

    }

    private void submit() {
        // Covers a bar tap that arrives while the form is still incomplete.
        if (!updateSubmitEnabled()) {
            return;
        }
        //其它信息校验完成后，校验一下 最近归还日 及合同 到期日
        if (latestReturnDate.compareTo(endAlertDate) > 0) {
            mIvLatestReturnDay.setImageResource(R.mipmap.uikit_icon_warn_red);
            mIvEndAlertDateArr.setImageResource(R.mipmap.uikit_icon_warn_red);

            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("最近归还日不能大于合同到期日");
            builder.setMessageGravity(Gravity.CENTER);
            builder.setPositiveButton("知道了");
            builder.create().show();
            return;
        }
        // The range is inclusive: 9 is rejected with a toast, while 10 and 100000 pass.
        if (returnMoneyPerMonth < 10 || returnMoneyPerMonth > 100000) {
            toastErrorMessage("每次还款额必须是10元-10万元");
            return;
        }

        // Restores the arrows in case an earlier attempt turned them into warnings.
        mIvLatestReturnDay.setImageResource(R.mipmap.uikit_ic_arrow_right);
        mIvEndAlertDateArr.setImageResource(R.mipmap.uikit_ic_arrow_right);
        // Every form value goes to the presenter in one call, including the optional remark and
        // images, which may be null or empty.
        mPresenter.saveIou(imageFiles, platformName, borrowerName,
                borrowAmount, returnWay, returnMoneyPerMonth, latestReturnDate, endAlertDate, memo);
    }

}
