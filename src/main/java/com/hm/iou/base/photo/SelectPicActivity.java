/*
 * Shows no screen of its own: it opens the system picker at once, converts each returned uri to a
 * file path through PhotoUtils, and finishes with those paths as its result.
 */
package com.hm.iou.base.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Route select_pic/index: picks up to "enable_select_max_num" pictures through the system's picker
 * and answers their paths under "extra_result_selection_path" (the first also under
 * "extra_result_selection_path_first").
 */
public class SelectPicActivity extends Activity {

    private static final int REQ_PICK = 1;

    private int mMaxNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String max = getIntent().getStringExtra("enable_select_max_num");
        // With no extra, the limit is one picture. The limit decides whether multiple selection is
        // offered and how many returned items are kept.
        mMaxNum = max == null ? 1 : Integer.parseInt(max);
        // On recreation the picker is already open, so it is not launched a second time.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxNum > 1);
            startActivityForResult(pick, REQ_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Stops taking items once mMaxNum paths are collected; uris with no readable path
                // are skipped and do not count toward the limit.
                for (int i = 0; i < clip.getItemCount() && paths.size() < mMaxNum; i++) {
                    addPath(paths, clip.getItemAt(i).getUri());
                }
            } else {
                addPath(paths, data.getData());
            }
        }
        if (paths.isEmpty()) {
            // A cancelled pick, or one where no path could be read, ends as RESULT_CANCELED with
            // no data.
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra("extra_result_selection_path", paths)
                    .putExtra("extra_result_selection_path_first", paths.get(0)));
        }
        finish();
    }

    private void addPath(ArrayList<String> paths, Uri uri) {
        String path = PhotoUtils.getFilePath(this, uri);
        if (path != null) {
            paths.add(path);
        }
    }
}
