/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: a row that names its own view type,
 * read by BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
