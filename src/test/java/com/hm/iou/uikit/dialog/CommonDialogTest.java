/*
 * Shows a CommonDialog with both buttons and checks that each button reaches the matching
 * DialogClickListener callback. The helper builds and shows a fresh dialog for each test, and the
 * clicks list records the callbacks in the order they ran.
 */
package com.hm.iou.uikit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.hm.iou.professional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit creates a new instance of the class for every test method. This list and the activity
     * therefore start fresh in each test, and one test's clicks never appear in another's.
     */
    private final List<String> clicks = new ArrayList<>();

    private CommonDialog showDialog() {
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(activity)
                .setTitle("Notice")
                .setMessage("Leave without saving?")
                .setPositiveButton("Leave")
                .setNegativeButton("Stay")
                .setDialogClickListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPosClick() {
                        clicks.add("pos");
                    }

                    @Override
                    public void onNegClick() {
                        clicks.add("neg");
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    @Test
    public void positiveButtonReachesListenerAndDismisses() {
        CommonDialog dialog = showDialog();
        // The positive button shows the text given to setPositiveButton, and clicking it both
        // records pos and closes the dialog.
        TextView pos = dialog.findViewById(R.id.btn_dialog_pos);
        assertEquals("Leave", pos.getText().toString());
        pos.performClick();
        assertEquals("[pos]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeButtonReachesListener() {
        CommonDialog dialog = showDialog();
        dialog.findViewById(R.id.btn_dialog_neg).performClick();
        assertEquals("[neg]", clicks.toString());
    }
}
