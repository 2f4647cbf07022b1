/*
 * Picks a phone number from the system contacts in two steps: pickContact starts the picker for a
 * result, and getPhoneNumber reads the number behind the uri that result returns.
 */
package com.hm.iou.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactUtils {

    /** Opens the system phone-number picker; the chosen number's uri comes back in onActivityResult. */
    public static void pickContact(Context context, int requestCode) {
        // The context must be an Activity, because it is cast to start the picker for a result.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** The phone number behind a uri the picker returned, or null. */
    public static String getPhoneNumber(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // NUMBER is the only projected column, hence column 0; an empty cursor gives null, and
            // the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
