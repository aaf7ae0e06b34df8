package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served by any registry): the refresh
 * layout as its listeners and header see it. The app only passes it on.
 */
public interface RefreshLayout {
}
