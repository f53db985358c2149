// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, not served): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** Shown below the content while loading more. */
public interface RefreshFooter extends RefreshInternal {
    /** Switches the footer to (or from) its "no more data" look; returns whether it handled it. */
    boolean setNoMoreData(boolean noMoreData);
}
