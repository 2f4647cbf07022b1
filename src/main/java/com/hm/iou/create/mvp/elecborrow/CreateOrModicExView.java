/*
 * Declares what the one-page borrow note draft screen shows: the signed-in borrower, a loaded
 * draft's id and fields, the delete option and the treaty answer, plus the hand-off to paying.
 */
package com.hm.iou.create.mvp.elecborrow;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.create.bean.req.ElecBorrowDraftReqBean;
import com.hm.iou.database.table.IouData;

/** The one-page form of an electronic borrow note draft. */
public interface CreateOrModicExView extends BaseView {

    void setIouId(String iouId);

    void setBorrowerName(String borrowerName);

    /** Offers deleting the saved draft. */
    void setupDeleteButton();

    void fillFromIouData(IouData data);

    /** The draft is saved: pay and sign it. */
    void goToPayPdf(ElecBorrowDraftReqBean bean);

    void setTreatyStatus(boolean agree, String title);
}
