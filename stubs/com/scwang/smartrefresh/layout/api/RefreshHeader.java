// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, not served): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** Shown above the content while refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
