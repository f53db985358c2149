package com.pelrelix.studyabroad.ui.mine.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tags the user can pick. The flow layout keeps the checked state of each tag; the item's
 * background follows that state.
 */
public class MineAddTagSelectedAdapter extends TagAdapter<String> {
    private LayoutInflater mInflater;

    public MineAddTagSelectedAdapter(List<String> data, Context context) {
        super(data);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        TextView tv = (TextView) mInflater.inflate(R.layout.item_mine_add_tag, parent, false);
        tv.setText(tag);
        return tv;
    }
}
