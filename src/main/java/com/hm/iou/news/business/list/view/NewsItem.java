/*
 * A read-only news row filled from the server response. NewsListActivity reads getId to open the
 * detail page, and the multi-type adapter reads getItemType to choose the row layout.
 */
package com.hm.iou.news.business.list.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 资讯列表的一行。itemType：1 无图，2 一张图，3 三张图，4 示例行。
 */
public class NewsItem implements MultiItemEntity {

    private long id;
    private int itemType;
    private String title;
    private String source;
    private boolean ad;
    private String time;
    private String content;
    private String[] imageUrls;

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public boolean isAd() {
        return ad;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the array itself, not a copy, and it is null when the response had no images.
     */
    public String[] getImageUrls() {
        return imageUrls;
    }
}
