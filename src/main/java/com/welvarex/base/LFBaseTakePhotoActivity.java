/*
 * Base activity that connects the TakePhoto library to the BaseActivity lifecycle. It lazily
 * builds a permission-checking proxy around TakePhotoImpl and forwards activity results and
 * permission results to it. It also offers helpers for a temporary output Uri and for crop
 * options. Subclasses call getTakePhoto() to start a capture or pick and override the take
 * callbacks, which here only log. When a permission check answers WAIT, the pending InvokeParam is
 * kept so the permission callback can resume that call.
 */
package com.welvarex.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.file.ImageSaver;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.welvarex.utils.LFLog;

import java.io.File;

public class LFBaseTakePhotoActivity extends BaseActivity implements InvokeListener, TakePhoto.TakeResultListener{

    private static final String TAG = "LFBaseTakePhotoActivity";
    private TakePhoto mTakePhoto;
    private InvokeParam mInvokeParam;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

    }

    /**
     * 创建临时存储的Uri地址
     * @return Uri
     */
    protected Uri createTmpUri() {
        // Every call returns the same fixed tmp.jpg path, and any file left there from an earlier
        // call is deleted first.
        String fileName = ImageSaver.getSaveDirectory(this) + "/tmp.jpg";
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }

        return Uri.fromFile(file);
    }

    /**
     * 创建裁剪属性
     * @param cropWidth 裁剪的宽度
     * @param cropHeight 裁剪的高度
     * @param ratioW 裁剪的比例宽
     * @param ratioH 裁剪的比例高
     * @return 裁剪属性
     */
    protected CropOptions getCropOptions(int cropWidth, int cropHeight, int ratioW, int ratioH) {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Aspect ratio and output size are set apart, so ratioW:ratioH should match
        // cropWidth:cropHeight (for example 16:10 with 800x500), or the output is scaled.
        builder.setAspectX(ratioW).setAspectY(ratioH).setWithOwnCrop(true);
        // 设置图片输出的宽高
        builder.setOutputX(cropWidth).setOutputY(cropHeight);
        return builder.create();
    }

    /**
     * 获取TakePhoto实例
     */
    protected TakePhoto getTakePhoto() {
        // Created once and wrapped by TakePhotoInvocationHandler, so calls on the returned object
        // pass through invoke() for a permission check first.
        if(mTakePhoto == null){
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Options are rebuilt and reapplied on every call: image correction is on, and compression
        // is enabled with a null config argument.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        mTakePhoto.setTakePhotoOptions(builder.create());
        mTakePhoto.onEnableCompress(null, true);
        return mTakePhoto;
    }


    /***以下是TakePhoto要重写的方法**/
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is remembered, because those calls must be replayed once the user
        // answers the permission request.
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.mInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to TakePhoto first, so it handles its own capture and crop request codes
        // before the base class sees them.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mInvokeParam stays null if no check ever returned WAIT.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), mInvokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        LFLog.i(TAG, "takeSuccess");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LFLog.i(TAG, "takeFail");
    }

    @Override
    public void takeCancel() {
        LFLog.i(TAG, "takeCancel");
    }
}
