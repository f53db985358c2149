/*
 * Binds circle article rows to one of two layouts in a multi-type list. convert picks a binder
 * from the item's image-text flag. A value of 0 goes to convertArticle, which fills author,
 * school, title, comment count and time, then shows a thumbnail grid, an inline video player, or
 * neither. A value of 1 goes to convertImageText, a compact card with a cover image and formatted
 * counts. Taps on the more button, avatar and shield button are passed to the host as child
 * clicks. Image taps and the mute toggle are handled here.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.circle.ArticleListsRep;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

import tcking.github.com.giraffeplayer2.VideoView;

public class CircleInfoAdapter extends BaseMultiItemQuickAdapter<ArticleListsRep.DataBean.ListsBean, BaseViewHolder> {


    /**
     * Starts with an empty list. Type 0 maps to the article layout and type 1 to the image-text
     * card. These are the same values convert tests, so each binder finds the view ids it looks
     * up.
     */
    public CircleInfoAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_circle_article);
        addItemType(1, R.layout.item_discover_image_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleListsRep.DataBean.ListsBean item) {
        if (item.getIs_img_text() == 0) {
            convertArticle(helper, item);
        } else if (item.getIs_img_text() == 1) {
            convertImageText(helper, item);
        }
    }

    private void convertImageText(BaseViewHolder helper, ArticleListsRep.DataBean.ListsBean item) {
        ImageView icon = helper.getView(R.id.iv_image_text_icon);
        helper.setText(R.id.tv_image_text_title, item.getTitle());
        helper.setText(R.id.tv_image_text_time, DateUtils.formatDateTime(item.getAdd_time()));
        helper.setText(R.id.tv_image_text_likes, AppUtils.numberTok(item.getLike_num()));
        helper.setText(R.id.tv_image_text_views, AppUtils.numberTok(item.getRead_num()) + "次");
        helper.setText(R.id.tv_image_text_conments, AppUtils.numberTok(item.getComment_num()));
        // imgs is a comma-separated string, and only its first entry becomes the card's
        // centre-cropped cover.
        List<String> list = AppUtils.StringToList(item.getImgs(), ",");
        GlideUtils.loadCenterCrop(mContext, list.get(0), icon);
        helper.addOnClickListener(R.id.iv_image_text_shielding);
    }

    private void convertArticle(BaseViewHolder helper, final ArticleListsRep.DataBean.ListsBean item) {
        final ImageView headIcon;
        final MultiImageView multiImageView;
        final VideoView videoView;
        final ImageView mIvVoice;
        final View videoLayout;
        final List<String> imags;
        headIcon = helper.getView(R.id.iv_circle_article_icon);
        multiImageView = helper.getView(R.id.ban_circle_article_image);
        videoView = helper.getView(R.id.vv_circle_article_video);
        mIvVoice = helper.getView(R.id.iv_circle_article_voice);
        videoLayout = helper.getView(R.id.ll_circle_article_video);

        helper.setText(R.id.tv_circle_article_name, item.getNick_name());
        helper.setText(R.id.tv_circle_article_school, item.getSchool_name());
        helper.setText(R.id.tv_circle_article_describe, item.getTitle());
        helper.setText(R.id.tv_circle_article_comment_num, item.getComment_num() + "");
        helper.setText(R.id.tv_circle_article_add_time, DateUtils.formatDateTime(item.getAdd_time()));
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), headIcon);
        // Every branch sets all three media views because rows are recycled; a reused row would
        // otherwise keep the last item's grid or player. A non-empty imgs wins even when the item
        // also has a video.
        if (!item.getImgs().isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            // The grid shows thumbnails from thum_imgs, while the viewer gets the full-size list
            // from imgs; the two lists are paired by index.
            imags = AppUtils.StringToList(item.getThum_imgs(), ",");
            multiImageView.setList(imags);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    ArrayList<String> bigImages = new ArrayList<>(AppUtils.StringToList(item.getImgs(), ","));
                    ArrayList<String> smallImages = new ArrayList<>(imags);
                    // A tap on the third thumbnail gives position 2, so the viewer opens at the
                    // third full-size image.
                    mContext.startActivity(PictureViewActivity.getStartIntent(mContext, bigImages, smallImages, false, position));
                }
            });
        } else {
            if (!item.getVideo().isEmpty()) {
                videoLayout.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                if (item.getVideo_img() != null && !item.getVideo_img().isEmpty()) {
                    videoView.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadCenterCrop(mContext, item.getVideo_img(), videoView.getCoverView());

                }
                videoView.getVideoInfo().setPortraitWhenFullScreen(false).setAspectRatio(1).setBgColor(Color.parseColor("#000000"));
                // Tags the player with this row's adapter position.
                videoView.setVideoPath(item.getVideo()).setFingerprint(helper.getPosition());
                // The mute flag is stored on the item, not the view, so a recycled row restores
                // each article's own setting. The click handler flips the flag first and then
                // updates both player and icon from it.
                videoView.getPlayer().setMute(item.isMute());
                mIvVoice.setImageResource(item.isMute() ? R.mipmap.mute : R.mipmap.voice);
                mIvVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setMute(!item.isMute());
                        videoView.getPlayer().setMute(item.isMute());
                        mIvVoice.setImageResource(item.isMute() ? R.mipmap.mute : R.mipmap.voice);
                    }
                });
            } else {
                videoLayout.setVisibility(View.GONE);
                multiImageView.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
            }
        }
        // The marketing badge shows only when is_marketing is 1. Taps on the more button and
        // avatar go to the host's child-click listener.
        helper.setVisible(R.id.iv_circle_article_marketing, item.getIs_marketing() == 1);
        helper.addOnClickListener(R.id.iv_circle_article_more, R.id.iv_circle_article_icon);

    }
}
