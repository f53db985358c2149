/*
 * Renders each hot topic string as a TextView inflated from item_create_topic, with "#" in front,
 * for a TagFlowLayout. For example, "abc" is shown as "#abc".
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

public class CreateTopicAdapter extends TagAdapter<String> {

    private Context mContext;
    private LayoutInflater mInflater;

    public CreateTopicAdapter(List<String> datas, Context context) {
        super(datas);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Passing false leaves adding the view to the FlowLayout itself, while the parent still
        // supplies layout params.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_create_topic,parent,false);
        tv.setText("#"+s);
        return tv;
    }
}
