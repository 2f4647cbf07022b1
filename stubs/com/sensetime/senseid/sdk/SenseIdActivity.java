package com.sensetime.senseid.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the SenseTime SenseID SDK's screens (ID card OCR, interactive liveness), which need
 * the phone's camera and the vendor's engine: it only does the SDK's first step, asking the
 * licence server at EXTRA_LICENSE_URL. A refusal (the stub server always refuses) ends the screen
 * with RESULT_OK and result_deal_error_inner=true, the SDK's own error answer. No licence is
 * made here, and with no URL it is refused at once.
 */
public class SenseIdActivity extends Activity {

    public static final String EXTRA_MODE = "extra_mode";
    public static final String EXTRA_LICENSE_URL = "extra_license_url";
    public static final String MODE_OCR_FRONT = "ocr_front";
    public static final String MODE_OCR_BACK = "ocr_back";
    public static final String MODE_LIVENESS = "liveness";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra(EXTRA_LICENSE_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String refusal = checkLicense(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Past the licence the camera and engine would run; they are not here.
                        Toast.makeText(SenseIdActivity.this, refusal != null ? refusal : "无法使用相机", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK, new Intent().putExtra("result_deal_error_inner", true));
                        finish();
                    }
                });
            }
        }).start();
    }

    /** Null when the licence server grants the licence, else why not. */
    static String checkLicense(String url) {
        if (url == null) {
            return "SDK授权无效";
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONObject answer = new JSONObject(out.toString("UTF-8"));
                return "0".equals(answer.optString("errorCode")) ? null : "SDK授权无效：" + answer.optString("message");
            }
        } catch (Exception e) {
            return "SDK授权校验失败";
        }
    }
}
