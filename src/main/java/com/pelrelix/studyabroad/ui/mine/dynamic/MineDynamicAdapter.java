/*
 * Binds two kinds of feed rows. Item types 0 and 1 are mapped to their layouts, and convert picks
 * the binding by getIs_img_text: 0 goes to convertDynamic, and anything else goes to
 * convertImageText. convertDynamic fills the author header and counters, then shows exactly one
 * media block, chosen in order: image grid, forwarded source, video, or nothing. After that it
 * fills tags and address and registers the child click ids. onPull keeps the "view full text" /
 * "collapse" control in step with the description and caches the chosen label in the item through
 * setFull, so a recycled row restores its state. onInitTextView builds the forwarded-post text
 * with a tappable author name.
 */
package com.pelrelix.studyabroad.ui.mine.dynamic;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.dynamic.DynamicListsRep;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverTagAdapter;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.view.MultiImageView;
import com.pelrelix.studyabroad.view.MyTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import tcking.github.com.giraffeplayer2.VideoView;

public class MineDynamicAdapter extends BaseMultiItemQuickAdapter<DynamicListsRep.DataBean, BaseViewHolder> {

    public MineDynamicAdapter(List<DynamicListsRep.DataBean> data) {
        super(data);
        addItemType(0, R.layout.item_discover);
        addItemType(1, R.layout.item_discover_image_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListsRep.DataBean item) {
        if (item.getIs_img_text() == 0) {
            convertDynamic(helper, item);
        } else {
            convertImageText(helper, item);
        }
    }

    private void convertImageText(BaseViewHolder helper, DynamicListsRep.DataBean item) {
        ImageView iv_image_text_icon = helper.getView(R.id.iv_image_text_icon);

        helper.setText(R.id.tv_image_text_title, item.getDescribe());
        helper.setText(R.id.tv_image_text_time, DateUtils.formatDateTime(item.getAdd_time()));
        // Image-text rows format their counts with numberTok, while dynamic rows show the raw
        // numbers.
        helper.setText(R.id.tv_image_text_likes, AppUtils.numberTok(item.getLike_num()));
        helper.setText(R.id.tv_image_text_views, AppUtils.numberTok(item.getRead_num()));
        helper.setText(R.id.tv_image_text_conments, AppUtils.numberTok(item.getComment_num()));

        // The cover is the first entry of the comma-separated imgs string.
        List<String> imgs = AppUtils.StringToList(item.getImgs(), ",");
        GlideUtils.loadCenterCrop(mContext, imgs.get(0), iv_image_text_icon);

        // The shielding icon is always hidden in this list.
        helper.setVisible(R.id.iv_image_text_shielding, false);

    }

    private void convertDynamic(BaseViewHolder helper, DynamicListsRep.DataBean item) {

        View ll_discover_from = helper.getView(R.id.ll_discover_from);
        ImageView iv_discover_icon = helper.getView(R.id.iv_discover_icon);
        ImageView iv_discover_like = helper.getView(R.id.iv_discover_like);
        VideoView vv_discover_video = helper.getView(R.id.vv_discover_video);
        MultiImageView ban_discover_image = helper.getView(R.id.ban_discover_image);
        TextView tv_discover_address = helper.getView(R.id.tv_discover_address);
        MyTextView tv_discover_describe = helper.getView(R.id.tv_discover_describe);
        TextView tv_discover_full = helper.getView(R.id.tv_discover_full);
        TagFlowLayout tfl_discover_tag = helper.getView(R.id.tfl_discover_tag);
        TextView tv_discover_circle = helper.getView(R.id.tv_discover_circle);
        View ll_discover_link = helper.getView(R.id.ll_discover_link);
        TextView tv_discover_link = helper.getView(R.id.tv_discover_link);

        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), iv_discover_icon);

        helper.setText(R.id.tv_discover_name, item.getNick_name());

        // Concatenating with "" turns the int count into text for setText.
        helper.setText(R.id.tv_discover_like_num, "" + item.getLike_num());

        helper.setText(R.id.tv_discover_comment_num, "" + item.getComment_num());

        helper.setText(R.id.tv_discover_forward_num, "" + item.getForward_num());

        helper.setText(R.id.tv_discover_add_time, DateUtils.formatDateTime(item.getAdd_time()));

        helper.setText(R.id.tv_discover_school, item.getSchool_name());

        helper.setVisible(R.id.iv_discover_marketing, item.getIs_marketing() == 1);

        // The like icon's selected state reflects whether is_like is 1.
        iv_discover_like.setSelected(item.getIs_like() == 1);

        // The line limit is reset to three, because a recycled view may still carry the 15-line
        // expanded limit. onPull then applies the cached state.
        tv_discover_describe.setMaxLines(3);

        // An empty copenid means the post belongs to no circle. Otherwise the label reads
        // "来自「title」" ("from 「title」").
        if (item.getCopenid().isEmpty()) {
            tv_discover_circle.setVisibility(View.GONE);
        } else {
            tv_discover_circle.setVisibility(View.VISIBLE);
            tv_discover_circle.setText("来自「" + item.getCircle_title() + "」");
        }

        // A forwarded post gets the combined text with a clickable author built by onInitTextView.
        // Other posts show their description as it is.
        if (item.getForward_uopenid() != null && !item.getForward_uopenid().isEmpty()) {
            onInitTextView(helper, item);
        } else {
            helper.setText(R.id.tv_discover_describe, item.getDescribe());
        }

        if (item.getUrl() != null && !item.getUrl().isEmpty()) {
            ll_discover_link.setVisibility(View.VISIBLE);
            tv_discover_link.setText(item.getUrl());
        } else {
            ll_discover_link.setVisibility(View.GONE);
        }

        // Images take priority over a forwarded source, and that over video. Each branch hides the
        // other two blocks so a recycled row shows only one.
        if (!item.getImgs().isEmpty()) {

            ban_discover_image.setVisibility(View.VISIBLE);
            ll_discover_from.setVisibility(View.GONE);
            vv_discover_video.setVisibility(View.GONE);

            // The grid shows thumbnails from thum_imgs.
            final List<String> imags = AppUtils.StringToList(item.getThum_imgs(), ",");
            ban_discover_image.setList(imags);
            ban_discover_image.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The lists are built at tap time. Full images and thumbnails go to the
                    // viewer, opened at the tapped position.
                    ArrayList<String> imgList = new ArrayList<>(AppUtils.StringToList(item.getImgs(), ","));
                    ArrayList<String> thumbList = new ArrayList<>(imags);
                    mContext.startActivity(PictureViewActivity.getStartIntent(mContext, imgList, thumbList, false, position));
                }
            });
        } else if (item.getFrom_openid() != null && !item.getFrom_openid().isEmpty()) {

            ll_discover_from.setVisibility(View.VISIBLE);
            ban_discover_image.setVisibility(View.GONE);
            vv_discover_video.setVisibility(View.GONE);

            ImageView iv_discover_from_image = helper.getView(R.id.iv_discover_from_image);
            // An empty from_imgs hides the image. Otherwise the first comma-separated entry is
            // used, or the raw string if splitting yields nothing.
            if (item.getFrom_imgs().isEmpty()) {
                iv_discover_from_image.setVisibility(View.GONE);
            } else {
                iv_discover_from_image.setVisibility(View.VISIBLE);
                List<String> fromImags = AppUtils.StringToList(item.getFrom_imgs(), ",");
                if (fromImags.size() != 0) {
                    GlideUtils.loadCenterCrop(mContext, fromImags.get(0), iv_discover_from_image);
                } else {
                    GlideUtils.loadCenterCrop(mContext, item.getFrom_imgs(), iv_discover_from_image);
                }
            }
            ImageView iv_discover_from_icon = helper.getView(R.id.iv_discover_from_icon);
            GlideUtils.loadCenterCrop(mContext, item.getFrom_head_img(), iv_discover_from_icon);
            helper.setText(R.id.tv_discover_from_describe, item.getFrom_describe());
            helper.setText(R.id.tv_discover_from_name, item.getFrom_nick_name());
        } else if (!item.getVideo().isEmpty()) {

            vv_discover_video.setVisibility(View.VISIBLE);
            ll_discover_from.setVisibility(View.GONE);
            ban_discover_image.setVisibility(View.GONE);

            GlideUtils.loadCenterCrop(mContext, item.getVideo_img(), vv_discover_video.getCoverView());

            // The player is set to a 1:1 aspect ratio with a black background, and full screen
            // does not switch to portrait.
            vv_discover_video.getVideoInfo()
                    .setPortraitWhenFullScreen(false)
                    .setAspectRatio(1)
                    .setBgColor(Color.parseColor("#000000"));

            // The fingerprint is the holder's position, so each row's player is tagged with its
            // own row.
            vv_discover_video
                    .setVideoPath(item.getVideo())
                    .setFingerprint(helper.getPosition());

        } else {
            vv_discover_video.setVisibility(View.GONE);
            ll_discover_from.setVisibility(View.GONE);
            ban_discover_image.setVisibility(View.GONE);
        }

        // Tags are shown only when the label list is non-null and non-empty. Tapping a tag opens
        // TopicActivity for that tag, and the handler returns false.
        if (item.getLable_arr() != null && item.getLable_arr().size() > 0) {
            final DiscoverTagAdapter mSelectedAdapter = new DiscoverTagAdapter(item.getLable_arr(), mContext);
            tfl_discover_tag.setAdapter(mSelectedAdapter);
            tfl_discover_tag.setVisibility(View.VISIBLE);
            tfl_discover_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TopicActivity.start(mContext, mSelectedAdapter.getItem(position));
                    return false;
                }
            });
        } else {
            tfl_discover_tag.setVisibility(View.GONE);
        }

        if (item.getAddress().isEmpty()) {
            tv_discover_address.setVisibility(View.GONE);
        } else {
            tv_discover_address.setVisibility(View.VISIBLE);
            tv_discover_address.setText(item.getAddress() + "");
        }

        onPull(tv_discover_describe, tv_discover_full, item);

        // These child ids are delivered to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_discover_more, R.id.iv_discover_like, R.id.iv_discover_forward, R.id.ll_discover_from,
                R.id.tv_discover_address, R.id.iv_discover_icon, R.id.tv_discover_circle, R.id.tv_discover_address);
    }

    /**
     * item.getFull caches the control's label. "收起" (collapse) means the text is expanded to 15
     * lines, and any other cached label keeps three. Only when nothing is cached does it measure
     * the text after layout.
     */
    private void onPull(final TextView mTvDescribe, final TextView mTvFull, final DynamicListsRep.DataBean item) {
        if (item.getFull() != null && !item.getFull().isEmpty()) {
            if (item.getFull().equals("收起")) {
                mTvDescribe.setMaxLines(15);
            } else {
                mTvDescribe.setMaxLines(3);
            }
            mTvFull.setVisibility(View.VISIBLE);
            mTvFull.setText(item.getFull());
        } else {
            // Once laid out, check whether the description is truncated and how many extra lines it would need
            mTvFull.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = mTvDescribe.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        if (lines > 0) {
                            // ellipsisCount is the number of characters hidden on the last visible
                            // line. For example, 90 hidden characters at 20 per line give
                            // ceil(4.5) = 5 extra lines. That is at most 7, so the label is "查看全文"
                            // (view full text), which expands in place. More than 7 gives "查看详情"
                            // (view details), which opens the detail page.
                            int ellipsisCount = layout.getEllipsisCount(lines - 1);
                            if (ellipsisCount > 0) {
                                int maxNumber = (int) Math.ceil(1.0f * ellipsisCount / getLineMaxNumber(mTvDescribe.getText().toString(), mTvDescribe.getPaint(), mTvDescribe.getWidth()));
                                if (maxNumber > 7) {
                                    mTvFull.setText("查看详情");
                                    // Storing the label lets later binds of this item skip the
                                    // measurement.
                                    item.setFull(mTvFull.getText().toString());
                                } else {
                                    mTvFull.setText("查看全文");
                                    item.setFull(mTvFull.getText().toString());
                                }
                                mTvFull.setVisibility(View.VISIBLE);
                            } else {
                                // No ellipsis means the text fits in three lines, so no control is
                                // shown.
                                mTvFull.setVisibility(View.GONE);
                            }
                        } else {
                            mTvFull.setVisibility(View.GONE);
                        }
                    } else {
                        mTvFull.setVisibility(View.GONE);
                    }
                }
            });
        }

        // The three labels form the toggle. "查看全文" expands to 15 lines, "收起" collapses back to
        // three, and "查看详情" opens DynamicInfoActivity. Expand and collapse both update the cached
        // label.
        mTvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvFull.getText().toString().equals("查看全文")) {
                    mTvDescribe.setMaxLines(15);
                    mTvFull.setText("收起");
                    item.setFull(mTvFull.getText().toString());
                } else if (mTvFull.getText().toString().equals("查看详情")) {
                    DynamicInfoActivity.start(mContext, item.getDopenid());
                } else if (mTvFull.getText().toString().equals("收起")) {
                    mTvDescribe.setMaxLines(3);
                    mTvFull.setText("查看全文");
                    item.setFull(mTvFull.getText().toString());
                }
            }
        });
    }

    /**
     * This estimates characters per line as width divided by average character width. For example,
     * a 40-character text measuring 1200 px averages 30 px, so a 600 px view fits 20 characters
     * per line. Empty text returns 0.
     */
    private double getLineMaxNumber(String text, TextPaint paint, float width) {
        if (text == null || "".equals(text)) {
            return 0;
        }
        return width / (paint.measureText(text) / text.length());
    }

    private void onInitTextView(BaseViewHolder helper, final DynamicListsRep.DataBean dataBean) {
        MyTextView mTvDescribe = helper.getView(R.id.tv_discover_describe);
        String text = dataBean.getDescribe() + " @" + dataBean.getForward_nick_name() + "：" + dataBean.getForward_describe();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int pos = (dataBean.getDescribe() + " ").length();
        ClickableSpan name = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserHomeActivity.start(mContext, dataBean.getForward_uopenid());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.text_blue_color));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(name, pos, pos + 1 + dataBean.getForward_nick_name().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A transparent highlight stops a tap on the name from painting a colored block behind it.
        mTvDescribe.setHighlightColor(Color.TRANSPARENT);
        mTvDescribe.setText(ssb);
        mTvDescribe.setFocusable(false);
    }
}
