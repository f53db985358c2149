/*
 * Binds each note row of the list from one row layout, and convert runs for every bound row. The
 * title, the read count followed by a string resource, the uploader line and the formatted add
 * time are set as text. Tag chips come from a comma-separated label string, and the file-type icon
 * is chosen by matching the item's extension string against six constants.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.ui.home.NoteTagAdapter;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CircleEasyaNoteAdapter extends BaseQuickAdapter<NoteListRep.DataBean, BaseViewHolder> {
    /**
     * These are constant variables (final and initialised with literals), which lets them serve as
     * case labels in the string switch in convert.
     */
    private final String EXT_IMG = "img";
    private final String EXT_VIDEO = "video";
    private final String EXT_PPT = "ppt";
    private final String EXT_PDF = "pdf";
    private final String EXT_WORD = "word";
    private final String EXT_TXT = "txt";

    public CircleEasyaNoteAdapter() {
        super(R.layout.item_home_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteListRep.DataBean item) {
        ImageView iv_note_icon = helper.getView(R.id.iv_note_icon);
        TagFlowLayout tfl_note_tag = helper.getView(R.id.tfl_note_tag);
        helper.setText(R.id.tv_note_name, item.getTitle());
        // The read count is joined directly to the localized suffix, with no separator added in
        // code.
        helper.setText(R.id.tv_note_sum, item.getRead_num() + mContext.getResources().getString(R.string.note_read_num));
        // Only the value 1 counts as anonymous and shows the fixed literal. Any other value shows
        // the nickname followed by a fixed suffix.
        if (item.getIs_anonymous() == 1) {
            helper.setText(R.id.tv_note_nickname, "匿名上传");
        } else {
            helper.setText(R.id.tv_note_nickname, item.getNick_name() + "上传");
        }
        helper.setText(R.id.tv_note_date, TimeUtil.getFormatTime(Long.valueOf(item.getAdd_time())));

        // Row views are recycled, so a row with a null or empty label must clear its flow layout.
        // Otherwise it would still show the tags of the row bound there before it.
        if (item.getLabel() != null && !item.getLabel().isEmpty()) {
            NoteTagAdapter noteTagAdapter = new NoteTagAdapter(AppUtils.StringToList(item.getLabel(), ","), mContext);
            tfl_note_tag.setAdapter(noteTagAdapter);
        } else {
            tfl_note_tag.removeAllViews();
        }

        // An extension matching none of the six constants loads nothing into the icon.
        switch (item.getExt()) {
            // Extensions map to icons as follows: "img" to the jpg mipmap and "video" to the mp4
            // mipmap; each of the others maps to the mipmap of the same name.
            case EXT_IMG:
                Glide.with(mContext)
                        .load(R.mipmap.jpg)
                        .into(iv_note_icon);
                break;
            case EXT_VIDEO:
                Glide.with(mContext)
                        .load(R.mipmap.mp4)
                        .into(iv_note_icon);
                break;
            case EXT_PPT:
                Glide.with(mContext)
                        .load(R.mipmap.ppt)
                        .into(iv_note_icon);
                break;
            case EXT_PDF:
                Glide.with(mContext)
                        .load(R.mipmap.pdf)
                        .into(iv_note_icon);
                break;
            case EXT_WORD:
                Glide.with(mContext)
                        .load(R.mipmap.word)
                        .into(iv_note_icon);
                break;
            case EXT_TXT:
                Glide.with(mContext)
                        .load(R.mipmap.txt)
                        .into(iv_note_icon);
                break;
        }
    }
}
