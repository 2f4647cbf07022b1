/*
 * Shows the camera preview on one SurfaceView with a transparent overlay SurfaceView above it, and
 * passes each NV21 preview frame to a callback set by the host. The preview surface drives the
 * camera. Creating it opens a front-facing camera, or any camera as a fallback. A size change
 * rebuilds the scale matrix and reapplies the parameters. Destroying it, or onPause, releases the
 * camera. Frames use one reused 640x480 buffer, and errors go to the hosting LivenessActivity.
 */
package com.welvarex.liveness.ui;

import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.hm.iou.professional.R;

import java.util.List;

public class CameraOverlapFragment extends Fragment {
    private static final String TAG = "CameraOverlapFragment";
    public static final boolean DEBUG = true;

    /**
     * 是否有前置摄像头
     */
    private boolean mHasFrontCamera;

    /**
     * 摄像头
     */
    protected Camera             mCamera     = null;
    protected CameraInfo         mCameraInfo = null;
    protected SurfaceView        mSurfaceview;
    protected SurfaceHolder mSurfaceHolder = null;

    /**
     * 摄像头是否初始化
     */
    protected boolean mIsCameraInit = false;

    /**
     * The host's frame receiver is read each time a frame arrives, so it may be set before or
     * after the camera opens.
     */
    private Camera.PreviewCallback mChildPreviewCallback;

    /**
     * Maps points from a 480x640 frame space to the current surface size; other code reads it
     * through getMatrix.
     */
    private Matrix mMatrix = new Matrix();

    /**
     * 要使用的摄像头朝向
     */
    protected int mCameraFacing = CameraInfo.CAMERA_FACING_FRONT;

    protected SurfaceView mOverlap = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.welvarex_fragment_camera_overlap, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPreviewCallbackData != null) {
            mPreviewCallbackData = null;
        }
    }

    private void initView(View view) {
        mSurfaceview = (SurfaceView) view.findViewById(R.id.surfaceViewCamera);
        mOverlap = (SurfaceView) view.findViewById(R.id.surfaceViewOverlap);
        // Placing the overlay on top with a translucent format lets drawings on it show over the
        // camera preview.
        mOverlap.setZOrderOnTop(true);
        mOverlap.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder = mSurfaceview.getHolder();
        mSurfaceHolder.addCallback(mSurfaceViewCallBack);
    }

    /**
     * SurfaceView的Callback，用来打开摄像头
     */
    private SurfaceHolder.Callback mSurfaceViewCallBack = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder sh, int format, int w, int h) {
            Log.i(TAG, "SurfaceHolder.Callback?Surface Changed " + w + "x" + h);
            mMatrix.reset();
            // Each scale factor is the surface size divided by 480x640. A 1080x1440 surface gives
            // 2.25 on both axes, so the point (100, 200) maps to (225, 450).
            mMatrix.setScale(w / 480f, h / 640f);
            initCameraParameters();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mCamera = null;
            openCamera();

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (DEBUG) {
                Log.d(TAG, "SurfaceHolder.Callback surfaceDestroyed");
            }

            releaseCamera();
            // Clearing the flag stops onResume from reopening the camera until the surface is
            // created again.
            mIsCameraInit = false;
        }
    };

    private void debugPreviewSize() {
        if (mCamera == null) {
            Log.e(TAG, "debugPreviewSize mCamera == null");
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        List<Camera.Size> sizeList = params.getSupportedPreviewSizes();
        for (int i = 0; i < sizeList.size(); i++) {
            Camera.Size size = sizeList.get(i);
        }
    }

    private void debugPreviewSizeAfterSetParameter() {
        if (mCamera == null || mCamera.getParameters() == null) {
            Log.e(TAG, "debugPreviewSizeAfterSetParameter mCamera == null or getParameters = null");
            return;
        }
        Camera.Size csize = mCamera.getParameters().getPreviewSize();
        if (csize == null) {
            Log.e(TAG, "debugPreviewSizeAfterSetParameter csize == null");
            return;
        }
        Log.d(TAG, "initCamera after setting, previewSize:width: " + csize.width + " height: "
                        + csize.height);
    }

    /**
     * 预览帧回调
     */
    Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            Log.i(TAG, "camera****onPreviewFrame***");
            if (mChildPreviewCallback != null) {
                mChildPreviewCallback.onPreviewFrame(data, camera);
            }
        }
    };

    /**
     * One NV21 frame buffer of 640*480*3/2 = 460800 bytes, allocated once and reused.
     */
    private byte[] mPreviewCallbackData;

    private static final boolean DEBUG_PREVIEW_SIZE = false;

    /**
     * 设置摄像头参数并开始预览
     */
    protected void initCameraParameters() {
        // The flag is set before the null check, so onResume treats the camera as initialised even
        // when this call found no camera.
        mIsCameraInit = true;
        if (mCamera == null) {
            Log.e(TAG, "initCameraParameters mCamera == null");
            return;
        }
        try {
            Parameters parameters = mCamera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // The fixed 640x480 NV21 size must match the buffer size in initPreviewCallbackData,
            // or frames will not fit the buffer.
            parameters.setPreviewSize(640, 480);
            Log.d(TAG, "min:" + parameters.getMinExposureCompensation() + "max:"
                            + parameters.getMaxExposureCompensation());
            if (parameters.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            parameters.setSceneMode(Parameters.SCENE_MODE_AUTO);
            int orientation = getResources().getConfiguration().orientation;
            // In portrait, images get a 90-degree rotation tag. The display turns 270 degrees for
            // a front camera mounted at 90 degrees, and 90 degrees otherwise. Landscape uses no
            // rotation.
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");
                parameters.set("rotation", 90);
                if (mCameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT && mCameraInfo.orientation == 90) {
                    mCamera.setDisplayOrientation(270);
                } else {
                    mCamera.setDisplayOrientation(90);
                }
                Log.d(TAG, "orientation: portrait");
            } else {
                parameters.set("orientation", "landscape");
                mCamera.setDisplayOrientation(0);
                Log.d(TAG, "orientation: landscape");
            }
            mCamera.setParameters(parameters);
            mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);

            mCamera.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPreviewCallbackData() {
        if (mPreviewCallbackData == null) {
            mPreviewCallbackData = new byte[640 * 480 * 3 / 2];
        }
    }

    /**
     * 摄像头打开失败
     */
    private void onOpenCameraError(boolean isFrontCamera) {
        onErrorHappen(LivenessActivity.ERROR_CAMERA);
    }

    /**
     * 连接摄像头
     */
    private void openCamera() {
        // Any camera held is released first. A camera facing mCameraFacing is tried next, and if
        // none matched, the first camera that opens at all is taken.
        releaseCamera();
        mHasFrontCamera = false;
        openCameraFront();
        if (!mHasFrontCamera) {
            // 重新连接一次（后置）
            openCamera(true);
        }
        try {
            // If no camera opened, mCamera is null here, and the resulting exception takes the
            // error path, which reports ERROR_CAMERA.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            initCameraParameters();
            initPreviewCallbackData();
            addPreviewCallbackBuffer();
        } catch (Exception exception) {
            releaseCamera();
            onOpenCameraError(mHasFrontCamera);
        }
    }

    private void openCameraFront() {
        openCamera(false);
    }

    protected void addPreviewCallbackBuffer() {
        if (mCamera != null) {
            mCamera.addCallbackBuffer(mPreviewCallbackData);
        }
    }

    /**
     * 关闭释放摄像头
     */
    private void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
        } catch (Exception exception) {
            // do nothing
        }
        mCamera = null;
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    protected void onErrorHappen(int error) {
        // With no attached activity the error is only logged. Otherwise the activity is cast to
        // LivenessActivity, so any other host throws ClassCastException.
        if (getActivity() == null) {
            Log.e(TAG, "onOpenCameraError getActivity() = null");
            return;
        }
        ((LivenessActivity) getActivity()).onErrorHappen(error);
    }

    /**
     * 打开摄像头
     */
    private void openCamera(boolean force) {
        // mCameraFacing决定使用前置或者后置摄像头
        CameraInfo cameraInfo = new CameraInfo();
        // Camera ids are walked in order. Without force, only cameras facing mCameraFacing are
        // tried; with force, every camera is. mHasFrontCamera is set as soon as a matching camera
        // is attempted, even if opening it then fails.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            boolean camerafacing = (cameraInfo.facing == mCameraFacing);
            if ((force || camerafacing)) {
                if (camerafacing) {
                    mHasFrontCamera = true;
                }
                try {
                    mCamera = Camera.open(i);
                    mCameraInfo = cameraInfo;
                    return;
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                    }

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only when parameters were applied before and the camera has since been released,
        // as onPause does.
        if (mIsCameraInit && mCamera == null) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        if (DEBUG) {
            Log.i(TAG, "onPause");
        }
        releaseCamera();
        super.onPause();
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        mChildPreviewCallback = previewCallback;
    }

}
