/*
 * Server reply for one fun IOU template.
 */
package com.hm.iou.create.business.funborrow;

/** A fun IOU template: the blank picture and the one filled in for the user. */
public class FunTemplateBean {

    /**
     * The presenter sends this back to get the next template and adds it to the custom-made page
     * URL.
     */
    private String templateId;
    private String funBorrowImage;
    private String originImage;

    public String getTemplateId() {
        return templateId;
    }

    public String getFunBorrowImage() {
        return funBorrowImage;
    }

    public String getOriginImage() {
        return originImage;
    }
}
