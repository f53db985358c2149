// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, not served): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header or footer part of a SmartRefreshLayout. */
public interface RefreshInternal {
    View getView();
}
