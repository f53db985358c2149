package com.pelrelix.studyabroad.ui.home.note.info;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;

/**
 * A note's attachments, one URL per row: images are shown (tap to view them full-screen), other
 * files as a download row with a type icon and the file name.
 */
public class NoteImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoteImageAdapter() {
        super(R.layout.item_note_info_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView image = helper.getView(R.id.iv_note_info_icon);
        View file = helper.getView(R.id.ll_note_file);
        if (isImage(url)) {
            image.setVisibility(View.VISIBLE);
            file.setVisibility(View.GONE);
            GlideUtils.loadCenterCrop(mContext, url, image);
        } else {
            image.setVisibility(View.GONE);
            file.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_note_file_name, AppUtils.getFileName(url));
            ImageView icon = helper.getView(R.id.iv_note_file_icon);
            Glide.with(mContext).load(AppUtils.getNoteExtIcon(ext(url))).into(icon);
        }
        helper.addOnClickListener(R.id.ll_note_file, R.id.iv_note_info_icon);
    }

    private static boolean isImage(String url) {
        String lower = url.toLowerCase();
        return lower.contains(".jpg") || lower.contains(".png") || lower.contains(".jpeg");
    }

    /**
     * Maps a file URL to the note ext names the icons are keyed by.
     */
    private static String ext(String url) {
        String lower = url.toLowerCase();
        if (lower.contains(".pdf")) return "pdf";
        if (lower.contains(".doc")) return "word";
        if (lower.contains(".ppt")) return "ppt";
        if (lower.contains(".mp4")) return "video";
        return "txt";
    }
}
