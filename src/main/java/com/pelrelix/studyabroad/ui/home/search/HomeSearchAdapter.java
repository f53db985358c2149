/*
 * Binds three kinds of search result into one list, picking a row layout from each item's view
 * type: 4 for a course row with difficulty and recommender avatars, 3 for a professor row, and 2
 * for a note row. The base adapter calls convert for each bound row, and convert hands off to one
 * setter per type. Professor rows add the school name from preferences held by the adapter, and
 * course rows build a nested horizontal list on every bind.
 */
package com.pelrelix.studyabroad.ui.home.search;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.IndexSearchBean;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.NoteTagAdapter;
import com.pelrelix.studyabroad.ui.home.easy.EasyHeadImageAdapter;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HomeSearchAdapter extends BaseMultiItemQuickAdapter<IndexSearchBean, BaseViewHolder> {

    /**
     * These are compile-time constants, so they can serve as case labels in setNoteItem's switch
     * on the item's ext value.
     */
    private final String EXT_IMG = "img";  //图片
    private final String EXT_VIDEO = "video";  //视频
    private final String EXT_PPT = "ppt";         //幻灯片文档
    private final String EXT_PDF = "pdf";
    private final String EXT_WORD = "word";
    private final String EXT_TXT = "txt";
    private AppPreferencesHelper appPreferencesHelper;

    /**
     * The type numbers registered here are the ones convert switches on, so a new row kind needs
     * both a layout here and a case there.
     */
    public HomeSearchAdapter(List<IndexSearchBean> data) {
        super(data);
        addItemType(4, R.layout.item_esay_a);
        addItemType(3, R.layout.item_professor);
        addItemType(2, R.layout.item_home_note);
        appPreferencesHelper = AppPreferencesHelper.getAppPreferencesHelper(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexSearchBean item) {
        // Any view type other than 4, 3 or 2 falls through and the row is left unbound.
        switch (helper.getItemViewType()) {
            case 4:
                setEasyItem(helper, item);
                break;
            case 3:
                setProessorItem(helper, item);
                break;
            case 2:
                setNoteItem(helper, item);
                break;

        }
    }

    private void setEasyItem(BaseViewHolder helper, IndexSearchBean item) {
        TextView tvEasyRecommendCount = helper.getView(R.id.tv_easy_recommend_count);
        RatingBar rbEasyDifficulty = helper.getView(R.id.rb_easy_difficulty);
        helper.setText(R.id.tv_easy_number, item.getNumber());
        helper.setText(R.id.tv_easy_difficulty, "难度:" + item.getDifficulty());
        // The difficulty string must parse as a number because it also sets the star rating; a
        // non-numeric value makes parseFloat throw.
        rbEasyDifficulty.setRating(Float.parseFloat(item.getDifficulty()));
        RecyclerView rvEasyHeaderImg = helper.getView(R.id.rv_easy_header_img);
        initRecyclerView(rvEasyHeaderImg, item, tvEasyRecommendCount);

    }

    /**
     * A new layout manager and adapter are attached on every bind, so a recycled row starts from
     * an empty nested list.
     */
    private void initRecyclerView(RecyclerView rvEasyHeaderImg, IndexSearchBean item, TextView tvEasyRecommendCount) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEasyHeaderImg.setLayoutManager(layoutManager);
        EasyHeadImageAdapter adapter = new EasyHeadImageAdapter();
        rvEasyHeaderImg.setAdapter(adapter);
        if (item.getHeader_img().size() != 0) {
            // The like count is appended as a final string entry of the item's own avatar list,
            // and the last-element check stops a rebind from adding it twice. For avatars
            // ["a","b"] and like_num 5 the list becomes ["a","b","5"]; a later bind sees "5" last
            // and adds nothing.
            if (!item.getHeader_img().get(item.getHeader_img().size() - 1).equals(item.getLike_num() + "")) {
                item.getHeader_img().add(item.getLike_num() + "");
            }
            adapter.setNewData(item.getHeader_img());
            tvEasyRecommendCount.setText("");
        } else {
            // With no avatars the nested list stays empty and the text says no one has recommended
            // the course.
            tvEasyRecommendCount.setText("该课程暂无人推荐");
        }

    }

    private void setProessorItem(BaseViewHolder helper, IndexSearchBean item) {
        helper.setText(R.id.tv_proessor_name, item.getName());
        // A null or empty position shows the school name alone; otherwise the row reads
        // position·school.
        if (item.getPosition() != null && !item.getPosition().isEmpty()) {
            helper.setText(R.id.tv_proessor_position, item.getPosition() + "·" + appPreferencesHelper.getSchoolName());
        } else {
            helper.setText(R.id.tv_proessor_position, appPreferencesHelper.getSchoolName());
        }

        helper.setText(R.id.tv_proessor_like_num, item.getLike_num() + "");
    }

    private void setNoteItem(BaseViewHolder helper, IndexSearchBean item) {
        ImageView noteIcon = helper.getView(R.id.iv_note_icon);
        TagFlowLayout noteTag = helper.getView(R.id.tfl_note_tag);
        helper.setText(R.id.tv_note_name, item.getTitle());
        helper.setText(R.id.tv_note_sum, item.getRead_num() + mContext.getResources().getString(R.string.note_read_num));
        helper.setText(R.id.tv_note_nickname, item.getNick_name() + "上传");
        // add_time must be a numeric string that fits a long.
        helper.setText(R.id.tv_note_date, TimeUtil.getFormatTime(Long.valueOf(item.getAdd_time())));
        // Labels arrive as one comma-separated string and become one tag each; otherwise all views
        // are removed to clear tags left by a recycled row.
        if (item.getLabel() != null && !item.getLabel().isEmpty()) {
            noteTag.setAdapter(new NoteTagAdapter(AppUtils.StringToList(item.getLabel(), ","), mContext));
        } else {
            noteTag.removeAllViews();
        }
        // The switch needs a non-null ext, and a value matching none of the constants leaves the
        // icon as it was.
        switch (item.getExt()) {
            case EXT_IMG:  //图片
                Glide.with(mContext).load(R.mipmap.jpg).into(noteIcon);
                break;
            case EXT_VIDEO:  //视频
                Glide.with(mContext).load(R.mipmap.mp4).into(noteIcon);
                break;
            case EXT_PPT:
                Glide.with(mContext).load(R.mipmap.ppt).into(noteIcon);
                break;
            case EXT_PDF:
                Glide.with(mContext).load(R.mipmap.pdf).into(noteIcon);
                break;
            case EXT_WORD:
                Glide.with(mContext).load(R.mipmap.word).into(noteIcon);
                break;
            case EXT_TXT:
                Glide.with(mContext).load(R.mipmap.txt).into(noteIcon);
                break;
        }
    }

}
