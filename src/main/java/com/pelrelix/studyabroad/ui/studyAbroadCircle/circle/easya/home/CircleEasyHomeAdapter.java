/*
 * Binds one Easy A list row: the number, a difficulty label and star rating from the same
 * difficulty string, a joined tag hidden when is_join_easya is 0, and a horizontal strip of header
 * images. Each bind gives the strip a new EasyHeadImageAdapter fed from header_img with the like
 * count appended as a final entry, or shows a no-recommendations message when header_img is empty.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.home;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.ui.home.easy.EasyHeadImageAdapter;

public class CircleEasyHomeAdapter extends BaseQuickAdapter<EasyaListRep.DataBean,BaseViewHolder> {
    public CircleEasyHomeAdapter() {
        super(R.layout.item_esay_a);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyaListRep.DataBean item) {

        TextView tvIsJoin = helper.getView(R.id.tv_easy_isjoin);
        TextView tvRecommend = helper.getView(R.id.tv_easy_recommend_count);
        RatingBar ratingBar = helper.getView(R.id.rb_easy_difficulty);

        helper.setText(R.id.tv_easy_number,item.getNumber());
        helper.setText(R.id.tv_easy_difficulty,"难度:"+item.getDifficulty());
        // The difficulty must be a numeric string: "3.5" gives three and a half stars, while
        // non-numeric text makes Float.parseFloat throw.
        ratingBar.setRating(Float.parseFloat(item.getDifficulty()));
        tvIsJoin.setVisibility(item.getIs_join_easya()==0?View.GONE:View.VISIBLE);

        RecyclerView recyclerView = helper.getView(R.id.rv_easy_header_img);
        initRecyclerView(recyclerView,item,tvRecommend);
    }

    private void initRecyclerView(RecyclerView recyclerView, EasyaListRep.DataBean item, TextView tvRecommend) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        EasyHeadImageAdapter easyHeadImageAdapter = new EasyHeadImageAdapter();
        recyclerView.setAdapter(easyHeadImageAdapter);

        if (item.getHeader_img().size()!=0){
            // The like count goes into the item's own list, so it stays there across rebinds;
            // checking the last entry stops a second append, e.g. [a, b] with like_num 5 becomes
            // [a, b, "5"] once and stays that way when the row scrolls back.
            if (!item.getHeader_img().get(item.getHeader_img().size()-1).equals(item.getLike_num()+"")) {
                item.getHeader_img().add(item.getLike_num() + "");
            }
            easyHeadImageAdapter.setNewData(item.getHeader_img());
            // Rows are recycled, so the message left by an item with no images must be cleared
            // here.
            tvRecommend.setText("");
        }else {
            tvRecommend.setText("该课程暂无人推荐");
        }
    }
}
