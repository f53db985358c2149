// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper, not served): only the members the app calls.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its type picks the layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
