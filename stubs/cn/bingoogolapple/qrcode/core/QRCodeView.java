/*
 * Stand-in for BGAQRCode-Android's QRCodeView: the scanner view. There is no camera here, so the
 * preview stays blank and the torch does nothing; pictures handed to decodeQRCode take the camera
 * frames' place, and a code found while spotting goes to the Delegate.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean showScanRect;
    private final Paint rectPaint = new Paint();
    private final Runnable startSpot = new Runnable() {
        @Override
        public void run() {
            spotting = cameraOn;
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only sets a flag in this stub: no camera opens and onScanQRCodeOpenCameraError is never
     * called. The library opens the camera and reports any failure to open it.
     */
    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
    }

    public void showScanRect() {
        showScanRect = true;
        invalidate();
    }

    /** Spots codes from delay ms on, while the camera is on. */
    public void startSpotDelay(int delay) {
        removeCallbacks(startSpot);
        postDelayed(startSpot, delay);
    }

    public void stopSpot() {
        removeCallbacks(startSpot);
        spotting = false;
    }

    /**
     * Empty in this stub, so the torch never lights; in the library this turns on the camera's
     * flash.
     */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** A frame: while spotting, a code found in it stops spotting and goes to the delegate. */
    public void decodeQRCode(Bitmap picture) {
        if (!spotting) {
            return;
        }
        String result = decode(picture);
        if (result != null) {
            spotting = false;
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /** The text of the QR code in the picture, or null. */
    protected abstract String decode(Bitmap picture);

    @Override
    protected void onDraw(Canvas canvas) {
        if (showScanRect) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, rectPaint);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
