/*
 * A singleton that wraps the native face-liveness engine reached through LFLivenessJNI. Building
 * the instance copies three model files from the app assets to disk, and the license text is read
 * from a private-directory file or from the assets. createHandle passes the license and the model
 * paths to the native side and sets mJNI. Until then, start, detect, end and the result getters
 * either do nothing or throw. A session runs as start with an output type, then detect once per
 * camera frame, then end. After that the video, algorithm and image results are fetched, and
 * destroy releases the native handle.
 */
package com.welvarex.liveness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class LFLivenessSDK
{
    private static final String TAG = LFLivenessSDK.class.getSimpleName();
    private static final String DATE_FORMAT_OG = "yyyyMMdd";

    /**
     * Holds the first result from the latest detect call. It is null when no face was tracked and
     * after destroy, and getFaceRect reads its box.
     */
    public LFLivenessResult mLivenessResult = null;
    /**
     * Of the init codes below, this class only returns LF_LIVENESS_INIT_FAIL_MODEL_NO_LIC_PATH
     * (-100) by itself. Any other code comes back from createWrapperHandle as it is.
     */
    public final static int LF_LIVENESS_INIT_SUCCESS                    = 0;
    public final static int LF_LIVENESS_INIT_FAIL_LICENCE_ILLEGALITY    = -13;
    public final static int LF_LIVENESS_INIT_FAIL_BIND_APPLICATION_ID   = -14;

    public final static int LF_LIVENESS_INIT_FAIL_LICENSE_OUT_OF_DATE = -15;

    public final static int LF_LIVENESS_INIT_FAIL_MODEL_NO_LIC_PATH = -100;

    public final static int LF_LIVENESS_INIT_FAIL_MODEL_OUT_OF_DATA = -9;
    /**
     * createHandle matches an exception message against this exact text to return -100, so
     * changing the wording breaks that mapping.
     */
    public final static String ERROR_CONTENT_FAILED_NO_LIC_PATH = "获取License内容失败, 请确认License路径及名称";
    public final static String ERROR_INIT_FAILED_NO_LIC_PATH = "未初始化SDK的License路径, 请调用initLicPath()完成初始化";
    /**
     * Each name is both the asset file name and the file name on disk. The constructor copies the
     * files, and createHandle passes their paths to the native side.
     */
    private final static String TRACK_MODEL_NAME = "track_2.1.1.model";
    private final static String LIVENESS_MODEL_NAME = "liveness_2.0_half.model";
    private final static String DETECTOR_MODEL_NAME = "detect_5.1.1.model";

    /**
     * Stays null until createHandle and returns to null after destroy. Every native-backed method
     * checks it first.
     */
    private LFLivenessJNI mJNI = null;
    private Context mContext = null;

    /**
     * When this is empty, createHandle reads the license from the assets only, and getLicenseTime
     * throws.
     */
    private String       mlicPath      = null;
    private String       mLicenseName  = "WelvarexID.lic";
    /**
     * The singleton keeps the Context it was first built with for the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static LFLivenessSDK mInstance = null;

    private LFLivenessSDK( Context context )
    {
        this.mContext = context;

        // Locks the same class monitor as getInstance, so two copies of the models cannot
        // interleave.
        synchronized (LFLivenessSDK.class){
            //copy the track, liveness and detector models from assets when init.
            copyModelIfNeed( TRACK_MODEL_NAME );
            copyModelIfNeed( LIVENESS_MODEL_NAME );
            copyModelIfNeed( DETECTOR_MODEL_NAME );
        }
    }

    /**
     * Despite the name, it copies on every call and replaces any existing file. It returns early
     * when getModelPath gives null because there is no Context.
     */
    private void copyModelIfNeed(String name) {
        String tmpFilePath = getModelPath(name);

        if (tmpFilePath == null){
            return;
        }
        File tmpFile = new File(tmpFilePath);
        if (tmpFile.exists()){
            // Delete the file if it already exist.
            tmpFile.delete();
        }

        try {
            InputStream is = mContext.getApplicationContext().getAssets().open( name );

            FileOutputStream os = new FileOutputStream(tmpFile);

            byte[] buffer = new byte[4096];
            int bytesRead;
            // read returns -1 at end of stream, so the loop ends there. A 10000-byte model is
            // written as chunks of 4096, 4096 and 1808 bytes.
            while ((bytesRead = is.read(buffer)) > 0) {
                os.write(buffer, 0, bytesRead);
            }

            is.close();
            os.close();

        } catch (IOException ex) {
            // Removes a partly written model so the native loader never sees a truncated file.
            tmpFile.delete();
            Log.e(TAG, ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * The Context is used only on the first call, and later calls ignore their argument. The
     * second null check inside the lock stops two threads from both building an instance.
     */
    public static LFLivenessSDK getInstance( Context context )
    {
        if ( mInstance == null )
        {
            synchronized ( LFLivenessSDK.class )
            {
                if ( mInstance == null )
                {
                    mInstance = new LFLivenessSDK( context );
                }
            }
        }
        return mInstance;
    }

    /**
     * SDK 版本
     *
     */
    public static String getSDKVersion() {
        return "4.7.2";
    }

    /**
     * Instances come back from cv_finance_wrapper_input. detect copies message and passed into
     * LFStatus and keeps the box for getFaceRect.
     */
    public class LFLivenessResult
    {
        public float left   = 0.0f;
        public float top    = 0.0f;
        public float right  = 0.0f;
        public float bottom = 0.0f;

        public float    score             = 0.0F;

        /* 人脸关键点坐标数据 detected face landmarks */
        public float[]  points_array      = new float[21*2];
        public int      points_count      = 0;

        public int yaw  = 0;
        public int pitch   = 0;
        public int roll     = 0;
        public int eye_dist = 0;

        public int ID = 0;
        public boolean passed = false;
        public int message = 0;
        public int trackStatus = 0;

    }


    // 分步接口

    /**
     * Liveness Wrapper detect status
     * 算法检测状态
     * LFDetectStatus.PASSED: 成功
     * LFDetectStatus.TRACKING_MISSED: 未追踪到脸/ 人脸在框外
     * LFDetectStatus.INTERNAL_ERROR: 内部出错
     */
    public enum LFDetectStatus
    {
        /**
         * detect starts at DETECTING and sets TRACKING_MISSED when no result comes back. Otherwise
         * it copies the native message code directly, so a detect status need not be one of these
         * four values.
         */
        PASSED(0),
        DETECTING(-1),
        INTERNAL_ERROR(-2),
        TRACKING_MISSED(-8);

        private int mValue;

        LFDetectStatus(int value)
        {
            this.mValue = value;
        }

        public int getValue()
        {
            return mValue;
        }
    }

    /**
     * The per-frame answer from detect. detectStatus holds a raw code, and passed holds the native
     * pass flag.
     */
    public static class LFStatus {
        private boolean passed;
        private int detectStatus;

        public boolean isPassed() {
            return passed;
        }

        public void setPassed(boolean passed) {
            this.passed = passed;
        }

        public int getDetectStatus() {
            return detectStatus;
        }

        public void setDetectStatus(int detectStatus) {
            this.detectStatus = detectStatus;
        }
    }

    /**
     * Liveness Algorithm detect status
     * 算法检测状态
     * LFTrackStatus.PASSED: 成功
     * LFTrackStatus.FACE_OUTOF_BOUND: 人脸在框外，扩大ROI包括人脸
     * LFTrackStatus.FACE_TOO_FAR: 人脸过小，请放大人脸
     * LFTrackStatus.FACE_TOO_CLOSE: 人脸过大，请缩小人脸
     */
    public enum LFTrackStatus
    {
        /**
         * Track codes -10 to -12 sit apart from the LFDetectStatus codes, so both kinds can share
         * one int.
         */
        PASSED(0),
        FACE_OUTOF_BOUND(-10),
        FACE_TOO_FAR(-11),
        FACE_TOO_CLOSE(-12);

        private int mValue;

        LFTrackStatus( int value ) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Keys for setStaticInfo. setWrapperStaticInfo sends DEVICE, OS, SDK_VERSION, SYS_VERSION,
     * ROOT and CUSTOMER, but not IDFA or CONTROL_SEQ.
     */
    public enum LFWrapperStaticInfo {
        DEVICE(0),
        OS(1),
        SDK_VERSION(2),
        SYS_VERSION(3),
        ROOT(4),
        IDFA(5),
        CONTROL_SEQ(6),
        CUSTOMER(7);

        private int mValue;

        LFWrapperStaticInfo( int value ) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Keys to pass as the int argument of addSequentialInfo.
     */
    public enum LFWrapperSequentialInfo {
        ACCLERATION(0),
        ROTATION_RATE(1),
        GRAVITY(2),
        MAGNETIC_FIELD(3);

        private int mValue;

        LFWrapperSequentialInfo( int value ) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * One captured image from getImageResult, with its bytes, its length and the motion it belongs
     * to.
     */
    public class LFLivenessImageResult implements Serializable {
        public int length = 0;
        public byte[] image = null;
        public int motion = 0;
    }

    /**
     * detect passes getValue() as the target motion. For example, BLINK sends 0 and NONE sends -1.
     */
    public enum LFLivenessMotion {
        NONE(-1),
        BLINK(0),
        MOUTH(1),
        YAW(2),
        NOD(3);

        private int mValue;

        LFLivenessMotion( int value ) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Its single constant always returns null from getValue.
     */
    public enum LFDetectInfo {
        DETECTINFO(null);

        private LFLivenessResult mValue;

        LFDetectInfo( LFLivenessResult value ) {
            this.mValue = value;
        }

        public LFLivenessResult getValue() {
            return mValue;
        }
    }

    /**
     * getValue is the number meant for start. The string form is used only for lookup by name.
     */
    public enum LFLivenessOutputType {
        WRAPPER_OUTPUT_TYPE_SINGLE_IMAGE("singleImg", 0),
        WRAPPER_OUTPUT_TYPE_MULTI_IMAGE("multiImg", 1),
        WRAPPER_OUTPUT_TYPE_LOW_QUALITY_VIDEO("video", 2),
        WRAPPER_OUTPUT_TYPE_HIGH_QUALITY_VIDEO("fullVideo", 3);

        private int mValue = -1;
        private final String mString;

        LFLivenessOutputType( String string ,int value )
        {
            this.mValue = value;
            mString = string;
        }

        public int getValue()
        {
            return mValue;
        }

        /**
         * The match ignores case, so "VIDEO" gives LOW_QUALITY_VIDEO (2). A null or unknown name
         * matches nothing and falls back to MULTI_IMAGE (1).
         */
        public static LFLivenessOutputType getOutputTypeByValue(String outputType){

            for (LFLivenessOutputType item :
                    values()) {
                if (item.mString.equalsIgnoreCase(outputType)){
                    return item;
                }
            }
            return WRAPPER_OUTPUT_TYPE_MULTI_IMAGE;
        }
    }

    /**
     * The values step by 0x100: 0, 256, 512 and 768.
     */
    public enum LFLivenessComplexity {
        WRAPPER_COMPLEXITY_EASY("easy", 0),
        WRAPPER_COMPLEXITY_NORMAL("normal", 0x100),
        WRAPPER_COMPLEXITY_HARD("hard", 0x200),
        WRAPPER_COMPLEXITY_HELL("hell", 0x300);

        private int mValue = -1;
        private String mString = null;

        LFLivenessComplexity( String string ,int value )
        {
            this.mValue = value;
            mString = string;
        }

        public int getValue()
        {
            return mValue;
        }

        /**
         * Same lookup as for the output type: "Hard" gives 0x200, and null or an unknown name
         * gives NORMAL.
         */
        public static LFLivenessComplexity getComplexityByValue(String complexity){

            for (LFLivenessComplexity item :
                    values()) {
                if (item.mString.equalsIgnoreCase(complexity)){
                    return item;
                }
            }
            return WRAPPER_COMPLEXITY_NORMAL;
        }
    }

    /**
     * A separate copy of the face box, so callers do not hold on to the live result.
     */
    public class LFRect {
        public float left = 0;
        public float top = 0;
        public float right = 0;
        public float bottom = 0;
    }

    // 获取License剩余可用天数
    public int getRemainingDays() throws Exception {
        // Stays -1 when no license time can be read. The end day is the last 8 characters, so for
        // a 16-character time string it is characters 8 to 15. A string shorter than 8 characters
        // throws StringIndexOutOfBoundsException.
        int days = -1;

        String appLicense = getLicenseTime();

        if (!TextUtils.isEmpty(appLicense)) {
            String endDay = appLicense.substring(appLicense.length() - 8, appLicense.length());

            // 计算相差天数
            days = LFReadLicenseUtils.getBetweenNowDays(endDay);
        }

        return days;
    }

    public boolean checkLicenseValid(){
        boolean valid = false;

        // Any exception, including a missing license path or a short time string, ends in false.
        try {
            String appLicense = getLicenseTime();
            if (TextUtils.isEmpty(appLicense)){
                return false;
            }

            // The license time string is read as a start day in its first 8 characters and an end
            // day in its last 8.
            String startDay = appLicense.substring(0, 8);
            String endDay = appLicense.substring(appLicense.length() - 8, appLicense.length());

            // 计算当前天到终止可用时间是否合法
            int LastDays = LFReadLicenseUtils.getBetweenNowDays(endDay);

            // 计算开始可用时间到当前天是否合法
            int NowToBefore = LFReadLicenseUtils.getBetweenNowDays(startDay);

            // Valid only when the end-day result from getBetweenNowDays is at least 0 and the
            // start-day result is at most 0.
            if (LastDays >= 0 && NowToBefore <= 0) {
                valid = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return valid;
    }

    // 获取License的开始和结束时间
    public String getLicenseTime() throws Exception {
        String licenseTime = null;
        String license = readLicenseString();
        if (!TextUtils.isEmpty(license)) {
            // Calls LFLivenessJNI.getInstance() directly instead of mJNI, so this works before
            // createHandle. The bytes are decoded with the platform default charset.
            LFLivenessJNI jni = LFLivenessJNI.getInstance();
            byte[] time = jni.cv_finance_wrapper_get_license_time(license);
            if (time != null) {
                licenseTime = new String(time);
            }
        }

        return licenseTime;
    }

    public int createHandle()
    {
        // Stays -1 when reading the license fails for any reason other than missing license
        // content.
        int result = -1;
        String track_model_path = this.getModelPath( TRACK_MODEL_NAME );
        String liveness_model_path = this.getModelPath( LIVENESS_MODEL_NAME );
        String detector_model_path = this.getModelPath( DETECTOR_MODEL_NAME );

        try {
            // With no path set, only the assets are read. With a path, the private file is tried
            // first and the assets are the fallback.
            String licString = TextUtils.isEmpty(mlicPath) ? readAssetsLicString() : readLicenseString();
            mJNI = LFLivenessJNI.getInstance();
            result = mJNI.createWrapperHandle(licString, detector_model_path, track_model_path, liveness_model_path);
        } catch (Exception e) {
            e.printStackTrace();
            // Only the missing-content message maps to -100. The assets-only path throws the same
            // text as a literal, so it maps to -100 as well.
            if (ERROR_CONTENT_FAILED_NO_LIC_PATH.equals(e.getMessage())){
                return LF_LIVENESS_INIT_FAIL_MODEL_NO_LIC_PATH;
            }
        }
        return result;
    }

    private String readAssetsLicString() throws Exception{
        String licString = LFReadLicenseUtils.getAssetResource(mContext, mLicenseName);
        if (TextUtils.isEmpty(licString))
        {
            throw new Exception("获取License内容失败, 请确认License路径及名称");
        }
        return licString;
    }
    private String readLicenseString() throws Exception{

        // Without initLicPath, this throws ERROR_INIT_FAILED_NO_LIC_PATH before any file is read.
        if (TextUtils.isEmpty(mlicPath)){
            throw new Exception(ERROR_INIT_FAILED_NO_LIC_PATH);
        }

        String licString = LFReadLicenseUtils.readPriviteDirFile(mContext, mlicPath);

        // An empty or unreadable private file falls back to the license in the assets under the
        // same name.
        if (TextUtils.isEmpty(licString)){
            licString = LFReadLicenseUtils.getAssetResource(mContext, mLicenseName);
        }

        if (TextUtils.isEmpty(licString))
        {
            throw new Exception(ERROR_CONTENT_FAILED_NO_LIC_PATH);
        }
        return licString;
    }

    public void initLicPath(String licPath , String licName){
        // Also replaces the license name, which applies to both the private file and the assets
        // fallback.
        mlicPath = licPath;
        initLicName(licName);
    }

    public void initLicName(String licName){
        mLicenseName = licName;
    }

    public String getLicPath(){
        return  mlicPath;
    }

    //这个接口用于转换文件存放地址到应用内部
    //this interface will be used to convert the file path to internal storage.
    @SuppressLint( "NewApi" )
    protected String getModelPath(String name )
    {
        // With no Context there is no path, and copyModelIfNeed then skips the copy.
        if( mContext == null )
        {
            return null;
        }
        // 优先放在Android/data/packagename/file目录下，这个目录虽然可以清除，但如果更新版本时不清除数据还是能保留
        // put the model in Android/data/packagename/file to keep it if not cleaned manually
        File externalDir = mContext.getApplicationContext().getExternalFilesDir( null );
        boolean success = false;
        String modelPath = null;
        if ( externalDir != null )
        {
            modelPath = externalDir.getAbsolutePath() + File.separator + name;
            try
            {
                // test writable
                File test = File.createTempFile( "temp_", null, externalDir );
                test.delete();
                success = true;
            }
            catch ( IOException e )
            {
                e.printStackTrace();
                Log.e( TAG , "error msg: " + e.getMessage() );
            }
        }

        // Used when external storage is missing or cannot be written to.
        if ( !success )
        {
            // 如果failed. 转存到内部（不推荐，内部节约资源，部分Android系统内部空间很小）
            modelPath = mContext.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + name;
        }

        return modelPath;
    }

    public synchronized LFStatus detect(byte[] data, int width , int height , int screenDirection , LFLivenessMotion target){

        // The strategy is fixed at 3. The row stride equals the width, so each frame's rows are
        // packed with no padding.
        int trackStrategy = 3;
        int pixelStride = width;

        // Integer division turns degrees into quarter turns: 270 gives 3, and 45 gives 0.
        int direction = screenDirection/90;
        LFStatus status = new LFStatus();
        // 人脸检测状态，正在检测
        status.setDetectStatus(LFDetectStatus.DETECTING.getValue());
        // 人脸检测标记，未通过
        status.setPassed(false);


        int timestamp = 0;

        int token = 0;
        // Wall-clock time in seconds as a double, for example 1500 ms becomes 1.5. The int
        // timestamp and token are always sent as 0.
        double timeStamp = System.currentTimeMillis() / 1000.0;
        byte cropAndAlign = 0;
        LFLivenessResult[] livenessResults = null;
        // Perform Detection
        if ( mJNI != null )
        {
            // With no handle, livenessResults stays null and the frame is reported as
            // TRACKING_MISSED.
            livenessResults = mJNI.cv_finance_wrapper_input(data, trackStrategy, width,
                    height, pixelStride, direction, target.getValue(), timestamp, token,
                    cropAndAlign, timeStamp);
        }

        // 检查结果
        if (livenessResults == null || livenessResults.length <= 0 || livenessResults[0] == null) {
            // 人脸检测状态，未检测到人脸
            status.setDetectStatus(LFDetectStatus.TRACKING_MISSED.getValue());
            // 人脸检测标记，未通过
            status.setPassed(false);
            // Clearing this makes a later getFaceRect throw instead of returning a stale box.
            mLivenessResult = null;
        }
        else
         {
            // Only the first result is kept, even when the native side returns several.
            mLivenessResult = livenessResults[0];
            // 正在进行检测
            if (livenessResults[0].message != 0)
            {
                status.setDetectStatus(livenessResults[0].message);
                status.setPassed(livenessResults[0].passed);
            }
            else
            {
                status.setDetectStatus(livenessResults[0].message);
                status.setPassed(livenessResults[0].passed);
            }
        }

        return status;
    }

    public synchronized boolean start( int outputTypeValue )
    {
        boolean success = false;
        if ( mJNI != null )
        {
            // Static info is pushed after the native begin whatever begin returned. The method
            // reports true only when begin returns 0, and false when createHandle has not run.
            int ret = mJNI.cv_finance_wrapper_begin( outputTypeValue );
            setWrapperStaticInfo();
            return ret == 0;

        }
        return success;
    }

    public LFRect getFaceRect() throws Exception{
        // Throws when the last frame found no face, or after destroy.
        if (mLivenessResult == null || mJNI == null){
            throw new Exception( "Face rect is null, can't return the rect info!" );
        }

        LFRect rect = new LFRect();
        rect.bottom = mLivenessResult.bottom;
        rect.left = mLivenessResult.left;
        rect.right = mLivenessResult.right;
        rect.top = mLivenessResult.top;

        return rect;
    }

    /**
     * 设置Static info
     *
     */

    public void setWrapperStaticInfo()
    {

        // Each key is set in its own try, so one failed call does not stop the keys after it.
        try {
            setStaticInfo( LFWrapperStaticInfo.DEVICE.getValue(), Build.MODEL );
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            setStaticInfo( LFWrapperStaticInfo.OS.getValue(), "Android" );
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            setStaticInfo( LFWrapperStaticInfo.SDK_VERSION.getValue(), getSDKVersion() );
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            setStaticInfo( LFWrapperStaticInfo.SYS_VERSION.getValue(), Build.VERSION.RELEASE );
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            setStaticInfo( LFWrapperStaticInfo.ROOT.getValue(), String.valueOf( isRootSystem() ) );
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            setStaticInfo( LFWrapperStaticInfo.CUSTOMER.getValue(), mContext.getApplicationContext().getPackageName() );
        }catch (Exception e){
            e.printStackTrace();
        }
        return;
    }

    /**
     * 设置Static Info
     * @param staticInfoKey
     * @param staticInfoValue
     * @throws Exception
     */
    public synchronized void setStaticInfo( int staticInfoKey, String staticInfoValue ) throws Exception
    {
        // Does nothing when there is no handle. A non-zero native code becomes an Exception that
        // names the code.
        if ( mJNI != null )
        {
            int ret = mJNI.cv_finance_wrapper_set_static_info( staticInfoKey, staticInfoValue );
            if (ret != 0){
                throw new Exception("Calling cv_finance_wrapper_set_static_info() method failed!" + " ResultCode = " + ret);
            }
        }
    }

    /**
     * 设置Sequential info
     * @param key Sequential info的类型
     * @param value
     * @throws Exception
     */
    public synchronized void addSequentialInfo(int key, String value) throws Exception  {
        if ( mJNI != null ) {

            // Same rule as setStaticInfo: no handle means nothing is done, and a non-zero code is
            // thrown.
            int ret = mJNI.cv_finance_wrapper_add_sequential_info( key, value );
            if(ret != 0) {
                throw new Exception("Calling cv_finance_wrapper_add_sequential_info() method failed!" + " ResultCode = " + ret);
            }
        }
    }

    /**
     * 获取视频，需要结束之后再调用
     */
    public synchronized byte[] getVideoResult() throws Exception {
        try
        {
            if ( mJNI == null )
            {
                throw new Exception( "instance is null, can't get video result" );
            }
            // The JNI call is wrapped so that any failure is logged and rethrown as a new
            // Exception that carries only the message, not the original cause.
            return mJNI.cv_finance_wrapper_get_video();
        }
        catch ( Exception e )
        {

            Log.e(TAG, "getVideoResult: " + e.getMessage() );
            throw  new Exception(e.getMessage());
        }
    }


    /**
     * 获取算法结果，需要结束之后再调用
     */
    public synchronized byte[] getLivenessResult() throws Exception {
        try
        {
            if ( mJNI == null )
            {
                throw new Exception( "instance is null, can't get liveness result" );
            }
            return mJNI.cv_finance_wrapper_get_result();
        }
        catch ( Exception e )
        {
            throw  new Exception(e.getMessage());
        }
    }


    /**
     * 获取图片结果，需要结束之后再调用
     */
    public synchronized LFLivenessImageResult[] getImageResult() throws Exception  {
        try
        {
            if ( mJNI == null )
            {
                throw new Exception( "instance is null, can't get image result" );
            }
            // Both arguments are fixed at 0.
            return mJNI.cv_finance_wrapper_get_images( 0, 0 );
        }
        catch ( Exception e )
        {
            throw  new Exception(e.getMessage());
        }
    }


    /**
     * 结束检测
     */
    public synchronized void end()
    {
        if ( mJNI != null )
        {
            // Ends the native session started by start. The video, result and image getters are
            // meant to be called after this.
            mJNI.cv_finance_wrapper_end();
        }
    }


    /**
     * destroy
     */
    public synchronized void destroy()
    {

        if ( mJNI != null )
        {
            // Releases the native side and drops the cached result. createHandle must run again
            // before the next start, because the singleton itself is kept.
            mJNI.destroyInstance();
            mLivenessResult = null;
        }
        mJNI = null;
    }

    /**
     * 检测root权限
     */
    public static boolean isRootSystem() {
        boolean bool = false;
        try {
            // Returns true if any one of the five su locations exists. If a check throws, the
            // method falls through to false.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())
                    && (!new File("/system/sbin/su").exists())
                    && (!new File("/sbin/su").exists())
                    && (!new File("/vendor/bin/su").exists())) {
                return false;
            }
            return true;
        } catch (Exception localException) {
        }
        return bool;
    }


}
