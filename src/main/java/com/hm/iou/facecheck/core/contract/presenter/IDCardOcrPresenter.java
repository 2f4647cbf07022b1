/*
 * Keeps the two photo paths and, after OCR, the fields it inherits. It saves and restores them
 * through a Bundle, so a recreated screen comes back with its photos and details. The order is
 * init, then start, then submitIdCard for the photos. After that comes either updateIdCard in
 * update mode or the inherited face check steps. A side counts as ready only when its path is
 * non-empty, and resetting a side also drops its sn.
 */
package com.hm.iou.facecheck.core.contract.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.facecheck.api.FaceCheckApi;
import com.hm.iou.facecheck.authen.business.view.IDCardUpdateFailActivity;
import com.hm.iou.facecheck.authen.business.view.IDCardUpdateSuccActivity;
import com.hm.iou.facecheck.bean.FaceCheckResBean;
import com.hm.iou.facecheck.bean.IdCardOcrResBean;
import com.hm.iou.facecheck.core.contract.IDCardOcrView;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Both sides of the ID card go to the server's OCR; the details read are then confirmed (or the
 * name corrected) before the face check. With update_idcard=1 they update the card on record.
 */
public class IDCardOcrPresenter extends FaceCheckSubmitPresenter<IDCardOcrView> {

    private String mFrontImage;
    private String mBackImage;
    /**
     * Chooses which dialog follows the OCR.
     */
    private boolean mUpdate;

    public IDCardOcrPresenter(Context context, IDCardOcrView view) {
        super(context, view);
    }

    /**
     * Call before start. The mode is read from the intent even after recreation, because it is not
     * kept in the Bundle.
     */
    public void init(Intent intent, Bundle state) {
        mUpdate = intent.getIntExtra("update_idcard", 0) == 1;
        // A non-null state means the screen was recreated; every value saveState wrote is read
        // back, and a missing key gives null.
        if (state != null) {
            mFrontImage = state.getString("front_image");
            mBackImage = state.getString("back_image");
            mName = state.getString("name");
            mIdNum = state.getString("id_num");
            mSnFront = state.getString("sn_front");
            mSnBack = state.getString("sn_back");
            mValidity = state.getString("validity");
        }
    }

    /** Shows the sides kept (after recreation) or the placeholders. */
    public void start() {
        if (isFrontReady()) {
            mView.showFrontImage("file://" + mFrontImage);
        } else {
            mView.resetFrontImage();
        }
        if (isBackReady()) {
            mView.showBackImage("file://" + mBackImage);
        } else {
            mView.resetBackImage();
        }
        // Example: with only the front taken, this passes false.
        mView.setNextEnabled(isFrontReady() && isBackReady());
    }

    /**
     * Writes the same seven keys init reads.
     */
    public void saveState(Bundle out) {
        out.putString("front_image", mFrontImage);
        out.putString("back_image", mBackImage);
        out.putString("name", mName);
        out.putString("id_num", mIdNum);
        out.putString("sn_front", mSnFront);
        out.putString("sn_back", mSnBack);
        out.putString("validity", mValidity);
    }

    public boolean isFrontReady() {
        // Only the path is checked, not that the file still exists; submitIdCard finds that out
        // through readBase64.
        return !TextUtils.isEmpty(mFrontImage);
    }

    public boolean isBackReady() {
        return !TextUtils.isEmpty(mBackImage);
    }

    public void resetFront() {
        // The sn goes with the image, so a later updateIdCard or face check cannot pair the old
        // side's sn with a new photo.
        mFrontImage = null;
        mSnFront = null;
        mView.resetFrontImage();
    }

    public void resetBack() {
        mBackImage = null;
        mSnBack = null;
        mView.resetBackImage();
    }

    /** A null path keeps the side already held. */
    public void submitIdCard(String frontPath, String backPath) {
        // Example: a null frontPath with a front already held means only the back is new, yet both
        // sides are sent together.
        final String front = TextUtils.isEmpty(frontPath) ? mFrontImage : frontPath;
        final String back = TextUtils.isEmpty(backPath) ? mBackImage : backPath;
        // Both files are read and encoded on the calling thread, before the request starts.
        String frontData = readBase64(front);
        String backData = readBase64(back);
        // A missing or unreadable side stops here, before any loading view or request.
        if (frontData == null || backData == null) {
            mView.toastMessage("请拍摄身份证正反面");
            return;
        }
        mView.showLoadingView();
        FaceCheckApi.ocrIdCard(frontData, backData)
                .compose(getProvider().<BaseResponse<IdCardOcrResBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new HttpSubscriber<IdCardOcrResBean>(mView) {
                    @Override
                    public void handleResult(IdCardOcrResBean data) {
                        mView.dismissLoadingView();
                        // Paths are stored only after a successful OCR, so a failed request keeps
                        // the sides held before it.
                        mFrontImage = front;
                        mBackImage = back;
                        // The OCR answer replaces every detail field, including a name set earlier
                        // through setName.
                        mName = data.getName();
                        mIdNum = data.getIdCardNum();
                        mSnFront = data.getFrontSn();
                        mSnBack = data.getBackSn();
                        mValidity = data.getValidity();
                        // An update keeps the name on record: a wrong read means shooting again.
                        if (mUpdate) {
                            mView.showNameErrorDialog(mName, mIdNum);
                        } else {
                            mView.showUpdateNameDialog(mName, mIdNum);
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // The photos, details and sns held before this submit stay as they were.
                        mView.dismissLoadingView();
                    }
                });
    }

    /** Updates the card on record with the sides read; then the success or failure screen. */
    public void updateIdCard() {
        mView.showLoadingView();
        // Sends the sns from the last OCR; after resetFront or resetBack one of them is null until
        // the next OCR.
        FaceCheckApi.updateIdCard(mSnFront, mSnBack)
                .compose(getProvider().<BaseResponse<FaceCheckResBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new HttpSubscriber<FaceCheckResBean>(mView) {
                    @Override
                    public void handleResult(FaceCheckResBean data) {
                        mView.dismissLoadingView();
                        Intent intent;
                        // On success, the validity shown comes from this answer, not from the OCR.
                        if (data.isPass()) {
                            intent = new Intent(mContext, IDCardUpdateSuccActivity.class);
                            intent.putExtra("name", mName);
                            intent.putExtra("id_no", mIdNum);
                            intent.putExtra("date", data.getValidity());
                        } else {
                            intent = new Intent(mContext, IDCardUpdateFailActivity.class);
                            // Passed as an int, unlike the String count that
                            // FaceCheckSubmitPresenter gives the failed screen.
                            intent.putExtra("remain_count", data.getRemainCount());
                        }
                        mContext.startActivity(intent);
                        // Closed in both cases, so back from either result screen skips this photo
                        // screen.
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /** The file's bytes as Base64, or null when there is no such file. */
    public static String readBase64(String path) {
        // An empty path, a missing file or a directory all give null, which submitIdCard treats as
        // no photo.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // The whole file is read at once, and its length is cast to int, so it must be under 2
            // GiB.
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            // NO_WRAP leaves out line breaks, so the result is one unbroken string.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            // A read error gives the same null as a missing file.
            return null;
        }
    }
}
