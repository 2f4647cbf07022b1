/*
 * Holds one signature from getSignatureList and renders it: toBitmap decodes the Base64 PNG for a
 * hand signature and otherwise draws the text in black on a transparent bitmap.
 */
package com.hm.iou.signature.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

/** One of the user's signatures: the system one writes the name, a hand one is a PNG. */
public class SignatureBean {

    /**
     * Values of type; any type other than TYPE_HAND, including 0, is drawn as text.
     */
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_HAND = 2;

    private String signId;
    private int type;
    /** the system signature's text: the user's name */
    private String text;
    /** a hand signature's PNG, Base64 */
    private String image;
    private boolean defaultSign;

    public String getSignId() {
        return signId;
    }

    public int getType() {
        return type;
    }

    public boolean isDefaultSign() {
        return defaultSign;
    }

    /** The picture of the signature: the hand PNG, or the name drawn for the system one. */
    public Bitmap toBitmap() {
        // A hand signature with no image falls through to the text path; bad Base64 throws
        // IllegalArgumentException, and bytes that are not an image give null.
        if (type == TYPE_HAND && image != null) {
            byte[] png = Base64.decode(image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(png, 0, png.length);
        }
        String name = text == null ? "" : text;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        // The text's width plus 8 px padding on each side, by 96 px high, with the baseline at 72;
        // for example, text measuring 200 px gives a 216 x 96 bitmap, and empty text gives 17 x
        // 96.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) paint.measureText(name)) + 16, 96, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(name, 8, 72, paint);
        return bitmap;
    }
}
