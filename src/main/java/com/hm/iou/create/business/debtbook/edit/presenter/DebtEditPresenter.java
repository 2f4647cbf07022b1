/*
 * Turns the editor's blocks into a stored record. It checks the length, reuses the id and star of
 * an existing record, stores the blocks as JSON and takes the cover from the marked image. The
 * record goes into the device database first, and is then sent to the server without waiting. The
 * change event and the view's onSaved follow at once, whatever the network result.
 */
package com.hm.iou.create.business.debtbook.edit.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.api.DebtBookApi;
import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.create.business.debtbook.edit.DebtEditView;
import com.hm.iou.create.business.debtbook.util.RichContentParser;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;
import com.hm.iou.create.dict.DebtEditContentTypeEnum;
import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.create.event.DebtBookChangedEvent;
import com.hm.iou.create.util.DebtBookDb;
import com.hm.iou.sharedata.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;

/** Loads a record into the editor and saves it on the device and the server. */
public class DebtEditPresenter extends BasePresenter<DebtEditView> {

    /** Most characters a record may have. */
    public static final int MAX_TEXT_LENGTH = 2000;

    public DebtEditPresenter(Context context, DebtEditView view) {
        super(context, view);
    }

    /**
     * Reads only the device database; an unknown id leaves the editor as it is.
     */
    public void loadDebtBook(String debtBookId) {
        DebtBookItemBean bean = DebtBookDb.find(debtBookId);
        if (bean != null) {
            mView.showDebtBook(bean);
        }
    }

    /**
     * Saves the blocks as a record (a new one when debtBookId is empty), keeping its star. Refuses
     * an empty record or one over MAX_TEXT_LENGTH characters.
     */
    public void save(String debtBookId, DebtTabTypeEnum type, long debtTime, String location, List<RichItemData> blocks) {
        // Sums the characters of every text field; null texts count as zero.
        int length = 0;
        for (RichItemData block : blocks) {
            length += block.getText() == null ? 0 : block.getText().length();
        }
        // The editor's getData drops empty text blocks, so an editor with no text and no image
        // arrives here as an empty list.
        if (blocks.isEmpty()) {
            mView.toastMessage("请输入记债内容");
            return;
        }
        if (length > MAX_TEXT_LENGTH) {
            mView.toastMessage("字数不能超过" + MAX_TEXT_LENGTH + "字");
            return;
        }
        // A null or empty id means a new record, which gets a random UUID and no star; an id
        // missing from the database is treated the same way.
        DebtBookItemBean old = debtBookId == null || debtBookId.isEmpty() ? null : DebtBookDb.find(debtBookId);
        DebtBookItemBean bean = new DebtBookItemBean();
        bean.setAutoId(old == null ? UUID.randomUUID().toString() : old.getAutoId());
        bean.setIfAddStar(old == null ? 0 : old.getIfAddStar());
        // A record must carry a concrete type, so null or the All tab falls back to human feel.
        bean.setType(type == null || type == DebtTabTypeEnum.TabAll ? DebtTabTypeEnum.TabHumanFeel.getValue() : type.getValue());
        bean.setDebtTime(debtTime);
        bean.setLocationInfo(location);
        bean.setContent(RichContentParser.toContent(blocks));
        // Only an image block marked as cover sets coverImg; if several are marked, the last one
        // wins, and if none is marked it is never set.
        for (RichItemData block : blocks) {
            if (block.getContentType() == DebtEditContentTypeEnum.TypeImage.getType() && block.getImageType() == com.hm.iou.create.dict.DebtEditImageTypeEnum.TypeCoverImage.getType()) {
                bean.setCoverImg(block.getSrc());
            }
        }
        DebtBookDb.save(bean);
        DebtBookApi.saveDebtBook(bean)
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(null) {
                    @Override
                    public void handleResult(String data) {
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // Kept on the device; the list sends it on its next sync.
                    }
                });
        // Posted without waiting for the server, so an open list reloads from the database at
        // once.
        EventBus.getDefault().post(new DebtBookChangedEvent());
        mView.onSaved(bean);
    }
}
