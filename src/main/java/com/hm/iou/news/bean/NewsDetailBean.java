/*
 * Carries the article details that the detail page reads for sharing and for the favourite button.
 * favorite is the only field with a setter, so the presenter keeps it in step with each favourite
 * reply.
 */
package com.hm.iou.news.bean;

/**
 * 资讯详情：分享用的标题、摘要和图片（sharePicType 为 1 时用网络图片 sharePicUrl），以及当前用户是否已收藏。
 */
public class NewsDetailBean {

    private long newsId;
    private String title;
    private String summary;
    private int sharePicType;
    private String sharePicUrl;
    private boolean favorite;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getSharePicType() {
        return sharePicType;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
