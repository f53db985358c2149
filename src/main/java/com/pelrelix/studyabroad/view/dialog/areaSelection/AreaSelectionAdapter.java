/*
 * Binds each string of the adapter's list as the text of one item_area_selection row;
 * AreaSelectionDialog swaps its contents for each level of the picker.
 */
package com.pelrelix.studyabroad.view.dialog.areaSelection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;

public class AreaSelectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AreaSelectionAdapter() {
        super(R.layout.item_area_selection);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_area_selection,item);
    }
}
