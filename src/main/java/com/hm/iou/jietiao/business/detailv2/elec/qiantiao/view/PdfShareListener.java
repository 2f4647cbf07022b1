/*
 * Umeng share callback that reports each outcome through ShareResultReporter with first argument
 * 1: result code 1 on success, 2 on cancel, and 3 on error together with the throwable's message.
 * Starting a share reports nothing, so every share ends in exactly one report.
 */
package com.hm.iou.jietiao.business.detailv2.elec.qiantiao.view;

import com.hm.iou.base.comm.ShareResultReporter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Reports how sharing a debt note's PDF went (page 1, the contract PDF). */
public class PdfShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ShareResultReporter.report(1, platform, 1, null);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ShareResultReporter.report(1, platform, 3, t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ShareResultReporter.report(1, platform, 2, null);
    }
}
