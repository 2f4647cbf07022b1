/*
 * Runs a camera QR scanner and an album-image decoder, and sends decoded text to the single
 * ScanCallback given through setListener. initViews registers this fragment as the ZXingView
 * delegate so camera results arrive here. onStart starts scanning and onStop stops it, with the
 * scanning flag keeping startScan from starting the camera twice. A camera hit vibrates, stops
 * spotting and forwards the text. An album image picked under request code 101 is decoded from its
 * file path, and a failed decode shows the continue bar, whose click resumes spotting.
 */
package com.hm.iou.scancode.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hm.iou.base.BaseFragment;
import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.base.photo.PhotoUtils;
import com.hm.iou.professional.R;
import com.hm.iou.scancode.QRCodeEncoder;
import com.hm.iou.scancode.QRCodeEncoder.ScanCallback;
import com.hm.iou.uikit.HMTopBarView;

public class ScanCodeFragment<T extends BaseView> extends BaseFragment<T> implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.ll_scanContinue)
    LinearLayout mLlScanContinue;
    @BindView(R.id.ll_topbar)
    LinearLayout mLlTopBar;

    // 是否开启闪光灯
    private boolean lightOn = false;
    //是否开启扫描
    private boolean scanning = false;
    /**
     * May be null, so every callback checks it before forwarding.
     */
    private ScanCallback listener;

    @Override
    protected int getLayoutId() {
        return R.layout.scancode_fragment;
    }

    @Override
    protected T createPresenter() {
        return null;
    }

    /**
     * 切换是否打开闪光灯
     */
    private void toggleLight() {
        if (!lightOn) {
            mZXingView.openFlashlight();
            lightOn = true;
        } else {
            mZXingView.closeFlashlight();
            lightOn = false;
        }
    }

    /**
     * 扫描到结果后，让手机震动
     */
    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms.
        vibrator.vibrate(200);
    }

    public void startScan() {
        // Guards against a second start while the camera is already running.
        if (!scanning) {
            scanning = true;
            mZXingView.startCamera();
            mZXingView.showScanRect();
            // Recognition starts 300 ms after the preview and scan frame appear.
            mZXingView.startSpotDelay(300);
        }
    }

    public void stopScan() {
        // The flag is cleared unconditionally, so the next onStart starts the camera again.
        scanning = false;
        mZXingView.stopCamera();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        if (null != listener) {
            // A camera that cannot open is reported as a failed scan.
            listener.onScanFailed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the album request is handled, and a cancelled pick with null data is ignored.
        if (101 == requestCode && data != null) {
            Uri uri = data.getData();
            try {
                // 识别相册中所选图片里的二维码
                String filePath = PhotoUtils.getFilePath(getContext(), uri);
                QRCodeEncoder.decodeImage(filePath, new QRCodeEncoder.ScanCallback() {
                    @Override
                    public void onScanSuccess(String str) {
                        if (null != listener) {
                            listener.onScanSuccess(str);
                        }
                    }

                    @Override
                    public void onScanFailed() {
                        // No code in the picture: the continue-scan bar lets the user scan again.
                        mLlScanContinue.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
                // Errors from the path lookup or the decode are printed and dropped, leaving the
                // screen as it was.
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_openAlbum, R.id.iv_openLight, R.id.ll_scanContinue})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.iv_back == id) {
            // Finishes the host directly, without setting a result.
            getActivity().finish();
        } else if (R.id.iv_openLight == id) {
            toggleLight();
        } else if (R.id.iv_openAlbum == id) {
            // Request code 101 is the one onActivityResult matches.
            PhotoUtils.openAlbum(this, 101);
        } else if (R.id.ll_scanContinue == id) {
            // The bar is hidden but keeps its layout space, and startSpotDelay(300) resumes
            // scanning after the preview pause.
            mLlScanContinue.setVisibility(View.INVISIBLE);
            mZXingView.startSpotDelay(300);
        }
    }

    @Override
    public void onDestroy() {
        // The scanner view is released before the base fragment's own teardown.
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopScan();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        int height = HMTopBarView.getStatusBarHeight(mContext);
        // Padding is added only for a positive height, keeping the top bar clear of the status
        // bar.
        if (height > 0) {
            mLlTopBar.setPadding(0, height, 0, 0);
        }

        mZXingView.setDelegate(this);
    }

    public void setListener(ScanCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrateDevice();
        // Spotting stops so the same code is not reported again while the listener handles this
        // one.
        mZXingView.stopSpot();
        if (null != listener) {
            listener.onScanSuccess(result);
        }
    }
}
