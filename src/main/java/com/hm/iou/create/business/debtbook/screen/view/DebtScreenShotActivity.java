/*
 * Shows one debt record, identified by "debt_book_id", as rich text plus a time, and lets the user
 * save or share an image of it. The id comes from the intent or from saved state, and the
 * presenter is asked for the detail; it calls back showRichText and setTime. Save and share both
 * render the content layout into a bitmap at the moment of the tap. Any exception while doing so
 * shows a dialog instead.
 */
package com.hm.iou.create.business.debtbook.screen.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.comm.ShareResultReporter;
import com.hm.iou.base.file.ImageSaver;
import com.hm.iou.create.business.debtbook.screenshot.DebtScreenShotView;
import com.hm.iou.create.business.debtbook.screenshot.presenter.DebtScreenShotPresenter;
import com.hm.iou.create.business.debtbook.widget.richedittext.HMRichTextView;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.socialshare.bean.PlatFormBean;
import com.hm.iou.socialshare.dict.PlatformEnum;
import com.hm.iou.socialshare.ui.dialog.ShareDialog;
import com.hm.iou.uikit.dialog.CommonDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class DebtScreenShotActivity extends BaseActivity<DebtScreenShotPresenter> implements DebtScreenShotView {

    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.richTextView)
    HMRichTextView mRichTextView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    private String debtBookId;

    /**
     * The bitmap matches the layout's current size at 4 bytes per pixel; a 1080 x 10000 layout
     * needs about 43 MB. A zero width or height makes createBitmap throw, which the callers turn
     * into the error dialog.
     */
    private Bitmap captureContent() {
        int width = mLlContent.getWidth();
        int height = mLlContent.getHeight();
        LogUtil.log("width = " + width + ", height = " + height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        mLlContent.draw(c);
        return bitmap;
    }

    private void showErrorDialog() {
        CommonDialog.CommonDialogBuilder dlgBuilder = new CommonDialog.CommonDialogBuilder(mContext);
        dlgBuilder.setTitle("温馨提示");
        dlgBuilder.setMessage("由于页面过长，当前设备内存有限，无法生成，十分抱歉～");
        dlgBuilder.setNegativeButton("知道了");
        dlgBuilder.create().show();
    }

    @Override
    public void setTime(String time) {
        mTvTime.setText(time);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The intent value is read first and replaced by the saved one when the activity is
        // recreated. An empty id ends the screen before any load.
        debtBookId = getIntent().getStringExtra("debt_book_id");
        if(savedInstanceState != null){
            debtBookId = savedInstanceState.getString("debt_book_id");
        }
        if(!TextUtils.isEmpty(debtBookId)){
            mPresenter.getDebtBookDetail(debtBookId);
        }else{
            toastErrorMessage("发生异常，请稍后再试..");
            finish();
        }

        mIvClose.setColorFilter(Color.WHITE);
    }

    @Override
    protected void initStatusBarDarkFont(boolean isDarkColor) {
        // The argument is ignored, and false is always passed to the base class.
        super.initStatusBarDarkFont(false);
    }

    @Override
    protected DebtScreenShotPresenter initPresenter() {
        return new DebtScreenShotPresenter(this, this);
    }

    @Override
    public void showRichText(List<RichItemData> data) {
        // Existing child views are cleared first, so a repeated call replaces the content rather
        // than appending to it.
        mRichTextView.removeAllViews();
        mRichTextView.showData(data);
    }

    /**
     * Built on the first share tap and reused afterwards. Later shares therefore send the bitmap
     * captured the first time.
     */
    ShareDialog shareDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK so that its listener callbacks fire after the
        // user returns from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_share, R.id.ll_down, R.id.iv_close})
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.iv_close == vId) {
            onBackPressed();
        } else if (R.id.ll_down == vId) {
            try {
                Bitmap bitmap = captureContent();
                ImageSaver.saveImage(mContext, bitmap);
            } catch (Exception e) {
                showErrorDialog();
            }
        } else if (R.id.ll_share == vId) {
            if(shareDialog == null){
                try {
                    Bitmap bitmap = captureContent();
                    List<PlatFormBean> list = new ArrayList<>();
                    list.add(new PlatFormBean(PlatformEnum.WEIXIN_CIRCLE));
                    list.add(new PlatFormBean(PlatformEnum.QQ));
                    list.add(new PlatFormBean(PlatformEnum.WEIBO));
                    list.add(new PlatFormBean(PlatformEnum.WEIXIN));

                    ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(mContext);
                    builder.setImage(bitmap);
                    builder.setPlatforms(list);
                    builder.setListener(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // All three outcomes pass 9 as the first argument. The third argument
                            // distinguishes them: 1 on a result, 2 on a cancel, and 3 on an error
                            // together with its message.
                            ShareResultReporter.report(9, share_media, 1, null);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ShareResultReporter.report(9, share_media, 3, throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ShareResultReporter.report(9, share_media, 2, null);
                        }
                    });

                    (shareDialog = builder.build()).show();

                } catch (Exception ex) {
                    showErrorDialog();
                }
            }else{
                shareDialog.show();
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_debt_screen_shot;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(shareDialog != null){
            // The dialog exists only if sharing succeeded once, hence the null check.
            shareDialog.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in initEventAndData, where it takes precedence over the intent extra.
        outState.putString("debt_book_id", debtBookId);
    }
}
