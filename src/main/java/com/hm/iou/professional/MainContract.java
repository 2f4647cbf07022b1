package com.hm.iou.professional;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.jietiao.business.comm.IouListItem;

import java.util.List;

public interface MainContract {

    interface View extends BaseView {

        void showIouList(List<IouListItem> list);

        void finishRefresh();
    }

    interface Presenter {

        /** Shows the IOUs kept locally, then fetches the user's IOUs, keeps them and shows them all. */
        void loadIouList();

        /** Opens the borrow request whose share link is on the clipboard, once for each text. */
        void checkClipboard();
    }
}
