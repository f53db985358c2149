/*
 * Binds one search result per row: the course number, a difficulty label, and a nested horizontal
 * list of header images with a recommendation caption. The like count rides along as the last
 * entry of the image list, and a check keeps it from being appended again each time a row is
 * rebound.
 */
package com.pelrelix.studyabroad.ui.home.easy.serch;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.ui.home.easy.EasyHeadImageAdapter;

public class EasySearchAdapter extends BaseQuickAdapter<EasyaListRep.DataBean, BaseViewHolder> {

    public EasySearchAdapter() {
        // Every row is inflated from item_esay_a.
        super(R.layout.item_esay_a);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyaListRep.DataBean item) {
        // The caption view is handed to initRecyclerView, which chooses its text.
        TextView mTvCount = helper.getView(R.id.tv_easy_recommend_count);
        helper.setText(R.id.tv_easy_number, item.getNumber());
        // Difficulty is shown after the fixed label "难度:".
        helper.setText(R.id.tv_easy_difficulty, "难度:" + item.getDifficulty());
        initRecyclerView(helper.getView(R.id.rv_easy_header_img), item, mTvCount);
    }

    /**
     * Each bind makes a new horizontal layout manager and image adapter, so a recycled row never
     * keeps the previous item's images.
     */
    private void initRecyclerView(RecyclerView rv, EasyaListRep.DataBean item, TextView mTvCount) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        EasyHeadImageAdapter mEasyHeadImageAdapter = new EasyHeadImageAdapter();
        rv.setAdapter(mEasyHeadImageAdapter);
        // With no header images the nested list stays empty, the like count is not shown, and the
        // caption says no one has recommended the course.
        if (item.getHeader_img().size() != 0) {
            // the like count is appended once as the last entry of the head image list
            if (!item.getHeader_img().get(item.getHeader_img().size() - 1).equals(item.getLike_num() + "")) {
                // The item's own list is changed: ["a", "b"] with like_num 5 becomes ["a", "b",
                // "5"]; a later bind sees "5" last and skips.
                item.getHeader_img().add(item.getLike_num() + "");
            }
            // The image adapter receives the list including the appended count as its last entry.
            mEasyHeadImageAdapter.setNewData(item.getHeader_img());
            mTvCount.setText("人推荐");
        } else {
            mTvCount.setText("该课程暂无人推荐");
        }
    }
}
