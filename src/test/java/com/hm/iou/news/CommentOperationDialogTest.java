/*
 * Checks what the comment operation dialog lists and which presenter calls its rows make. The
 * anonymous CommentPresenter records each thumb or delete call as a string in calls, so comparing
 * that list shows exactly which clicks reached the presenter. show() builds a dialog for comment
 * id 7 from Gson-parsed info, shows it, and lays out its list so rows can be read by index.
 */
package com.hm.iou.news;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hm.iou.news.business.detail.CommentInfo;
import com.hm.iou.news.business.detail.CommentOperationDialog;
import com.hm.iou.news.business.detail.CommentPresenter;
import com.hm.iou.professional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentOperationDialogTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Only thumbComment and deleteComment are overridden, so any other presenter call leaves calls
     * unchanged.
     */
    private final CommentPresenter presenter = new CommentPresenter() {
        @Override
        public void thumbComment(long commentId, int statusType) {
            calls.add("thumb " + commentId + " " + statusType);
        }

        @Override
        public void deleteComment(long commentId) {
            calls.add("delete " + commentId);
        }
    };

    private RecyclerView show(String info) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentOperationDialog dialog = new CommentOperationDialog(activity);
        // Every recorded call is expected to carry this id, 7.
        dialog.showOperations(7, new Gson().fromJson(info, CommentInfo.class), presenter);
        dialog.show();
        RecyclerView rv = dialog.findViewById(R.id.recyclerview_comment);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static String label(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tv_comment_desc)).getText().toString();
    }

    @Test
    public void othersCommentOffersVotesAndReportAndIgnoresCheckedItems() {
        // upCount 150 is over 99, so the label is capped at "99+", while downCount 3 is shown as
        // is. With up already true, clicking the first row calls thumbComment with status type 3.
        // The report row adds nothing to calls.
        RecyclerView rv = show("{up:true,upCount:150,downCount:3}");
        assertEquals("顶（99+）", label(rv, 0));
        assertEquals("踩（3）", label(rv, 1));
        assertEquals("举报", label(rv, 2));
        rv.getChildAt(0).performClick();
        rv.getChildAt(2).performClick();
        assertEquals("[thumb 7 3]", calls.toString());
    }

    @Test
    public void ownCommentOffersDelete() {
        // With myself true, the third row becomes delete, and clicking it calls deleteComment with
        // the dialog's id.
        RecyclerView rv = show("{myself:true}");
        assertEquals("删除", label(rv, 2));
        rv.getChildAt(2).performClick();
        assertEquals("[delete 7]", calls.toString());
    }
}
