/*
 * Supplies one tag view per hot topic to a TagFlowLayout, inflating a TextView and prefixing "#",
 * so "visa" is shown as "#visa".
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class DiscoverSearchHotAdapter extends TagAdapter<String> {
    private Context context;
    private LayoutInflater inflater;
    public DiscoverSearchHotAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(FlowLayout parent, int position, String topic) {
        // The layout's root must be a TextView or this cast fails. Passing false leaves adding the
        // view to the flow layout.
        TextView tvTopic = (TextView) inflater.inflate(R.layout.item_create_topic,parent,false);
        tvTopic.setText("#"+topic);
        return tvTopic;
    }
}
