/*
 * View of the start screen: on top of BaseView it reports the status check's progress and can
 * return to its idle start state.
 */
package com.hm.iou.game.business.launch.start;

import com.hm.iou.base.mvp.BaseView;

public interface StartView extends BaseView {

    /** The start button again, e.g. after a failed check. */
    void showStartState();

    /** Progress of the check, 0..100. */
    void showProgress(int progress);
}
