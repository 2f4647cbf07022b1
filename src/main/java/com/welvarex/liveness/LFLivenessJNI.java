/*
 * JNI binding to a native liveness library. The static block loads two native libraries and calls
 * nativeClassInit; only a positive result lets getInstance succeed, and otherwise it throws.
 * Callers create a wrapper handle from a bundle id, version, license path and model directory.
 * They feed camera frames through cv_finance_wrapper_input, bracket an action sequence with begin
 * and end, then fetch the video, result and key images. destroyInstance releases the native
 * wrapper.
 */
package com.welvarex.liveness;

import android.util.Log;

class LFLivenessJNI {

    private static final String TAG = "LFLivenessJNI";

    public static final int CV_OK = 0;          // 正常返回
    /**
     * Same value as CV_E_INVALIDARG, so a return of -1 cannot be read by its value alone.
     */
    public static final int CV_LIVENESS_NONE = -1; //liveness接口，正常情况下

    /**
     * CV错误码
     */
    public static final int CV_E_INVALIDARG = -1;     // 参数错误
    public static final int CV_E_HANDLE = -2;         // Handle错误
    public static final int CV_E_OUTOFMEMORY = -3;    // 内存分配错误
    public static final int CV_E_FAIL = -4;           // 未知错误
    public static final int CV_E_DELNOTFOUND = -5;    // 删除时检测对象不存在
    public static final int CV_E_NOT_BEGIN = -6;      // 没有调用begin 就调用end  get face film, 等
    public static final int CV_E_NOT_END = -7;      // 没有调用end 就调用get liveness type, get face film
    public static final int CV_E_TRACKING_MISSED = -8;// 没有检测到人脸
    public static final int CV_E_NO_VIDEO = -9; //   没有动作活体视频文件
    public static final int CV_E_FACE_OUTOF_BOUND = -10;       // 人脸出边界
    public static final int CV_E_FACE_TOO_FAR = -11;  // 人脸过小（相对大小）
    public static final int CV_E_FACE_TOO_CLOSE = -12;   // 人脸过大(相对大小)


    /**
     * Code passed as pixelFormat when frames are NV21 camera previews.
     */
    public static final int CV_PIX_FMT_NV21 = 3;


    private long handle = 0;

    // 授权相关
    private static boolean sInitialized = false;

    static {
        try {
            System.loadLibrary("cvfinance_api");
            System.loadLibrary("lf_liveness");
            int support_status = nativeClassInit();
            // A negative status also leaves sInitialized at its default false.
            if(support_status > 0) sInitialized = true;
            if(support_status == 0) sInitialized = false;
        } catch (UnsatisfiedLinkError e) {
            Log.d(TAG, "finance library not found!");
            Log.d(TAG, e.getLocalizedMessage());
        }
    }


    private static native int nativeClassInit();

    /**
     * Finance library will be loaded
     * @return 实例，库未加载时抛出异常
     */
    public static LFLivenessJNI getInstance() throws Exception {
        if (sInitialized) {
            return new LFLivenessJNI();
        } else {
            throw new Exception("Finance library not found!!");
        }
    }

    private LFLivenessJNI() {
        handle = 0;
    }

    public int createWrapperHandle(String bundleId, String version, String licPath,
                                    String detectModelPathDir){

        // Returns the native status code unchanged to the caller.
        return cv_finance_create_wrapper_handle(bundleId, version, licPath, detectModelPathDir);
    }

    public void destroyInstance() {
        cv_finance_destroy_wrapper_handle();
    }


    private native int cv_finance_create_wrapper_handle(String bundleId, String version, String licPath,
                                                String detectModelPathDir);


    public native void cv_finance_destroy_wrapper_handle();


    /**
     * The face region is given as top, bottom, left and right. max_faces limits how many faces are
     * reported, and face_thresh is the detection threshold.
     */
    public native LFLivenessSDK.LFLivenessResult[] cv_finance_wrapper_input(byte[] yuvData, int w, int h,
                                                        int pixelFormat, int rotate, int face_r_t,
                                                        int face_r_b, int face_r_l, int face_r_r,
                                                        int max_faces, double face_thresh);

    public native int cv_finance_wrapper_set_static_info(int info_type, String info_buf);

    public native int cv_finance_wrapper_add_sequential_info(int video_seq, String seq_info);



    /**
     * 动作活体相关
     */

    public native int cv_finance_wrapper_begin(int type);

    public native int cv_finance_wrapper_end();

    //获取视频， 每帧 roi_info
    public native byte[] cv_finance_wrapper_get_video() throws Exception;

    //获得最终结果
    public native byte[] cv_finance_wrapper_get_result() throws Exception;

    //获得关键帧
    public native LFLivenessSDK.LFLivenessImageResult[] cv_finance_wrapper_get_images(int x_bwp, int x_fwp) throws Exception;


    /**
     * Reads time data from the license file at the given path and returns it as raw bytes for the
     * caller to parse.
     */
    public native byte[] cv_finance_wrapper_get_license_time(String licensePath) throws Exception;

}
