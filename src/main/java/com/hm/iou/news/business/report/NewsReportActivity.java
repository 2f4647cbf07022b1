/*
 * Collects a report about a news item: a reason picked from five labels, free text with a live
 * character count, and up to three compressed pictures. These go to the presenter when the top
 * bar's text button is tapped. The news id, link and starting reason come from the launching
 * intent, and saved state overrides them on recreation. imageUrls drives the picture strip. It
 * holds the chosen file URIs followed by a null placeholder whenever fewer than three are chosen,
 * and each path that adds or removes pictures restores that layout before resetting the adapter's
 * data.
 */
package com.hm.iou.news.business.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.ImageGalleryActivity;
import com.hm.iou.base.photo.PhotoUtils;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class NewsReportActivity extends BaseActivity<NewsReportPresenter> implements NewsReportView {

    @BindView(R.id.topbar)
    HMTopBarView mTopBar;

    @BindView(R.id.et_mContent)
    EditText etContent;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_report_url)
    TextView mTvReportUrl;

    @BindView(R.id.tv_report_title)
    TextView mTvReportTitle;

    /**
     * Mirrors the text field; the text-change subscription updates it and submitReport reads it.
     */
    private String content = "";

    private String[] reportTypes;
    /**
     * One-based index into reportTypes, clamped to 1 to 5 so that reportType - 1 is a valid array
     * index.
     */
    private int reportType;
    private long newsId;
    private String linkUrl;

    /**
     * Chosen picture URIs, with a null entry at the end while fewer than three pictures are
     * chosen.
     */
    private List<String> imageUrls = new ArrayList<>();

    private ReportImageAdapter imageAdapter;

    private void submitReport() {

        // Copies only non-empty entries, so the add-button placeholder never reaches the
        // presenter.
        List<String> imageUrlList = new ArrayList<>();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            for (String uri : imageUrls) {
                if (!TextUtils.isEmpty(uri)) {
                    imageUrlList.add(uri);
                }
            }
        }
        mPresenter.report(newsId, linkUrl, content, reportType, imageUrlList);
    }

    private int countSelectedImages() {
        int count = 0;
        for (String uri : imageUrls) {
            if (!TextUtils.isEmpty(uri)) {
                count++;
            }
        }
        return count;
    }

    private String[] getSelectedImages() {
        // Holds exactly the non-empty entries in list order; the index check keeps writes within
        // that size.
        String[] images = new String[countSelectedImages()];
        int i = 0;
        for (String uri : imageUrls) {
            if (!TextUtils.isEmpty(uri)) {
                if (i < images.length) {
                    images[i++] = uri;
                }
            }
        }
        return images;
    }

    private void showReportTypeDialog() {
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
        builder.setItems(Arrays.asList(reportTypes));
        // The dialog counts from zero while reportType counts from one, so type 3 selects the
        // third label; the listener converts back with + 1.
        builder.setSelectedIndex(reportType - 1);
        builder.setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int itemIndex, String itemText) {
                reportType = itemIndex + 1;
                updateReportTitle();
            }
        });
        builder.create().show();
    }

    private void updateReportTitle() {
        mTvReportTitle.setText(reportTypes[reportType - 1]);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // When the intent lacks these extras, the reason defaults to 1, the news id to 0 and the
        // link to null.
        reportType = getIntent().getIntExtra("report_type", 1);
        newsId = getIntent().getLongExtra("news_id", 0);
        linkUrl = getIntent().getStringExtra("link_url");

        // On recreation, saved values replace the intent's, read under the keys written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            reportType = savedInstanceState.getInt("report_type", 1);
            newsId = savedInstanceState.getLong("news_id");
            linkUrl = savedInstanceState.getString("link_url");
        }
        // Resets out-of-range reasons, such as 0 or 6, to 1 so that updateReportTitle cannot index
        // outside the five labels.
        if (reportType <= 0 || reportType > 5) {
            reportType = 1;
        }

        // The order of these labels defines report types 1 to 5.
        reportTypes = new String[]{"垃圾广告", "抄袭剽窃", "政治敏感", "社会谣言", "其他举报"};
        mTvReportUrl.setText(linkUrl);
        // Must run after reportTypes is assigned, because it reads from that array.
        updateReportTitle();

        mTopBar.setRightText("发送");
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                submitReport();
            }

            @Override
            public void onClickImageMenu() {

            }
        });

        // RxBinding emits the current text on subscribe, so the counter shows 0/200 at once; the
        // count is only displayed and does not cap input.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etContent).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                content = String.valueOf(charSequence);
                tvNumber.setText(String.format("%d/200", content.length()));
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ReportImageAdapter();
        mRecyclerView.setAdapter(imageAdapter);

        // a null entry shows the "add picture" button
        imageUrls.add(null);
        imageAdapter.setNewData(imageUrls);

        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag set in ReportImageAdapter.convert tells cells apart: an empty tag marks
                // the placeholder and opens the picker, and any other tag opens the gallery.
                if (TextUtils.isEmpty((String) view.getTag())) {
                    RouteBuilder builder = Router.getInstance().build("hmiou://m.54jietiao.com/select_pic/index");
                    // Limits the picker to the free slots, so with one picture chosen it allows 3
                    // - 1 = 2 more; request code 10 routes the result to the first branch of
                    // onActivityResult.
                    builder.withString("enable_select_max_num", String.valueOf(3 - countSelectedImages()));
                    builder.navigation(mContext, 10);

                } else {
                    String[] images = getSelectedImages();
                    Intent intent = new Intent(NewsReportActivity.this, ImageGalleryActivity.class);
                    intent.putExtra("images", images);
                    // Adapter position equals the array index because the placeholder always sits
                    // last, after every chosen picture.
                    intent.putExtra("index", position);
                    intent.putExtra("show_delete", 1);
                    // Request code 11; the gallery can return the URLs the user deleted.
                    startActivityForResult(intent, 11);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // addPicture compresses and appends each returned path separately.
                List<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
                if (pathList != null && !pathList.isEmpty()) {
                    for (String imgPath : pathList) {
                        addPicture(imgPath);
                    }
                }
            }
        } else if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                List<String> deleteUrls = data.getStringArrayListExtra("delete_urls");
                if (deleteUrls != null && !deleteUrls.isEmpty() && imageUrls != null) {
                    for (String deletedUrl : deleteUrls) {
                        Iterator<String> iterator = imageUrls.iterator();
                        while (iterator.hasNext()) {
                            // Removes every entry equal to a deleted URL; empty deleted URLs are
                            // skipped so the placeholder is never matched.
                            if (TextUtils.equals(deletedUrl, iterator.next()) && !TextUtils.isEmpty(deletedUrl)) {
                                iterator.remove();
                            }
                        }
                    }
                    // Rebuilds the placeholder: drop the existing null, then append one only if
                    // fewer than three pictures remain. Deleting one of three pictures leaves two
                    // pictures plus the add button.
                    imageUrls.remove(null);
                    if (countSelectedImages() < 3) {
                        imageUrls.add(null);
                    }
                    imageAdapter.setNewData(imageUrls);
                }
            }
        }
    }

    @OnClick({R.id.linearLayout_type})
    public void onClick(View v) {
        if (v.getId() == R.id.linearLayout_type) {
            showReportTypeDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these three values are saved, under the keys that initEventAndData reads back.
        outState.putInt("report_type", reportType);
        outState.putLong("news_id", newsId);
        outState.putString("link_url", linkUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_activity_news_report;
    }

    @Override
    protected NewsReportPresenter initPresenter() {
        return new NewsReportPresenter(this, this);
    }

    private void addPicture(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        PhotoUtils.compressPic(this, imgPath, new PhotoUtils.CompressListener() {
            @Override
            public void onCompressPicSuccess(File compressedFile) {
                String uri = "file://" + compressedFile.getAbsolutePath();
                // Takes the placeholder off before appending, then restores it only while the
                // count is under three, so the null stays last.
                imageUrls.remove(null);
                imageUrls.add(uri);
                if (countSelectedImages() < 3) {
                    imageUrls.add(null);
                }
                imageAdapter.setNewData(imageUrls);

            }
        });
    }

    class ReportImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ReportImageAdapter() {
            super(R.layout.news_item_report_img);
        }

        @Override
        protected void convert(BaseViewHolder helper, String imageUrl) {
            ImageView iv = (ImageView) helper.getView(R.id.iv_report_img);
            // An empty URL marks the placeholder cell, which shows the add icon centred without
            // cropping.
            if (TextUtils.isEmpty(imageUrl)) {
                iv.setImageResource(R.mipmap.uikit_ic_circle_add);
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance(mContext)
                        .displayImage(imageUrl, iv, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_error);
            }
            // The tag carries the URL, or null, that onItemChildClick reads to choose between the
            // picker and the gallery.
            iv.setTag(imageUrl);
            // Routes taps on the image to the child-click listener set in initEventAndData.
            helper.addOnClickListener(R.id.iv_report_img);
        }
    }
}
