/*
 * Exercises the project's dialog builders under Robolectric: each test builds a dialog, shows it,
 * then finds its views by id and clicks them as a user would. The action sheet is checked for its
 * title, for the selection mark on the preset index, for the chosen position and text reaching the
 * listener, and for closing after a choice; without a title, the title and its divider are hidden.
 * The bottom dialog must host the given content view, and the alert dialog must report which
 * button was pressed and close, with or without a listener.
 */
package com.hm.iou.uikit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.professional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own fully set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void actionSheetChoiceReachesListener() {
        final List<String> chosen = new ArrayList<>();
        ActionSheetDialog dialog = new ActionSheetDialog.ActionSheetBuilder(activity)
                .setTitle("Repay by")
                .setItems(Arrays.asList("Cash", "Bank", "Alipay"))
                .setSelectedIndex(1)
                .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // Records each callback as position:item so one assertion checks both
                        // arguments and the call count.
                        chosen.add(position + ":" + item);
                    }
                })
                .create();
        dialog.show();
        // Runs pending main-looper work so the list has laid out its rows before they are counted.
        ShadowLooper.idleMainLooper();

        assertEquals("Repay by", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.rv_dialog_list);
        assertEquals(3, list.getChildCount());
        // Only the row at the preset index 1 shows the selected mark.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_item_selected).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.iv_item_selected).getVisibility());

        // Clicking the third row must report index 2 with its text and dismiss the sheet.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList("2:Alipay"), chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void actionSheetWithoutTitleHidesIt() {
        ActionSheetDialog dialog = new ActionSheetDialog.ActionSheetBuilder(activity)
                .setItems(Arrays.asList("One")).create();
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_dialog_divider).getVisibility());
    }

    @Test
    public void bottomDialogShowsContentAndCloses() {
        TextView content = new TextView(activity);
        BottomViewDialog dialog = new BottomViewDialog.BottomViewBuilder(activity)
                .setTitle("Pay").setContentView2(content).create();
        dialog.show();
        assertTrue(dialog.isShowing());
        assertSame(content, ((android.view.ViewGroup) dialog.findViewById(R.id.fl_bottom_view)).getChildAt(0));
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertButtonsReachTheirListeners() {
        final List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The same listener serves both dialogs below, so the list keeps the order of
                // presses across them.
                clicks.add(which);
            }
        };
        IosAlertDialog dialog = new IosAlertDialog.IosAlertBuilder(activity)
                .setTitle("Delete?").setMessage("This IOU goes away")
                .setPositiveButton("OK", listener).setNegativeButton("Cancel", listener)
                .show();
        // With both buttons set, the line between them is shown.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_line02).getVisibility());
        dialog.findViewById(R.id.btn_pos).performClick();
        assertFalse(dialog.isShowing());

        IosAlertDialog second = new IosAlertDialog.IosAlertBuilder(activity)
                .setNegativeButton("Cancel", listener).show();
        // With only a negative button, the positive one and its separating line are gone.
        assertEquals(View.GONE, second.findViewById(R.id.btn_pos).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_line02).getVisibility());
        second.findViewById(R.id.btn_neg).performClick();
        // Positive from the first dialog, then negative from the second.
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);

        // A button without a listener still closes the dialog.
        for (int button : new int[]{R.id.btn_pos, R.id.btn_neg}) {
            IosAlertDialog plain = new IosAlertDialog.IosAlertBuilder(activity)
                    .setPositiveButton("OK", null).setNegativeButton("Cancel", null).show();
            plain.findViewById(button).performClick();
            assertFalse(plain.isShowing());
        }
    }
}
