package com.pelrelix.studyabroad.ui.studyAbroadCircle.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Topics chosen for a post, each shown as "#name" with a delete icon. Tapping the icon reports
 * the tag's position to the listener; the screen removes it and calls notifyDataChanged.
 */
public class DynamicTopicAdapter extends TagAdapter<String> {
    private LayoutInflater mInflater;
    private OnChildClickListener mListener;

    public DynamicTopicAdapter(List<String> data, Context context) {
        super(data);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, final int position, String topic) {
        View view = mInflater.inflate(R.layout.item_dynamic_topic, parent, false);
        TextView tv = view.findViewById(R.id.tv_dynamic_topic);
        tv.setText("#" + topic);
        view.findViewById(R.id.iv_dynamic_topic_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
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
        void onItemChildClick(View view, int pos);
    }
}
