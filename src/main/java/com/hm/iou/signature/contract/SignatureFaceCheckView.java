/*
 * The presenter calls one of the two scan methods once the digits are accepted, and clearInputCode
 * when they are rejected.
 */
package com.hm.iou.signature.contract;

import com.hm.iou.base.mvp.BaseView;

/** Finding the signing password: ID card digits, then a face check. */
public interface SignatureFaceCheckView extends BaseView {

    void showUserName(String name);

    /** Opens the liveness check (SenseTime) after its permissions. */
    void requestScanPermissions();

    /** Opens the face photo check. */
    void startFaceScan();

    void clearInputCode();
}
