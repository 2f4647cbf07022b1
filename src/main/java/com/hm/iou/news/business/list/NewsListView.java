/*
 * What NewsListPresenter calls back with: the loaded list, a first-load failure message, and the
 * end of a refresh.
 */
package com.hm.iou.news.business.list;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.news.business.list.view.NewsItem;

import java.util.List;

public interface NewsListView extends BaseView {

    void showNewsList(List<NewsItem> list);

    void showInitFail(String msg);

    void finishRefresh();
}
