/*
 * Builds a platform-debt backup record from the form's fields and hands it to BackupPresenter's
 * inherited saveIou(IouData), which does the storing. The kind is fixed to the agency-borrower
 * value, and the platform name fills the lender slot.
 */
package com.hm.iou.create.mvp.agency.presenter;

import android.content.Context;

import com.hm.iou.create.business.comm.BackupPresenter;
import com.hm.iou.create.mvp.agency.CreateOrModifyView;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;

import java.util.List;

/** Loads and saves the platform debt backup. */
public class CreateOrModifyPresenter extends BackupPresenter<CreateOrModifyView> {

    public CreateOrModifyPresenter(Context context, CreateOrModifyView view) {
        super(context, view);
    }

    /** Dates come as yyyy-MM-dd. The platform is kept as the lender. */
    public void saveIou(List<IouData.FileEntity> images, String platformName, String borrowerName, int amount,
                        ReturnWayEnumV2 returnWay, int perPayment, String latestReturnDate, String endAlertDate, String memo) {
        IouData data = new IouData();
        data.setIouKind(IOUEnum.AgencyBorrower.getValue());
        data.setImageFiles(images);
        data.setLoanerName(platformName);
        data.setBorrowerName(borrowerName);
        data.setAmount(amount);
        // returnWay must be non-null, since its type is read here.
        data.setReturnMode(returnWay.getType());
        data.setExAmount(perPayment);
        // Appending " 00:00:00" turns the form's yyyy-MM-dd into a full date-time; endAlertDate
        // below gets the same treatment.
        data.setNextReturnDate(latestReturnDate + " 00:00:00");
        data.setEndAlertDate(endAlertDate + " 00:00:00");
        data.setMemo(memo);
        saveIou(data);
    }
}
