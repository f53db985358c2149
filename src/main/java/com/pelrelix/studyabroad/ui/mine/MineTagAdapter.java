package com.pelrelix.studyabroad.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Personal tags on a profile header. On the user's own page (isMine) the first entry is the
 * "+ 添加" entry that opens the tag editor, drawn with its own layout.
 */
public class MineTagAdapter extends TagAdapter<String> {
    private LayoutInflater mInflater;
    private boolean mIsMine;

    public MineTagAdapter(List<String> data, Context context, boolean isMine) {
        super(data);
        mInflater = LayoutInflater.from(context);
        mIsMine = isMine;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        int layout = mIsMine && position == 0 ? R.layout.item_mine_tag_add : R.layout.item_mine_tag;
        TextView tv = (TextView) mInflater.inflate(layout, parent, false);
        tv.setText(tag);
        return tv;
    }
}
