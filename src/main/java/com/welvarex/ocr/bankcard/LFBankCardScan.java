/*
 * Wraps the native bank card recognizer in a process-wide singleton. Callers first store where the
 * license lives. initBankCardScan then reads the license, copies the two recognition models into
 * place and creates the native instance. License text comes from a private file path, with an
 * asset name as fallback. Initialization and the license checks all go through readLicenseString,
 * so initLicensePath must be called before any of them. Scanning and release are static and call
 * straight into the native library, which holds the instance created during initialization.
 */
package com.welvarex.ocr.bankcard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.welvarex.ocr.LFCardScanUtils;

/**
 * This class supports the api for the process of handling bankCard OCR recognition
 */


public class LFBankCardScan {

    /**
     * getModelName combines this name and version into the model file that initBankCardScan copies
     * and passes to createInstance. Changing either value selects a different file.
     */
    private static final String MODEL_BANKCARD_NAME = "bankcard";
    private static final String MODEL_BANKCARD_VERSION = "2.6";

    /**
     * The second model, passed to createInstance as modelPath alongside the bank card model.
     */
    private static final String MODEL_BANKCARD_EXTRA_NAME = "bankextra";
    private static final String MODEL_BANKCARD_EXTRA_VERSION = "1.2";

    private static String TAG = "LFBankCardScan";

    public static LFBankCardScan instance;

    /**
     * Both start empty. readLicenseString throws until at least one is set to non-empty text
     * through initLicensePath or initBankCardScan(Context, String).
     */
    private String licPath = "";
    private String licAssetsName = "";



    static {
        // Runs when the class is initialized, before any native method here can be called. If a
        // library is missing, System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("sdk_card");
        System.loadLibrary("lf_bankcard");
    }

    private LFBankCardScan() {}


    /**
     * 获取LFBankCardScan实例
     */
    public static LFBankCardScan getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a second
        // thread that passed the outer check at the same time from creating another instance.
        if (instance == null) {
            synchronized (LFBankCardScan.class) {
                if (instance == null) {
                    instance = new LFBankCardScan();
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
            // expiry date. For a 17-character string the expiry is substring(9, 17). A non-empty
            // string shorter than 8 characters makes substring throw
            // StringIndexOutOfBoundsException.
            String licAuthDate = licenseTime.substring(0, 8);
            String licExpireDate = licenseTime.substring(licenseTime.length() - 8, licenseTime.length());
            // Both bounds are inclusive: a count of exactly 0 from getBetweenNowDays passes on
            // either side.
            if (LFCardScanUtils.getBetweenNowDays(licExpireDate) >= 0 && LFCardScanUtils.getBetweenNowDays(licAuthDate) <= 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * SDK 初始化license 文件路径
     */
    public void initLicensePath(Context context, String licPath, String licAssetsName) {
        // Only stores the values. The license is read later by readLicenseString, so a bad path
        // surfaces there, not here.
        this.licPath = licPath;
        this.licAssetsName = licAssetsName;
    }

    /**
     * SDK 初始化license asset 文件名
     */
    public void initLicensePath(Context context, String licAssetsName) {
        // With an empty path, readLicenseString still calls readPrivateFile first and then falls
        // back to licAssetsName.
        initLicensePath(context, "", licAssetsName);
    }

    /**
     * SDK 初始化license 文件路径
     */
    public String getLicPath() {
        return licPath;
    }

    /**
     * SDK 初始化 assets 文件名
     */
    public String getLicAssetsName() {
        return licAssetsName;
    }

    /**
     * 获取license 有效期
     */
    public String getLicenseTime(Context context) throws Exception {
        String licenseResult = readLicenseString(context);
        if (!TextUtils.isEmpty(licenseResult)) {
            // The native call parses the license text. A null from it becomes a null return, which
            // checkLicenseValid treats as invalid and getRemainingDays as -1.
            byte[] licnseTimeByte = cv_finance_wrapper_get_license_time(licenseResult);
            if (licnseTimeByte != null) {
                // Decodes with the platform default charset.
                String licnseTimeStr = new String(licnseTimeByte);
                return licnseTimeStr;
            }
        }
        return null;
    }
    
    /**
     * 获取license剩余天数
     */
    public int getRemainingDays(Context context) throws Exception {
        String licenseTime = getLicenseTime(context);
        if (!TextUtils.isEmpty(licenseTime)) {
            // Only the expiry date is used. A negative result can come from getBetweenNowDays as
            // well as from the -1 returned for a missing time.
            String licExpireDate = licenseTime.substring(licenseTime.length() - 8, licenseTime.length());
            return LFCardScanUtils.getBetweenNowDays(licExpireDate);
        }
        return -1;
    }



    /**
     * 初始化 license 和识别模型,
     */
    public int initBankCardScan(Context context) throws Exception {
        int retCode;

        // Throws before any model copying when no license can be read.
        String licenseResult = readLicenseString(context);

        // The path is computed first, but the copy must finish before createInstance opens the
        // file at that path.
        String modelBankCardPath = LFCardScanUtils.getModelPath(context, LFCardScanUtils.getModelName(MODEL_BANKCARD_NAME, MODEL_BANKCARD_VERSION));
        LFCardScanUtils.copyModeIfNeed(context, LFCardScanUtils.getModelName(MODEL_BANKCARD_NAME, MODEL_BANKCARD_VERSION));


        String modelExtraPath = LFCardScanUtils.getModelPath(context, LFCardScanUtils.getModelName(MODEL_BANKCARD_EXTRA_NAME, MODEL_BANKCARD_EXTRA_VERSION));
        LFCardScanUtils.copyModeIfNeed(context, LFCardScanUtils.getModelName(MODEL_BANKCARD_EXTRA_NAME, MODEL_BANKCARD_EXTRA_VERSION));

        retCode = createInstance(licenseResult, modelBankCardPath, modelExtraPath);

        boolean setRet = false;
        // Config is set even when createInstance failed. Because && short-circuits, key 2 is
        // skipped if key 0 fails. Key 0 carries the device model and key 2 the SDK version.
        if (setConfig(0, Build.MODEL) && setConfig(2, LFCardScanUtils.SDK_VERSION)){
            setRet = true;
        }
        Log.i(TAG, "bank card scan createInstance result code:" + retCode + ";setRet:" + setRet);

        // A created instance with failed config is reported as -30. A non-zero createInstance code
        // is returned unchanged and takes precedence.
        if (retCode == 0 && !setRet) {
            retCode = -30;
        }

        return retCode;
    }


    /**
     * 初始化 license 和识别模型,
     */
    public int initBankCardScan(Context context, String licenseAssetsName) throws Exception {
        // Overwrites the asset name on the shared singleton, so later license calls use it too.
        // licPath stays as it was.
        licAssetsName = licenseAssetsName;
        return initBankCardScan(context);
    }



    /**
     * 银行卡扫描
     *
     * @param data         扫描的图片byte
     * @param imageHeight  扫描图片高
     * @param imageWidth   扫描图片宽
     * @param rect         扫描选框
     * @param isManual     是否手动调用接口
     * @param isNeedPhoto  是否需要回传照片
     * @param isCheckResult
     *          若为true, 部分识别内容无效或校验不通过时 实际识别卡背的图片不返回
     *          若为false, 校验信息仅为提供参考, 识别的卡正反面均返回给调用者。请开发者注意甄别
     * @return
     */
    public static BankCard scanBankCard(byte[] data, int imageHeight, int imageWidth,
                                        Rect rect, boolean isManual, boolean isNeedPhoto,
                                        boolean isCheckResult) {
        // Uses the native instance from initBankCardScan. isManual is forwarded as recognize's
        // isCheckPhotoQuality argument.
        return recognize(data, imageHeight, imageWidth, rect, isManual, isNeedPhoto, isCheckResult);
    }


    /**
     * 释放识别实例, 包括License和模型实例
     */
    public static void releaseIDCardScan() {
        // Frees the native instance, so initBankCardScan must run again before further scans.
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
     * 用License内容和银行卡模型路径创建识别实例
     *
     * @return 0 为成功
     */
    private native int  createInstance(String securityId, String cardModelPath, String modelPath);


    /**
     * @param byteData 图片数据格式,NV21
     * @param facerect 裁剪区域
     * @param width    原图宽
     * @param height   原图高
     * @return 裁剪出的图片的NV21数据
     */
    public static native byte[] clipNv21Byte(byte[] byteData,  Rect facerect, int width, int height);


    //释放识别实例
    private static native void destroyInstance();


    /**
     * 获取License的有效期
     *
     * @param licenseContent
     * @return
     * @throws Exception
     */
    public native byte[] cv_finance_wrapper_get_license_time(String licenseContent) throws Exception;



    /**
     * 底层银行卡识别
     *
     * @param byteData          扫描的图片byte
     * @param imageHeight       扫描图片高
     * @param imageWidth        扫描图片宽
     * @param facerect          扫描选框
     * @param isCheckPhotoQuality 验证照片质量
     * @param isNeedPhoto       是否需要回传照片
     * @param isCheckResult
     *          若为true, 部分识别内容无效或校验不通过时 实际识别卡背的图片不返回
     *          若为false, 校验信息仅为提供参考, 识别的卡正反面均返回给调用者。请开发者注意甄别
     * @return
     */
    private static native BankCard recognize(byte[] byteData, int imageHeight, int imageWidth,
                                             Rect facerect, boolean isCheckPhotoQuality, boolean isNeedPhoto,
                                             boolean isCheckResult);



    /**
     * initBankCardScan treats initialization as complete only when this returns true for both key
     * 0 and key 2.
     */
    private static native boolean setConfig(int key, String value);


}
