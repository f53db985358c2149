/*
 * Turns a list of tag strings into TextViews for a FlowLayout, inflating item_discover_tag for
 * each tag and showing it with a leading "#".
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 标签适配器
 */

public class DiscoverTagAdapter extends TagAdapter<String> {
    private Context mContext;
    private LayoutInflater mInflater;

    public DiscoverTagAdapter(List<String> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(FlowLayout parent, int position, String data) {
        // Passing the parent with attachToRoot false applies the layout's params but leaves adding
        // the view to FlowLayout. For example, the string "visa" is shown as "#visa".
        TextView tv = (TextView) mInflater.inflate(R.layout.item_discover_tag, parent, false);
        tv.setText("#"+data);
        return tv;
    }
}
