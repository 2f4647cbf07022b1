/*
 * One process-wide set of read news ids; callers add to the returned set directly, as the detail
 * presenter does.
 */
package com.hm.iou.news;

import java.util.HashSet;
import java.util.Set;

/**
 * 资讯模块的共享状态：已读资讯的 id（列表与详情共用同一个集合）。
 */
public class NewsManager {

    private static final NewsManager INSTANCE = new NewsManager();

    private final Set<Long> readNewsIds = new HashSet<>();

    public static NewsManager getInstance() {
        return INSTANCE;
    }

    public Set<Long> getReadNewsIds() {
        return readNewsIds;
    }
}
