/*
 * Downloads a licence in two chained GET requests and writes it into the app's private files
 * directory. The first request fetches JSON describing the licence, the second fetches the licence
 * text from its lic_url, and the text is saved only if its MD5 matches the md5 field. Saving
 * replaces any existing file through a backup copy that is restored if the write fails. Every
 * outcome ends in setResult, which notifies the listener given to downLoadLic.
 */
package com.welvarex.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvarex.utils.LFLog;
import com.welvarex.utils.LFSDCardUtils;
import com.welvarex.utils.MD5Util;

import java.io.File;

public class LFLicDownloadManager {
    private static String TAG = "LFLicDownloadManager";

    /**
     * One shared instance holds the context, path and listener of the most recent downLoadLic
     * call, so overlapping downloads overwrite each other's fields.
     */
    private static LFLicDownloadManager instance;

    private String licPath;
    private Context mContext;
    private boolean isSuccess;
    private String errorMsg;
    private DownloadListener listener;
    private LFLicenceModel licResult;

    private LFLicDownloadManager() {
    }

    /**
     * The null check is repeated inside the lock so two threads racing on first use still create
     * only one instance.
     */
    public static LFLicDownloadManager getInstance() {
        if (instance == null) {
            synchronized (LFLicDownloadManager.class) {
                if (instance == null) {
                    instance = new LFLicDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The listener is called from OkHttp's worker thread, not the thread that called this method;
     * licPath must begin with a separator because it is appended directly to the files directory
     * path.
     */
    public void downLoadLic(Context context, String url, String licPath, DownloadListener listener) {
        this.mContext = context;
        this.licPath = licPath;
        this.listener = listener;
        LFGetRequestUtils.getRequest(url, new LFNetRequestCallback() {
            @Override
            public void completed(String result) {
                LFLog.i(TAG + "response:" + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // The JSON keys must match the LFLicenceModel field names, e.g. md5 and
                    // lic_url; a missing lic_url ends the download as a failure.
                    licResult = gson.fromJson(result, LFLicenceModel.class);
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
            public void failed(int code, String error) {
                super.failed(code, error);
                setResult(false, "error:" + error);
                LFLog.i(TAG + "code:" + code + ";error:" + error);
            }
        });
    }


    private void downLoadLicContent(String url, final String md5) {
        LFGetRequestUtils.getRequest(url, new LFNetRequestCallback() {
            @Override
            public void completed(String result) {
                LFLog.i(TAG + "response:" + result);
                // The MD5 is computed over the response text as a string and must equal the
                // server's md5 string exactly, so a null md5 field always fails.
                String totalMd5 = MD5Util.MD5(result);
                if (TextUtils.equals(md5, totalMd5)) {
                    saveLicFile(result);
                } else {
                    setResult(false, "md5校验失败");
                    LFLog.i(TAG + "md5校验失败");
                }
            }

            @Override
            public void failed(int code, String error) {
                super.failed(code, error);
                setResult(false, "error:" + error);
                LFLog.i(TAG + "code:" + code + ";error:" + error);
            }
        });
    }

    public interface DownloadListener {
        void onDownload(boolean result, String message);
    }

    /**
     * If licPath is empty this returns without calling setResult, so the listener is never told
     * the outcome.
     */
    private void saveLicFile(String result) {
        if (TextUtils.isEmpty(licPath)) {
            return;
        }
        // For licPath "/lic/a.lic", name is "a.lic" and the final path is the files directory
        // followed by "/lic/a.lic".
        String[] sArray = licPath.split(File.separator);
        String name = sArray[sArray.length - 1];
        licPath = mContext.getFilesDir().getAbsolutePath() + licPath;
        File file = new File(licPath);
        if (file.exists()) {
            // The backup goes into a "temp" folder next to the licence, e.g. ".../lic/temp/a.lic".
            String parent = file.getParent() + File.separator + "temp";
            String temp = parent + File.separator + name;
            if (LFSDCardUtils.copyFile(licPath, temp)) {
                // The old file is deleted only after its backup succeeded, so a failed copy leaves
                // the existing licence untouched.
                if (file.delete()) {
                    boolean isSaved = LFSDCardUtils.saveFile(file, result);
                    if (!isSaved) {
                        //失败回滚
                        LFSDCardUtils.copyFile(temp, licPath);
                        setResult(false, "替换失败");
                    } else {
                        setResult(true, "下载并替换成功");
                    }

                    // The temp folder is removed whether the save succeeded or was rolled back.
                    LFSDCardUtils.deleteFile(new File(parent));
                } else {
                    setResult(false, "替换失败");
                }
            } else {
                setResult(false, "替换失败");
            }

        } else {
            boolean isSaved = LFSDCardUtils.saveFile(file, result);
            if (isSaved) {
                setResult(true, "下载并保存成功");
            } else {
                setResult(false, "保存失败");
            }
        }
    }

    private void setResult(boolean result, String message) {
        // isSuccess records the last outcome alongside the listener call.
        isSuccess = result;
        if (listener != null) {
            listener.onDownload(result, message);
        }
    }
}
