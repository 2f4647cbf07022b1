/*
 * Wraps the native ID card recognizer in a process-wide singleton. Callers set where the license
 * lives, then initIDCardScan reads it, copies the ID card model into place and creates the native
 * instance. License text comes from a private file path, with an asset name as fallback. Every
 * license-dependent method goes through readLicenseString, so initLicensePath must come first.
 * Each scan picks a card side and a bit mask of fields, and is passed straight to the native
 * library with the image and crop rectangle.
 */
package com.welvarex.ocr.idcard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.welvarex.ocr.LFCardScanUtils;

/**
 * This class provides the funtions about scrolling recognization for ID card ocr.
 */

public class LFIDCardScan {
    public static LFIDCardScan instance;


    /**
     * Zero sets none of the LF_SCAN_FLAG bits below.
     */
    public static final int RECOGNIZE_FLAG_ALL = 0;

    /**
     * Single-bit flags meant to be OR-ed into scanType. For example, NAME | ID gives 0x1 | 0x20 =
     * 0x21, and all eight together give 0xFF.
     */
    public static final int LF_SCAN_FLAG_NAME = 0x1;
    public static final int LF_SCAN_FLAG_SEX = 0x2;
    public static final int LF_SCAN_FLAG_NATION = 0x4;
    public static final int LF_SCAN_FLAG_BIRTHDAY = 0x8;
    public static final int LF_SCAN_FLAG_ADDRESS = 0x10;
    public static final int LF_SCAN_FLAG_ID = 0x20;
    public static final int LF_SCAN_FLAG_AUTHORITY = 0x40;
    public static final int LF_SCAN_FLAG_VALIDITY = 0x80;

    /**
     * The values 1 and 2 match the type codes that recognize's documentation gives for front and
     * back.
     */
    private static final int LF_IDCARD_UNKNOWN = 0;
    private static final int LF_IDCARD_FRONT = 1;
    private static final int LF_IDCARD_BACK = 2;

    /**
     * Both start empty. readLicenseString throws until at least one is set to non-empty text.
     */
    private String licPath = "";
    private String licAssetsName = "";

    /**
     * getModelName combines this name and version into the file that initIDCardScan copies and
     * passes to createInstance.
     */
    private static final String MODEL_IDCARD_NAME = "idcard";
    private static final String MODEL_IDCARD_VERSION = "3.0.0";


    private static final String TAG = "LFIDCardScan";

    static {
        // Runs on class initialization. A missing library makes System.loadLibrary throw
        // UnsatisfiedLinkError.
        System.loadLibrary("sdk_card");
        System.loadLibrary("lf_idcard");
    }

    private LFIDCardScan() {}


    /**
     * 获取IDCardScan实例
     */
    public static LFIDCardScan getInstance() {
        // The outer check avoids locking once the instance exists. The inner check keeps two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (LFIDCardScan.class) {
                if (instance == null) {
                    instance = new LFIDCardScan();
                }
            }
        }
        return instance;
    }

    /**
     * 检测 License 是否有效
     * @return
     *          true : License 有效， 可以进行识别
     *          false : License 不可用， 不能进行识别
     */
    public boolean checkLicenseValid(Context context) throws Exception {
        // getLicenseTime throws when no license is configured or readable, so this can throw
        // instead of returning false.
        String licenseTime = getLicenseTime(context);
        boolean result = false;
        if (!TextUtils.isEmpty(licenseTime)) {
            // The first 8 characters are taken as the authorization date and the last 8 as the
            // expiry date. A non-empty string shorter than 8 characters makes substring throw
            // StringIndexOutOfBoundsException.
            String licAuthDate = licenseTime.substring(0, 8);
            String licExpireDate = licenseTime.substring(licenseTime.length() - 8, licenseTime.length());
            // Both bounds are inclusive: a count of exactly 0 on either side passes.
            if (LFCardScanUtils.getBetweenNowDays(licExpireDate) >= 0 && LFCardScanUtils.getBetweenNowDays(licAuthDate) <= 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * SDK 初始化license 文件路径
     */
    public void initLicensePath(Context context,String licPath,String licAssetsName) {
        // Only stores the values. Nothing is read until a later license call.
        this.licPath = licPath;
        this.licAssetsName = licAssetsName;
    }

    /**
     * SDK 初始化assets 文件名
     */
    public void initLicensePath(Context context, String licAssetsName) {
        // With an empty path, readLicenseString still calls readPrivateFile first and then falls
        // back to the asset name.
        initLicensePath(context, "", licAssetsName);
    }

    /**
     * SDK 初始化license 文件路径
     */
    public String getLicPath() {
        return licPath;
    }

    /**
     * SDK 初始化assets 文件名
     */
    public String getLicAssetsName() {
        return licAssetsName;
    }

    /**
     * 获取license 有效期
     */
    public String getLicenseTime(Context context) throws Exception {
        String licenseResult = readLicenseString(context);
        if (TextUtils.isEmpty(licenseResult)) {
            return null;
        }
        // A null from the native parse becomes a null return. checkLicenseValid then reports false
        // and getRemainingDays returns -1.
        byte[] licnseTimeByte = cv_finance_wrapper_get_license_time(licenseResult);
        if (licnseTimeByte != null) {
            // Decodes with the platform default charset.
            String licnseTimeStr = new String(licnseTimeByte);
            return licnseTimeStr;
        } else {
            return null;
        }
    }

    /**
     * 获取license剩余天数
     */
    public int getRemainingDays(Context context) throws Exception {
        String licenseTime = getLicenseTime(context);
        if (!TextUtils.isEmpty(licenseTime)) {
            // A negative result can come from getBetweenNowDays as well as from the -1 returned
            // for a missing time.
            String licExpireDate = licenseTime.substring(licenseTime.length() - 8, licenseTime.length());
            return LFCardScanUtils.getBetweenNowDays(licExpireDate);
        } else {
            return -1;
        }
    }


    /**
     * 身份证的初始化，初始化 license 和识别模型
     *
     * @param context
     */
    public int initIDCardScan(Context context) throws Exception {
        int retCode;

        // Throws before any model copying when no license can be read.
        String licenseResult = readLicenseString(context);

        // The copy must finish before createInstance opens the file at this path.
        String modelPath = LFCardScanUtils.getModelPath(context, LFCardScanUtils.getModelName(MODEL_IDCARD_NAME, MODEL_IDCARD_VERSION));
        LFCardScanUtils.copyModeIfNeed(context, LFCardScanUtils.getModelName(MODEL_IDCARD_NAME, MODEL_IDCARD_VERSION));

        // Passes false for useEthnicGroupModel, so only the single model path is given.
        retCode = createInstance(licenseResult, modelPath, false);

        boolean setRet = false;
        // Config is set even when createInstance failed. && skips key 2 if key 0 fails. Key 0 is
        // the channel, given the device model here, and key 2 is the SDK version.
        if (setConfig(0, Build.MODEL) && setConfig(2, LFCardScanUtils.SDK_VERSION)){
            setRet = true;
        }
        Log.i(TAG, "ID card scan createInstance result code:" + retCode + ";setRet:" + setRet);

        // A created instance with failed config is reported as -30. A non-zero createInstance code
        // is returned unchanged.
        if (retCode == 0 && !setRet) {
            retCode = -30;
        }

        return retCode;
    }


    /**
     * 身份证的初始化，初始化 license 和识别模型
     * @param context
     * @param licenseAssetsName
     */
    @Deprecated
    public int initIDCardScan(Context context, String licenseAssetsName) throws Exception {
        // Overwrites the asset name on the shared singleton, so later license calls use it too.
        // licPath is kept.
        licAssetsName = licenseAssetsName;
        return initIDCardScan(context);
    }



    /**
     * 身份证扫描
     *
     * @param cardType         证件面
     * @param data             扫描的图片byte
     * @param imageHeight      扫描图片高
     * @param imageWidth       扫描图片宽
     * @param rect             扫描选框
     * @param scanType         识别类型，打开哪些识别
     * @param isManual         是否手动调用接口
     * @param isNeedAvatarAndIcon   是否需要回传头像和国徽
     * @return
     */
    public static IDCard scanIDCard(int cardType, byte[] data, int imageHeight, int imageWidth,
                                    Rect rect, int scanType, boolean isManual,
                                    boolean isNeedAvatarAndIcon) {
        // cardType becomes recognize's type (1 for front, 2 for back in its documentation) and
        // scanType is the field bit mask. Relies on the native instance from initIDCardScan.
        return recognize(cardType, data, imageHeight, imageWidth, rect, scanType, isManual,
                isNeedAvatarAndIcon);
    }


    /**
     * 释放识别实例, 包括License和模型实例
     */
    public static void releaseIDCardScan() {
        // Frees the native instance, so initIDCardScan must run again before further scans.
        destroyInstance();
    }


    /**
     * 检查并读取license
     */
    private String readLicenseString(Context context) throws Exception {
        if (TextUtils.isEmpty(licPath) && TextUtils.isEmpty(licAssetsName)){
            throw new Exception("未初始化SDK的License路径, 请调用initLicensePath()完成初始化");
        }
        // The private file at licPath is tried first, then the asset. If both give empty text the
        // method throws, so callers never receive an empty license.
        String licenseResult = LFCardScanUtils.readPrivateFile(context, licPath);
        if (TextUtils.isEmpty(licenseResult)) {
            licenseResult = LFCardScanUtils.getAssetResource(context, licAssetsName);
        }
        if (TextUtils.isEmpty(licenseResult)){
            throw new Exception("获取License内容失败, 请确认License路径及名称");
        }
        return licenseResult;
    }







    /**
     * 用License内容和身份证模型路径创建识别实例
     *
     * @return 0 为成功
     */
    private static native int createInstance(String securityId, String modelPath, boolean useEthnicGroupModel);


    /**
     * @param byteData 图片数据格式,NV21
     * @param facerect 裁剪区域
     * @param width    原图宽
     * @param height   原图高
     * @return 裁剪出的图片的NV21数据
     */
    public static native byte[] clipNv21Byte(byte[] byteData, Rect facerect, int width, int height);


    /**
     * 底层识别
     *
     * @param type                 识别类型：
     *                             1：识别OCR字段数据和头像图片，不进行头像比对   ->正面
     *                             2：识别OCR字段数据和国徽图片   ->反面
     * @param byteData             扫描的图片byte
     * @param imageHeight          扫描图片高
     * @param imageWidth           扫描图片宽
     * @param facerect             扫描选框
     * @param scanType             识别类型，打开哪些识别
     * @param isManual             是否手动调用接口
     * @param isNeedAvatarAndIcon  是否需要回传照片
     * @return 识别结果
     */
    private static native IDCard recognize(int type, byte[] byteData, int imageHeight, int imageWidth,
                                           Rect facerect, int scanType, boolean isManual,
                                           boolean isNeedAvatarAndIcon);


    //释放识别实例
    private static native void destroyInstance();


    /**
     * 获取License的有效期
     *
     * @param licenseContent
     * @return
     * @throws Exception
     */
    public static native byte[]  cv_finance_wrapper_get_license_time(String licenseContent) throws Exception;



    /**
     * 获取图像在当前角度下的得分
     *
     * @param nv21Bytes
     * @param imageWidth
     * @param imageHeight
     * @return
     */
    public static native double getImageNumforDegree(byte[] nv21Bytes, int imageWidth, int imageHeight);


    /**
     * 配置接口，
     * id 0 : 渠道， 传值字符串  一般为设备型号
     *
     * @param id
     * @param value
     * @return
     */
    private static native boolean setConfig(int id, String value);


}
