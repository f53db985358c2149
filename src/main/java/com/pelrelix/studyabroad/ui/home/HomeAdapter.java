/*
 * Binds each note of the home list into item_home_note: its title, read count, uploader, upload
 * time, labels and a file-type icon. BaseQuickAdapter calls convert once per row with the view
 * holder and that row's NoteListBean.
 */
package com.pelrelix.studyabroad.ui.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.IndexRep;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeAdapter extends BaseQuickAdapter<IndexRep.DataBean.NoteListBean, BaseViewHolder> {
    /**
     * These are the note ext values that convert maps to icons; as constants they can serve as
     * switch case labels.
     */
    private final String EXT_IMG = "img";
    private final String EXT_VIDEO = "video";
    private final String EXT_PPT = "ppt";
    private final String EXT_PDF = "pdf";
    private final String EXT_WORD = "word";
    private final String EXT_TXT = "txt";

    public HomeAdapter() {
        super(R.layout.item_home_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRep.DataBean.NoteListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_note_icon);
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_note_tag);
        helper.setText(R.id.tv_note_name, item.getTitle());
        helper.setText(R.id.tv_note_sum, item.getRead_num() + mContext.getResources().getString(R.string.note_read_num));
        // An is_anonymous value of 1 shows a fixed anonymous-upload label instead of the nickname;
        // any other value shows the nickname plus the upload suffix.
        if (item.getIs_anonymous() == 1) {
            helper.setText(R.id.tv_note_nickname,"匿名上传");
        } else {
            helper.setText(R.id.tv_note_nickname,item.getNick_name() + "上传");
        }
        // add_time is a string parsed to a long before formatting; a non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        helper.setText(R.id.tv_note_date, TimeUtil.getFormatTime(Long.valueOf(item.getAdd_time())));
        // A comma-separated label string becomes one tag per piece; without labels the tags are
        // removed, so a recycled row does not keep another note's tags.
        if (item.getLabel() != null && !item.getLabel().isEmpty()) {
            tagFlowLayout.setAdapter(new NoteTagAdapter(AppUtils.StringToList(item.getLabel(), ","), mContext));
        } else {
            tagFlowLayout.removeAllViews();
        }

        // Picks a bundled icon by ext; a value matching no constant loads nothing.
        switch (item.getExt()) {
            case EXT_IMG:
                Glide.with(mContext).load(R.mipmap.jpg).into(ivIcon);
                break;
            case EXT_VIDEO:
                Glide.with(mContext).load(R.mipmap.mp4).into(ivIcon);
                break;
            case EXT_PPT:
                Glide.with(mContext).load(R.mipmap.ppt).into(ivIcon);
                break;
            case EXT_PDF:
                Glide.with(mContext).load(R.mipmap.pdf).into(ivIcon);
                break;
            case EXT_WORD:
                Glide.with(mContext).load(R.mipmap.word).into(ivIcon);
                break;
            case EXT_TXT:
                Glide.with(mContext).load(R.mipmap.txt).into(ivIcon);
            default:
                break;
        }

    }
}
