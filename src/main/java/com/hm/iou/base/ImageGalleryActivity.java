/*
 * Builds its screen in code: a ViewPager over an in-memory list of image URLs loaded with Picasso,
 * plus an optional delete button. Deleting moves the current URL from mImages to mDeleted and
 * refreshes the pager. The overridden finish turns the deleted list into the activity result, so
 * the result is set however the page closes.
 */
package com.hm.iou.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages through pictures (extras "images" String[], "index"); with "show_delete" = 1 they can be
 * deleted, and the result carries the deleted ones as "delete_urls".
 */
public class ImageGalleryActivity extends Activity {

    private final ArrayList<String> mImages = new ArrayList<>();
    private final ArrayList<String> mDeleted = new ArrayList<>();
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] images = getIntent().getStringArrayExtra("images");
        // A missing extra leaves the list empty, so the pager shows no pages.
        if (images != null) {
            mImages.addAll(Arrays.asList(images));
        }
        FrameLayout root = new FrameLayout(this);
        mPager = new ViewPager(this);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                Picasso.get().load(mImages.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so
                // a removed picture does not stay in a cached view.
                return POSITION_NONE;
            }
        });
        root.addView(mPager);
        if (getIntent().getIntExtra("show_delete", 0) == 1) {
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(v -> deleteCurrent());
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);
        // This runs after the adapter is set; ViewPager clamps an index that is past the end.
        mPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    private void deleteCurrent() {
        if (mImages.isEmpty()) {
            return;
        }
        // Removes the page on screen. For example, with 3 images and index 2 showing, the third
        // URL moves to mDeleted and two images remain.
        mDeleted.add(mImages.remove(mPager.getCurrentItem()));
        mPager.getAdapter().notifyDataSetChanged();
        if (mImages.isEmpty()) {
            // Deleting the last picture closes the page, and finish then returns the deletions.
            finish();
        }
    }

    @Override
    public void finish() {
        // When nothing was deleted, setResult is not called, so the caller gets the default
        // RESULT_CANCELED.
        if (!mDeleted.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("delete_urls", mDeleted));
        }
        super.finish();
    }
}
