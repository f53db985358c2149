/*
 * Turns each string in the given list into one tag view for a flow layout; the flow layout calls
 * getView once per label, in list order, and places the returned TextView itself.
 */
package com.pelrelix.studyabroad.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Shows a note's labels (split from its comma-separated label string) as small tags.
 */
public class NoteTagAdapter extends TagAdapter<String> {
    /**
     * Built once from the constructor's context and reused for every tag.
     */
    private LayoutInflater mInflater;

    public NoteTagAdapter(List<String> data, Context context) {
        super(data);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String label) {
        // The parent is passed only so the item layout's own layout params apply, and the flow
        // layout attaches the returned view itself.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_note_tag, parent, false);
        tv.setText(label);
        return tv;
    }
}
