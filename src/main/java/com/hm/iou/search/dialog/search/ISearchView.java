/*
 * What SearchPresenter drives; showSearchResultEmpty gets the whole ready-built sentence, not the
 * bare keyword.
 */
package com.hm.iou.search.dialog.search;

import com.hm.iou.base.mvp.BaseView;

import java.util.List;

public interface ISearchView extends BaseView {

    void showFilterTags(List<String> list);

    void showSearchError(String errorMsg);

    void showSearchResultEmpty(String keyword);
}
