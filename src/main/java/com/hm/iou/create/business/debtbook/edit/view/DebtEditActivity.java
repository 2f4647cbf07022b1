/*
 * Hosts the record editor. It builds the type tabs, starts from the intent's type or from a stored
 * record, keeps time and location in fields, and hands the editor's blocks to the presenter on
 * save. Picked pictures are copied into app storage and inserted with their pixel size. After a
 * save it routes to the list for a new record or to the reader for an edited one, then closes.
 */
package com.hm.iou.create.business.debtbook.edit.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.create.business.debtbook.edit.DebtEditView;
import com.hm.iou.create.business.debtbook.edit.presenter.DebtEditPresenter;
import com.hm.iou.create.business.debtbook.edit.view.selecttime.SelectTimeDialog;
import com.hm.iou.create.business.debtbook.util.DebtTimeFormatter;
import com.hm.iou.create.business.debtbook.util.RichContentParser;
import com.hm.iou.create.business.debtbook.widget.richedittext.HMRichEditText;
import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.tools.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

/**
 * Writes or edits a debt book record: type tabs, rich text with pictures, time and save. Extras:
 * debt_book_id (edit), debt_book_type (new record's type). The device gives no location here, so
 * a kept one can only be removed.
 */
public class DebtEditActivity extends BaseActivity<DebtEditPresenter> implements DebtEditView {

    /**
     * Request code for the picture chooser; onActivityResult handles only results that carry it.
     */
    static final int REQ_PICK_IMAGE = 100;
    /**
     * Tab order of the title bar; TabAll is left out, since a record needs a concrete type.
     */
    private static final DebtTabTypeEnum[] TYPES = {DebtTabTypeEnum.TabHumanFeel, DebtTabTypeEnum.TabFamily,
            DebtTabTypeEnum.TabMoney, DebtTabTypeEnum.TabConvenientlyRecord};

    RelativeLayout mRelativeLayout;
    RadioGroup mRgTitleTab;
    HMRichEditText mRichEditText;
    TextView mTvTime;
    TextView mTvLimit;
    TextView mTvMaxCount;
    TextView mTvLocation;
    ImageView mIvSelectLocation;
    Button mBtnSave;
    ViewStub mViewStub;

    /**
     * Null or empty for a new record; it decides both whether a stored record loads and where
     * onSaved routes.
     */
    private String mDebtBookId;
    /**
     * Defaults to the moment the activity object is created; a loaded record's time or the time
     * dialog replaces it.
     */
    private long mDebtTime = System.currentTimeMillis();
    private String mLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_debt_edit;
    }

    @Override
    protected DebtEditPresenter initPresenter() {
        return new DebtEditPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mDebtBookId = getIntent().getStringExtra("debt_book_id");
        for (DebtTabTypeEnum type : TYPES) {
            RadioButton tab = new RadioButton(this);
            // Generated ids let the RadioGroup check tabs by id; the tag holds the type that
            // checkType and checkedType read back.
            tab.setId(View.generateViewId());
            tab.setTag(type);
            tab.setText(type.getDesc());
            mRgTitleTab.addView(tab);
        }
        int type = DebtTabTypeEnum.TabHumanFeel.getValue();
        // parseInt throws NumberFormatException for a missing extra as well as for non-numeric
        // text, so both keep the default.
        try {
            type = Integer.parseInt(getIntent().getStringExtra("debt_book_type"));
        } catch (NumberFormatException e) {
            // no type given: human feel
        }
        checkType(DebtTabTypeEnum.getInstance(type));
        mTvMaxCount.setText("/" + DebtEditPresenter.MAX_TEXT_LENGTH);
        mRichEditText.setOnTextLengthListener(new HMRichEditText.OnTextLengthListener() {
            @Override
            public void onTextLength(int length) {
                mTvLimit.setText(String.valueOf(length));
                // The counter changes colour once the length passes the limit that the presenter
                // enforces on save.
                mTvLimit.setTextColor(length > DebtEditPresenter.MAX_TEXT_LENGTH ? 0xFFF44336 : 0xFF9B9B9B);
            }
        });
        showTime();
        showLocation();
        // A stored record, if found, overrides the intent type, the time and the location set
        // above.
        if (!TextUtils.isEmpty(mDebtBookId)) {
            mPresenter.loadDebtBook(mDebtBookId);
        }
        // The flag is written before the guide shows, so the guide never appears again on a later
        // visit.
        if (!SpUtil.getBoolean(this, "debt_book", "edit_guide_shown", false)) {
            SpUtil.put(this, "debt_book", "edit_guide_shown", true);
            // Posted so that layout has run and the tab bar's bottom edge is known for the mask
            // offset; it is skipped if the page is already finishing.
            mRelativeLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        DebtEditGuidePopup guide = new DebtEditGuidePopup(DebtEditActivity.this);
                        guide.setMaskTopOffset(mRgTitleTab.getBottom());
                        guide.showAtLocation(mRelativeLayout, 0, 0, 0);
                    }
                }
            });
        }
    }

    private void checkType(DebtTabTypeEnum type) {
        for (int i = 0; i < mRgTitleTab.getChildCount(); i++) {
            View tab = mRgTitleTab.getChildAt(i);
            // An unknown type matches no tab and leaves none checked; TabAll selects the first
            // tab, which is human feel.
            if (tab.getTag() == type || (i == 0 && type == DebtTabTypeEnum.TabAll)) {
                mRgTitleTab.check(tab.getId());
            }
        }
    }

    private DebtTabTypeEnum checkedType() {
        View tab = mRgTitleTab.findViewById(mRgTitleTab.getCheckedRadioButtonId());
        // With no tab checked there is no view to find, and the type defaults to human feel.
        return tab == null ? DebtTabTypeEnum.TabHumanFeel : (DebtTabTypeEnum) tab.getTag();
    }

    private void showTime() {
        mTvTime.setText(DebtTimeFormatter.formatDetailTime(mDebtTime));
    }

    private void showLocation() {
        mTvLocation.setText(mLocation);
        mTvLocation.setVisibility(TextUtils.isEmpty(mLocation) ? View.GONE : View.VISIBLE);
        mIvSelectLocation.setVisibility(TextUtils.isEmpty(mLocation) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDebtBook(DebtBookItemBean bean) {
        checkType(DebtTabTypeEnum.getInstance(bean.getType()));
        mDebtTime = bean.getDebtTime();
        mLocation = bean.getLocationInfo();
        showTime();
        showLocation();
        // Content that fails to parse comes back as null, which setData turns into a single empty
        // heading.
        mRichEditText.setData(RichContentParser.parseContent(bean.getContent()));
    }

    @Override
    public void onSaved(DebtBookItemBean bean) {
        toastMessage("保存成功");
        // A new record goes to the list; an edited one opens in the reader with the saved id and
        // type.
        if (TextUtils.isEmpty(mDebtBookId)) {
            Router.getInstance().build("hmiou://m.app.example/iou_create/debt_book_list").navigation(mContext);
        } else {
            Router.getInstance().build("hmiou://m.app.example/iou_create/debt_text")
                    .withString("debt_book_id", bean.getAutoId())
                    .withString("debt_book_type", String.valueOf(bean.getType()))
                    .navigation(mContext);
        }
        finish();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_save) {
            mPresenter.save(mDebtBookId, checkedType(), mDebtTime, mLocation, mRichEditText.getData());
        } else if (id == R.id.iv_selectLocation) {
            mLocation = null;
            showLocation();
        } else if (id == R.id.iv_addTime) {
            // Opens at the current record time; both confirm and reset write the dialog's date
            // back and refresh the label.
            new SelectTimeDialog.Builder(this, new Date(mDebtTime)).setListener(new SelectTimeDialog.OnSelectTimeListener() {
                @Override
                public void onConfirm(DialogInterface dialog, Date selectTime) {
                    mDebtTime = selectTime.getTime();
                    showTime();
                    dialog.dismiss();
                }

                @Override
                public void onResumeTime(DialogInterface dialog, Date initTime) {
                    mDebtTime = initTime.getTime();
                    showTime();
                    dialog.dismiss();
                }
            }).build().show();
        } else if (id == R.id.iv_addPic) {
            // Accepts any image type from any content provider; the result comes back to
            // onActivityResult.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, REQ_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picture is copied first, so the record points at a file the app owns instead of
            // the chooser's URI.
            File file = copyPicture(data.getData());
            if (file == null) {
                toastMessage("图片读取失败");
                return;
            }
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Decodes only the bounds, which gives the width and height without loading the
            // pixels.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), size);
            mRichEditText.insertImage(Uri.fromFile(file).toString(), size.outWidth, size.outHeight);
        }
    }

    /** Keeps the picked picture in the app's files, or null when it can't be read. */
    private File copyPicture(Uri uri) {
        // Each copy gets a random name in a debt_book folder under the internal files, so picks
        // never overwrite each other.
        File dir = new File(getFilesDir(), "debt_book");
        File file = new File(dir, UUID.randomUUID() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // A null stream, or a folder that cannot be created, returns null before any file is
            // opened.
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read reports no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
