/*
 * Stand-in for SmartRefreshLayout's RefreshLayout: the layout handed to an OnRefreshListener.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Only finishRefresh, of the library's many RefreshLayout methods.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();
}
