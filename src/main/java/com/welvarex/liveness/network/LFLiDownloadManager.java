/*
 * Fetches a licence with two chained GET requests. The first returns JSON naming the licence
 * location and its MD5; the second fetches the licence text, which is written under the app's
 * files directory only when its digest matches. Every step reports through the one
 * DownloadListener kept in a field, so starting a new download replaces the listener that an
 * unfinished one will also report to. The manager is a process-wide singleton that keeps the
 * Context from the first getInstance call and ignores contexts passed later.
 */
package com.welvarex.liveness.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.network.LFNetRequestCallback;
import com.welvarex.utils.LFLog;
import com.welvarex.utils.LFSDCardUtils;
import com.welvarex.utils.MD5Util;

import java.io.File;

public class LFLiDownloadManager {

    private final Context mContext;
    private static LFLiDownloadManager instance;

    private LFLicenceModel licResult;

    private LFLiDownloadManager(Context context) {
        mContext = context;
    }

    public static LFLiDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LFLiDownloadManager.class) {
                if (instance == null) {
                    instance = new LFLiDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private static String TAG = "LFLiDownloadManager";

    private DownloadListener listener;

    public void downLoadLic(String url, DownloadListener listener) {
        this.listener = listener;
        LFGetRequestUtils.getRequest(url, new LFNetRequestCallback() {
            @Override
            public void completed(String o) {
                // An empty body, or a descriptor without lic_url, ends the chain with a failure
                // before any second request is made.
                if (!TextUtils.isEmpty(o)) {
                    licResult = new Gson().fromJson(o, LFLicenceModel.class);
                    if (licResult != null && !TextUtils.isEmpty(licResult.lic_url)) {
                        downLoadLicContent(licResult.lic_url, licResult.md5);
                    } else {
                        setResult(false, "服务器返回lic信息为空");
                    }
                } else {
                    setResult(false, "服务器返回lic信息为空");
                }
            }


            @Override
            public void failed(int code, String message) {
                super.failed(code, message);
                setResult(false, "error:" + message);
                LFLog.i(TAG + "code:" + code + ";error:" + message);
            }


        });
    }

    private void downLoadLicContent(String lic_url, final String md5) {
        LFGetRequestUtils.getRequest(lic_url, new LFNetRequestCallback() {
            @Override
            public void completed(String o) {
                LFLog.i(TAG + "response:" + o);
                // The body string is hashed with MD5Util and compared with the md5 from the
                // descriptor. A mismatch reports failure and nothing is written to disk.
                String md5String = MD5Util.MD5(o);
                if (TextUtils.equals(md5, md5String)) {
                    saveLicFile(o);
                } else {
                    setResult(false, "md5校验失败");
                    LFLog.i(TAG + "md5校验失败");
                }

            }

            @Override
            public void failed(int code, String message) {
                super.failed(code, message);
                setResult(false, "error:" + message);
            }
        });
    }

    private void saveLicFile(String response) {
        String licPath = LFLivenessSDK.getInstance(mContext).getLicPath();
        if (TextUtils.isEmpty(licPath)) {
            return;
        }
        // The last path segment names the backup copy, and the target is the licence path appended
        // to the files directory. For example, the path "lic/a.lic" gives the name "a.lic" and the
        // target filesDir + "/lic/a.lic".
        String[] result = licPath.split(File.separator);
        String fileName = result[result.length - 1];
        String licFile = String.format("%s%s%s", mContext.getFilesDir().getAbsolutePath(), File.separator, licPath);
        File file = new File(licFile);
        if (file.exists()) {

            // 1. 拷贝文件到temp目录
            String temp = file.getParent() + File.separator + "temp";
            String tempFile = temp + (File.separator + fileName);
            boolean isSuucessful = LFSDCardUtils.copyFile(licFile, tempFile);
            if (isSuucessful) {
                // 2. 删除文件
                boolean isDelSuccess = file.delete();
                if (isDelSuccess) {
                    // 3. 保存文件
                    boolean isSuccess = LFSDCardUtils.saveFile(file, response);
                    if (!isSuccess) {
                        //保存失败，拷贝文件回去
                        LFSDCardUtils.copyFile(tempFile, licFile);
                        setResult(false, "替换失败");
                    } else {
                        setResult(true, "下载并替换成功");
                    }
                    // 4. 删除temp
                    LFSDCardUtils.deleteFile(new File(temp));
                } else {
                    setResult(false, "替换失败");
                }
            } else {
                setResult(false, "替换失败");
            }
        } else {
            // With no earlier file there is nothing to back up, so the content is written
            // directly.
            boolean isSuccess = LFSDCardUtils.saveFile(file, response);
            if (isSuccess) {
                setResult(true, "下载并保存成功");
            } else {
                setResult(false, "保存失败");
            }
        }

    }

    private void setResult(boolean isSucccess, String message) {
        if (this.listener != null) {
            this.listener.onDownload(isSucccess, message);
        }
    }

    public interface DownloadListener {
        void onDownload(boolean isSuccess, String message);
    }
}
