/*
 * Extends the confirm screen's view with the photo slot for each side and the two OCR dialogs.
 * IDCardOcrPresenter can then show the photos and also, through ManualConfirmOcrView, start the
 * face check.
 */
package com.hm.iou.facecheck.core.contract;

public interface IDCardOcrView extends ManualConfirmOcrView {

    void showFrontImage(String imagePath);

    void resetFrontImage();

    void showBackImage(String imagePath);

    void resetBackImage();

    /**
     * start passes true only when both sides have an image.
     */
    void setNextEnabled(boolean enabled);

    /** The name read looks wrong: confirm it or shoot the front again. */
    void showNameErrorDialog(String name, String idNum);

    /** Confirm the details read, or correct the name. */
    void showUpdateNameDialog(String name, String idNum);
}
