/*
 * Supplies the layout and view ids for the list adapter's load-more footer; the library's
 * LoadMoreView shows the view whose id matches the current state and hides the other two.
 */
package com.hm.iou.uikit;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.hm.iou.professional.R;

/**
 * The footer row of the app's paged lists: loading, failed (tap to retry) or at the end.
 */
public class HMLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.uikit_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_load_more_end;
    }
}
