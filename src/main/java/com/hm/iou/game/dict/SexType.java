/*
 * SelectSexPresenter sends the constant's name() to the server and stores it.
 */
package com.hm.iou.game.dict;

/** The character's sex; the server gets its name. */
public enum SexType {
    MAN, WOMAN
}
