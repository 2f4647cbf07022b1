/*
 * Shows a fun IOU template image whose address the presenter supplies through showImage, and lets
 * the user load the next template, go to custom-made, save the image or share it. The image-load
 * callback records loadedUrl, and showShareDialog will not open until that matches imageUrl, so a
 * share always starts from the image already on screen. Share dialogs are built on demand, cached
 * by image address and released in onDestroy. A long press on the image opens a dialog whose
 * custom-made and save buttons route to the presenter. initEventAndData attaches the long-press
 * listener before asking the presenter to init.
 */
package com.hm.iou.create.business.funborrow.template;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.create.business.funborrow.FunBorrowDialog;
import com.hm.iou.create.business.funborrow.ImageSizeCallback;
import com.hm.iou.professional.R;
import com.hm.iou.socialshare.bean.PlatFormBean;
import com.hm.iou.socialshare.ui.dialog.ShareDialog;
import com.hm.iou.socialshare.dict.PlatformEnum;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMLoadingView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 趣味借条模板界面
 */
public class TemplateActivity extends BaseActivity<TemplatePresenter>
        implements TemplateView {

    @BindView(R.id.rl_funTemplate)
    RelativeLayout mRlFunTemplate;

    @BindView(R.id.iv_funTemplate)
    ImageView mIvFunTemplate;
    @BindView(R.id.loading)
    HMLoadingView mLoadingView;

    /**
     * Address most recently passed to showImage; it stays empty until the first call, which is how
     * showImage tells the first load from later ones.
     */
    private String imageUrl;
    // 已加载到控件上的图片地址
    private String loadedUrl;

    /**
     * Built on the first long press and then reused; its save listener reads imageUrl at click
     * time, so saving uses the current address, not the one current when the dialog was built.
     */
    private FunBorrowDialog alertDialog;
    // 按图片地址缓存的分享弹窗
    private Map<String, ShareDialog> shareDialogs = new HashMap<>();

    private void showAlertDialog() {
        if (alertDialog == null) {
            FunBorrowDialog.FunBorrowDialogBuilder builder = new FunBorrowDialog.FunBorrowDialogBuilder(mContext);
            builder.setOnCustomClickListener(new FunBorrowDialog.FunBorrowCustomListener() {
                @Override
                public void onCustomClick(DialogInterface dialog) {
                    dialog.dismiss();
                    EventTracker.trackEvent(mContext, "fun_alert_custom_click");
                    gotoCustomMade();
                }
            });
            builder.setOnSaveClickListener(new FunBorrowDialog.FunBorrowSaveListener() {
                @Override
                public void onSaveClick(DialogInterface dialog) {
                    dialog.dismiss();
                    EventTracker.trackEvent(mContext, "fun_alert_save_click");
                    mPresenter.saveImage(imageUrl);
                }
            });
            // Creating the dialog once keeps the builder and both listeners from being rebuilt on
            // every long press.
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    private void showShareDialog(){
        if(TextUtils.isEmpty(imageUrl)){
            return;
        }
        // Wait until the current address has finished loading into the view.
        if(!imageUrl.equals(loadedUrl)){
            return;
        }
        // A cached dialog keeps the bitmap it was built with; because the key is the address, a
        // newly loaded template gets a fresh dialog with its own image.
        ShareDialog shareDialog = shareDialogs.get(imageUrl);
        if(shareDialog != null){
            shareDialog.show();
            return;
        }
        List<PlatFormBean> list = new ArrayList<>();
        //添加保存相册
        list.add(new PlatFormBean(PlatformEnum.SAVE));
        //添加朋友圈
        list.add(new PlatFormBean(PlatformEnum.WEIXIN_CIRCLE));
        //添加QQ
        list.add(new PlatFormBean(PlatformEnum.QQ));
        //添加微博
        list.add(new PlatFormBean(PlatformEnum.WEIBO));
        //添加微信好友
        list.add(new PlatFormBean(PlatformEnum.WEIXIN));
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(mContext);
        // Takes the bitmap already shown instead of loading it again; if the drawable is not a
        // BitmapDrawable, the builder gets null.
        Drawable shown = mIvFunTemplate.getDrawable();
        builder.setImage(shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null);
        builder.setPlatforms(list);
        builder.setListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The three outcome callbacks differ only in the code passed (1 result, 2 cancel,
                // 3 error), and only the error callback also forwards the throwable's message.
                com.hm.iou.base.comm.ShareResultReporter.report(7, share_media, 1, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                com.hm.iou.base.comm.ShareResultReporter.report(7, share_media, 3, throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                com.hm.iou.base.comm.ShareResultReporter.report(7, share_media, 2, null);
            }
        });
        shareDialog = builder.build();
        shareDialogs.put(imageUrl, shareDialog);
        shareDialog.show();
    }

    private void gotoCustomMade() {
        mPresenter.toCustomMade();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The long-press listener is attached before the presenter starts work.
        initView();
        mPresenter.init();
    }

    private void initView() {
        mIvFunTemplate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showAlertDialog();
                return true;
            }
        });
    }

    @Override
    public void showImage(String funBorrowImageStr, String originImageStr) {
        final String url = funBorrowImageStr;
        // First call only: the view is resized to the screen width, keeping the image's aspect
        // ratio; later calls load into that same size and do not resize.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = funBorrowImageStr;

            // 首次加载时按图片真实宽高比调整控件尺寸
            ImageLoader.getInstance(mContext).loadImageWithCallback(funBorrowImageStr, mIvFunTemplate, R.drawable.uikit_bg_pic_loading_error,
                    new ImageSizeCallback(new ImageSizeCallback.ImageSizeListener() {
                        @Override
                        public void onImageSize(float realWidth, float realHeight) {
                            // Marks this address as displayed, which lets showShareDialog proceed
                            // for it.
                            loadedUrl = url;
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            int displayWidth = dm.widthPixels;
                            // For a 1080-pixel-wide screen and a 750x1334 image: 1080 * 1334 / 750
                            // = 1920.96, which the int cast truncates to 1920.
                            int displayHeight = (int) (displayWidth * realHeight / realWidth);
                            ViewGroup.LayoutParams lp;
                            // The binding's unbind sets this field to null, and the callback can
                            // arrive late, so the resize is skipped when the view is gone.
                            if (mIvFunTemplate != null) {
                                lp = mIvFunTemplate.getLayoutParams();
                                lp.width = displayWidth;
                                lp.height = displayHeight;
                                mIvFunTemplate.setLayoutParams(lp);
                            }
                        }
                    }));

        } else {
            // Only the address and loadedUrl are updated here; until this load's callback runs,
            // loadedUrl still holds the old address and sharing is blocked.
            imageUrl = funBorrowImageStr;
            ImageLoader.getInstance(mContext).loadImageWithCallback(imageUrl, mIvFunTemplate, R.drawable.uikit_bg_pic_loading_error,
                    new ImageSizeCallback(new ImageSizeCallback.ImageSizeListener() {
                        @Override
                        public void onImageSize(float realWidth, float realHeight) {
                            loadedUrl = url;
                        }
                    }));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_fun_borrow_template;
    }

    @Override
    protected TemplatePresenter initPresenter() {
        return new TemplatePresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK, which needs it to complete the share
        // callbacks above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_customMade, R.id.ll_next, R.id.ll_share})
    public void onClick(View view) {
        // The binding class routes the three ids in the annotation here; any other id falls
        // through with no effect.
        int i = view.getId();
        if (i == R.id.ll_customMade) {
            EventTracker.trackEvent(mContext, "fun_custom_click");
            gotoCustomMade();

        } else if (i == R.id.ll_next) {
            EventTracker.trackEvent(mContext, "fun_next_click");
            mPresenter.loadNextTemplate();

        } else if (i == R.id.ll_share) {
            EventTracker.trackEvent(mContext, "fun_share_click");
            showShareDialog();

        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any Picasso request still aimed at the image view before the activity is torn
        // down.
        Picasso.get().cancelRequest(mIvFunTemplate);
        super.onDestroy();

        // Each cached share dialog gets release called, null entries are skipped, then the map is
        // emptied.
        Iterator<Map.Entry<String, ShareDialog>> iter = shareDialogs.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<String, ShareDialog> entry = iter.next();
            ShareDialog sd = entry.getValue();
            if(sd != null){
                sd.release();
            }
        }
        shareDialogs.clear();
    }

    @Override
    public void showError(String errorMsg) {
        // Shows a failure state with retry; tapping it reruns presenter init.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showDataFail(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.init();
            }
        });
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        // GONE rather than INVISIBLE, so the loading view takes no space while the template is
        // shown.
        mLoadingView.setVisibility(View.GONE);
    }

}
