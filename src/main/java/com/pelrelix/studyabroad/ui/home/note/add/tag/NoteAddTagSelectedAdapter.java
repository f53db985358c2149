/*
 * Builds one chip view per chosen tag for a FlowLayout and passes taps on to an optional listener.
 * The listener can be set or replaced at any time, since each click reads the field when it
 * happens.
 */
package com.pelrelix.studyabroad.ui.home.note.add.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The tags chosen for a note, shown as "#tag" chips. A tap on a chip is reported with its
 * position to the listener, if one is set.
 */
public class NoteAddTagSelectedAdapter extends TagAdapter<String> {
    private LayoutInflater mInflater;
    private OnChildClickListener mListener;

    public NoteAddTagSelectedAdapter(List<String> data, Context context) {
        super(data);
        mInflater = LayoutInflater.from(context);
    }

    public void setOnChildClickListenerr(OnChildClickListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(FlowLayout parent, final int position, String tag) {
        // The layout's root must be a TextView or the cast fails; attachToRoot false leaves adding
        // the chip to the flow layout itself.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_note_tag_selected, parent, false);
        tv.setText("#" + tag);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position is the one given when this chip was built, and the listener
                    // receives it as it is.
                    mListener.onItemChildClick(v, position);
                }
            }
        });
        return tv;
    }

    public interface OnChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
