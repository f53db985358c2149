package com.pelrelix.studyabroad.ui.home.easy.serch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Hot search words as tags of a TagFlowLayout, one TextView per word.
 */
public class EasySearchHotAdapter extends TagAdapter<IndexSearchHotListRep.DataBean> {
    private LayoutInflater mInflater;

    public EasySearchHotAdapter(List<IndexSearchHotListRep.DataBean> data, Context context) {
        super(data);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, IndexSearchHotListRep.DataBean bean) {
        // attachToRoot is false: the flow layout adds the returned view itself.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_search_hot_word, parent, false);
        tv.setText(bean.getName());
        return tv;
    }
}
