/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener: told when the user pulls the list down far
 * enough, or autoRefresh() is called.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
