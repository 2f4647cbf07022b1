/*
 * Runs the licence step before the liveness camera. It points the SDK at its licence file, asks
 * the download manager to refresh that licence from the app's API server, and checks it only once
 * the download callback fires. The check runs whether or not the download succeeded; its result is
 * posted to the main thread, where a valid licence puts CameraOverlapFragment in the content view
 * and anything else ends through onErrorHappen.
 */
package com.welvarex.liveness.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.hm.iou.base.BaseBizAppLike;
import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.network.LFLiDownloadManager;

/**
 * The liveness screen (route facecheck/scan_face): refreshes the vendor licence from the
 * licence server, checks it, then shows the camera. Without a valid licence it ends canceled.
 */
public class LivenessActivity extends FragmentActivity {

    /** Licence index on the app's server (the setting api server). */
    public static final String LICENSE_PATH = "api/facecheck/license";
    /**
     * Path handed to initLicPath together with the bare file name.
     */
    public static final String LICENSE_FILE = "liveness/WelvarexID.lic";

    /**
     * Codes passed to onErrorHappen; only ERROR_CAMERA gets its own message.
     */
    public static final int ERROR_LICENSE = 1;
    public static final int ERROR_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LFLivenessSDK sdk = LFLivenessSDK.getInstance(getApplicationContext());
        sdk.initLicPath(LICENSE_FILE, "WelvarexID.lic");
        // The licence address is the app's API server followed by LICENSE_PATH.
        String url = BaseBizAppLike.getInstance().getApiServer() + LICENSE_PATH;
        LFLiDownloadManager.getInstance(getApplicationContext()).downLoadLic(url, new LFLiDownloadManager.DownloadListener() {
            @Override
            public void onDownload(boolean isSuccess, String message) {
                // Checked on the callback's thread, before switching threads.
                final boolean valid = sdk.checkLicenseValid();
                // The fragment transaction and the toast must run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (valid) {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(android.R.id.content, new CameraOverlapFragment()).commit();
                        } else {
                            onErrorHappen(ERROR_LICENSE);
                        }
                    }
                });
            }
        });
    }

    /** Ends the check canceled, telling the user why. */
    public void onErrorHappen(int error) {
        // Guards against a second error once the page is already finishing, which would toast
        // again and reset the result.
        if (isFinishing()) {
            return;
        }
        // ERROR_CAMERA gets one fixed text; every other code gets the other.
        Toast.makeText(this, error == ERROR_CAMERA ? "相机打开失败" : "活体检测授权无效", Toast.LENGTH_SHORT).show();
        // RESULT_CANCELED tells the caller that no liveness result was produced.
        setResult(RESULT_CANCELED);
        finish();
    }
}
