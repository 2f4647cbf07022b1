/*
 * Texts that one publishing package row displays.
 */
package com.hm.iou.iouqrcode.business.qj.create;

/** A row of the publishing packages. */
public interface PublishPackageItem {

    String getIMoney();

    String getITitle();

    String getIContent();
}
