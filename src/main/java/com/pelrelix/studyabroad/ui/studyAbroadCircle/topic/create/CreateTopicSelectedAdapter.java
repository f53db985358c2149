/*
 * Flow-layout adapter: each call to getView builds a fresh tag view from the item layout and
 * attaches a click handler to its delete icon only.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Topics already picked on the topic screen, each with a delete icon. Tapping the icon reports
 * the tag's position to the listener.
 */
public class CreateTopicSelectedAdapter extends TagAdapter<String> {
    private LayoutInflater mInflater;
    private OnChildClickListener mListener;

    public CreateTopicSelectedAdapter(List<String> data, Context context) {
        super(data);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, final int position, String topic) {
        View view = mInflater.inflate(R.layout.item_create_topic_selected, parent, false);
        TextView tv = view.findViewById(R.id.tv_create_topic_selected);
        // The '#' is added only for display and the list item itself is unchanged, so 'visa' shows
        // as '#visa'.
        tv.setText("#" + topic);
        view.findViewById(R.id.iv_create_topic_selected_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener is read at click time, so a listener set after the tags were
                    // built still receives clicks; the value passed as the 'id' argument is the
                    // position captured when this tag view was built.
                    mListener.onItemChildClick(v, position);
                }
            }
        });
        return view;
    }

    public void setOnChildClickListenerr(OnChildClickListener listener) {
        mListener = listener;
    }

    public interface OnChildClickListener {
        void onItemChildClick(View view, int id);
    }
}
