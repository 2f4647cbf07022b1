/*
 * Holds the one state field of the server's answer. CheckFaceCheckInfoPresenter treats any value
 * other than STATE_OK or STATE_REINPUT, and a null answer, as not real-name checked.
 */
package com.hm.iou.facecheck.bean;

/** The server's answer on whether the user may go on: see the STATE_ values. */
public class CheckInfoResBean {

    /** Real-name checked and face check on record. */
    public static final int STATE_OK = 0;
    /** Not real-name checked yet. */
    public static final int STATE_NO_REAL_NAME = 1;
    /** Real-name checked, but the face check must be done again. */
    public static final int STATE_REINPUT = 2;

    private int state;

    public int getState() {
        return state;
    }
}
