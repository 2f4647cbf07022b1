/*
 * Helpers for card scanning: date arithmetic on yyyyMMdd strings, locating and copying model files
 * out of the APK assets, and reading assets or private files into bytes or text. getModelName
 * builds a model file name, getModelPath maps it to a writable directory, and copyModeIfNeed
 * copies the asset there on first use. The text readers all finish in readInputStream, which
 * closes the stream it is given.
 */
package com.welvarex.ocr;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LFCardScanUtils {

    public static String SDK_VERSION = "5.5.2";

    public static String DATE_FORMAT_OG = "yyyyMMdd";
    private static String TAG = "LFCardScanUtils";

    /**
     * 将格式将时间String转为Calendar类型
     */
    public static Calendar timeS2Cal(String strDate, String formatStr) {
        // Returns null instead of a Calendar when strDate does not match formatStr.
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat ft = new SimpleDateFormat(formatStr);
            Date metTime = (ft.parse(strDate));
            calendar.setTime(metTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.v(TAG, "TimeStrToCalendar():" + e);
            return null;
        }
        return calendar;
    }
    /**
     * 比较两个时间大小 精确到天
     */
    public static int getDiffDays(Calendar cal1, Calendar cal2) {
        // Both copies are cleared and set to year, month and day only, so times of day drop out;
        // if cal2 is three days after cal1 at any hours, the result is 3.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.clear();
        calendar2.clear();

        calendar1.set(cal1.get(Calendar.YEAR),
                cal1.get(Calendar.MONTH), cal1.get(Calendar.DATE));
        calendar2.set(cal2.get(Calendar.YEAR),
                cal2.get(Calendar.MONTH), cal2.get(Calendar.DATE));

        long diffTime = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();
        // One day is 86,400,000 ms; the difference is negative when cal2 is earlier than cal1.
        long day = diffTime / (1000 * 24 * 3600);

        return (int) day;
    }

    /**
     * 两个时间比较
     */
    public 	static int getBetweenNowDays(String givenTime){
        // The result is positive when givenTime, in yyyyMMdd form, lies after today and zero for
        // today.
        return getDiffDays(Calendar.getInstance(),timeS2Cal(givenTime,DATE_FORMAT_OG));
    }
    /**
     * 获取模型本地存放路径
     * @return 完整路径
     */
    public static String getModelPath(Context context, String modelName){
        // getExternalFilesDir returns null when shared storage is unavailable, in which case the
        // internal files directory is used instead.
        File fileDir = context.getApplicationContext().getExternalFilesDir(null);
        if(fileDir != null){
            return fileDir.getAbsolutePath() + File.separator + modelName;
        }
        return context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + modelName;
    }

    /**
     * 拷贝Assets文件到本地存放路径
     * @param context 上下文
     */
    public static void copyModeIfNeed(Context context, String modelName) {
        //第一次使用则拷贝模型
        File modelFile = null;
        String modelFilePath = LFCardScanUtils.getModelPath(context,modelName);
        if(modelFilePath == null){
            return;
        }
        modelFile = new File(modelFilePath);
        // The asset is copied only when no file exists at the path, so a model already present is
        // never overwritten.
        if (!modelFile.exists()) {
            //拷贝模型到指定路径
            try {
                if (modelFile.exists()){
                    modelFile.delete();
                }
                modelFile.createNewFile();
                InputStream inputStream = context.getApplicationContext().getAssets().open(modelName);
                OutputStream outputStream = new FileOutputStream(modelFile);
                byte buffer[] = new byte[4096];
                int length = 0;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                // A partly written file is removed so that the next call sees it missing and
                // copies again.
                modelFile.delete();
            }
        }
    }

    /**
     * 获取assets文件内容
     * @param context 上下文
     * @param filename 文件名
     * @return 文件字节内容
     */
    public static byte[] getAssetBytes(Context context, String filename) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        // On an IOException the bytes read so far are returned, possibly none.
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = context.getResources().getAssets().open(filename);
            byte[] buffer = new byte[1024];//这里定义从输入流中读取的最大字节数为1024
            int len = 0;//一次读取的字节数
            while ((len = inputStream.read(buffer)) != -1) {//将inputStream读到的内容写到byteArrayOutputStream中
                byteArrayOutputStream.write(buffer,0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try{
                    byteArrayOutputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so its contents are still available here.
        return byteArrayOutputStream.toByteArray();
    }
    /**获取模型文件名字
     *
     * @param modelName 模型名
     * @param version 版本
     * @return 模型名+版本后缀
     */
    public static String getModelName(String modelName,String version){
        // For example, modelName "card" with version "2" gives "card_2.model".
        return modelName+"_"+version+".model";
    }

    public static String getAssetResource(Context context, String fileName) {
        InputStream inputStream;
        String result = null;
        try {
            // Returns null when the asset cannot be opened; otherwise readInputStream reads and
            // closes the stream.
            inputStream = context.getResources().getAssets().open(fileName);
            result = readInputStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String readPrivateFile(Context context,String fileName){
        // fileName must start with a separator, since it is appended to the files directory path
        // without one.
        String path = context.getFilesDir().getAbsolutePath() + fileName;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // A missing file yields null rather than an empty string.
        if (!file.exists()) {
            return null;
        }
        String result = null;
        try {
            result = readInputStream(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the stream line by line with the platform default charset and returns the text read so
     * far if an IOException occurs.
     */
    public static String readInputStream(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder resultBuffer = new StringBuilder();
        String tempLine;
        try {
            inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
            while ((tempLine = reader.readLine()) != null) {
                // Each line is followed by "\n", so "\r\n" endings become "\n" and the result
                // always ends with a newline unless the input is empty.
                resultBuffer.append(tempLine);
                resultBuffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped input stream, so callers
                    // must not reuse it.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultBuffer.toString();
    }
}
