/*
 * Shows each label string as a row prefixed with "#", for example "art" as "#art". The view
 * tv_add_esay_create is visible only on the holder at position 0, where the tag screen puts the
 * typed keyword, and is hidden on every other row. Because views are recycled, each row sets the
 * visibility both ways.
 */
package com.pelrelix.studyabroad.ui.home.note.add.tag;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;

public class NoteAddTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoteAddTagAdapter() {
        super(R.layout.item_add_esay_professor);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView view = helper.getView(R.id.tv_add_esay_create);
        helper.setText(R.id.tv_add_esay_professor, "#" + item);
        if (helper.getPosition() == 0) {
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
    }
}
