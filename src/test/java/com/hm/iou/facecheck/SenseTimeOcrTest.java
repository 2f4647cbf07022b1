/*
 * Two Robolectric checks. Tapping the ID-card front on IDCardOcrActivity starts SenseIdActivity
 * for a result, and a result whose front-image source is "PHOTOCOPY" is answered with the OCR-fail
 * sheet even though a name came back. A QR bitmap made by QRCodeEncoder decodes back to the same
 * text with ZXing, and an empty text yields no bitmap at all.
 */
package com.hm.iou.facecheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.hm.iou.facecheck.sensetime.business.view.IDCardOcrActivity;
import com.hm.iou.professional.R;
import com.hm.iou.scancode.QRCodeEncoder;
import com.sensetime.senseid.sdk.SenseIdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SenseTimeOcrTest {

    @Test
    public void copiedCardSourceShowsTheOcrFailSheet() {
        Activity activity = Robolectric.buildActivity(IDCardOcrActivity.class).setup().get();
        activity.findViewById(R.id.iv_id_card_front).performClick();
        // getNextStartedActivityForResult removes the launch that the click recorded. Its intent
        // is then handed to receiveResult, so the activity's onActivityResult gets the request
        // code that matches it.
        Intent ocr = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SenseIdActivity.class.getName(), ocr.getComponent().getClassName());

        shadowOf(activity).receiveResult(ocr, Activity.RESULT_OK,
                new Intent().putExtra("extra_name", "张三").putExtra("extra_front_image_source", "PHOTOCOPY"));

        // The sheet is the latest dialog Robolectric recorded. The name extra alone does not make
        // the scan pass: the PHOTOCOPY source decides it, and the sheet's description names the
        // front side as failed.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("身份证正面识别失败", ((TextView) sheet.findViewById(R.id.tv_ocr_fail_desc)).getText().toString());
    }

    @Test
    public void qrCodeReadsBackItsText() throws Exception {
        Bitmap bitmap = QRCodeEncoder.createQRCode("hmiou://m.router.example/iou?id=7", 300, 300, null);
        // getPixels fills the array row by row with a stride of 300, which is the layout
        // RGBLuminanceSource expects for a 300 by 300 ARGB image. HybridBinarizer then turns it
        // into black and white for the reader.
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(300, 300, pixels)))).getText();
        assertEquals("hmiou://m.router.example/iou?id=7", text);
        assertNull(QRCodeEncoder.createQRCode("", 300, 300, null));
    }
}
