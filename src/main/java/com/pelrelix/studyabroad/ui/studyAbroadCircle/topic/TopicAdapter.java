/*
 * Binds TopicListData rows of a topic list to one of two layouts, picked by getIs_img_text: 0
 * shows the full post card and 1 a compact picture-and-text card. Post cards fill author,
 * counters, circle, link, address and tags, then show at most one media block, tried in order:
 * images, forwarded external item, video, or none. Forwarded posts get a clickable "@nickname"
 * span. onPull measures the rendered description after layout to choose between an expand toggle
 * and a link to the detail screen, and it caches that choice in the item so that binding the row
 * again does not measure again. Tag clicks open another topic unless the tag equals this list's
 * label.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic;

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
import com.pelrelix.studyabroad.data.usercommon.TopicListData;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverTagAdapter;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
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

/**
 * 描述: 话题列表
 */


public class TopicAdapter extends BaseMultiItemQuickAdapter<TopicListData, BaseViewHolder> {
    /**
     * The topic label this list shows; tapped tags are compared with it so that tapping the
     * current topic does not reopen it.
     */
    private String lable;

    /**
     * Type 0 maps to the post layout and type 1 to the picture-and-text layout; convert dispatches
     * on getIs_img_text, so that value must agree with the type each item reports.
     */
    public TopicAdapter(String lable, ArrayList<TopicListData> list) {
        super(list);
        this.lable = lable;
        addItemType(0, R.layout.item_discover);//动态模式
        addItemType(1, R.layout.item_discover_image_text);//图文模式
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicListData item) {
        // Values other than 0 and 1 fall through here, and the row is left unbound.
        if (item.getIs_img_text() == 0) {
            convertDynamic(holder, item);
        } else if (item.getIs_img_text() == 1) {
            convertImageText(holder, item);
        }
    }

    /**
     * Fills the compact card: the thumbnail is the first entry of the comma-split imgs, the counts
     * go through numberTok, views get a 次 suffix, and the shielding icon is hidden.
     */
    private void convertImageText(BaseViewHolder holder, TopicListData item) {
        ImageView mIvIcon = holder.getView(R.id.iv_image_text_icon);
        holder.setText(R.id.tv_image_text_title, item.getDescribe());
        holder.setText(R.id.tv_image_text_time, DateUtils.formatDateTime(item.getAdd_time()));
        holder.setText(R.id.tv_image_text_likes, AppUtils.numberTok(item.getLike_num()));
        holder.setText(R.id.tv_image_text_views, AppUtils.numberTok(item.getRead_num()) + "次");
        holder.setText(R.id.tv_image_text_conments, AppUtils.numberTok(item.getComment_num()));
        List<String> imgs = AppUtils.StringToList(item.getImgs(), ",");
        GlideUtils.loadCenterCrop(mContext, imgs.get(0), mIvIcon);
        holder.setVisible(R.id.iv_image_text_shielding, false);
    }

    /**
     * Fills the full post card. Each optional view is set both visible and gone on its two paths
     * because rows are recycled, and a view left untouched would keep the state of the item it
     * showed before.
     */
    private void convertDynamic(BaseViewHolder holder, TopicListData item) {
        View mLlFrom = holder.getView(R.id.ll_discover_from);
        ImageView mIvIcon = holder.getView(R.id.iv_discover_icon);
        ImageView mIvLike = holder.getView(R.id.iv_discover_like);
        VideoView mPlayer = holder.getView(R.id.vv_discover_video);
        ImageView mIvVoice = holder.getView(R.id.iv_discover_voice);
        View mLLVideo = holder.getView(R.id.ll_discover_video);
        MultiImageView mImageView = holder.getView(R.id.ban_discover_image);
        TextView mtvAddress = holder.getView(R.id.tv_discover_address);//定位
        MyTextView mTvDescribe = holder.getView(R.id.tv_discover_describe);//内容
        TextView mTvFull = holder.getView(R.id.tv_discover_full);//全文、收起
        TagFlowLayout mTagFlowLayout = holder.getView(R.id.tfl_discover_tag);//选中关键字
        TextView mTvCircle = holder.getView(R.id.tv_discover_circle);
        View mLlLink = holder.getView(R.id.ll_discover_link);//链接
        TextView mTvLink = holder.getView(R.id.tv_discover_link);//链接

        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), mIvIcon);
        holder.setText(R.id.tv_discover_name, item.getNick_name());
        holder.setText(R.id.tv_discover_like_num, item.getLike_num() + "");
        holder.setText(R.id.tv_discover_comment_num, item.getComment_num() + "");
        holder.setText(R.id.tv_discover_forward_num, item.getForward_num() + "");
        holder.setText(R.id.tv_discover_add_time, DateUtils.formatDateTime(item.getAdd_time()));
        holder.setText(R.id.tv_discover_school, item.getSchool_name());
        // The selected state drives the liked icon; is_like 1 means liked.
        mIvLike.setSelected(item.getIs_like() == 1);
        // Reset to three lines on every bind; onPull then raises it to 15 for items that were
        // already expanded.
        mTvDescribe.setMaxLines(3);

        holder.setVisible(R.id.iv_discover_marketing, item.getIs_marketing() == 1);
        // A non-empty copenid marks a post that belongs to a circle, shown as 来自「title」.
        if (item.getCopenid().isEmpty()) {
            mTvCircle.setVisibility(View.GONE);
        } else {
            mTvCircle.setVisibility(View.VISIBLE);
            mTvCircle.setText("来自「" + item.getCircle_title() + "」");
        }

        // Plain posts show describe as it is; a forward builds span text in onInitTextView
        // instead.
        if (item.getForward_uopenid() == null || item.getForward_uopenid().isEmpty()) {
            holder.setText(R.id.tv_discover_describe, item.getDescribe());
        } else {//转发
            onInitTextView(holder, item);
        }
        if (item.getUrl() == null || item.getUrl().isEmpty()) {
            mLlLink.setVisibility(View.GONE);
        } else {
            mLlLink.setVisibility(View.VISIBLE);
            mTvLink.setText(item.getUrl());
        }
        // The media branches are tried in order, so a post with images never shows its forwarded
        // item or its video, even when those fields are set.
        if (!item.getImgs().isEmpty()) {//图片动态
            mImageView.setVisibility(View.VISIBLE);
            mLlFrom.setVisibility(View.GONE);
            mLLVideo.setVisibility(View.GONE);
            mPlayer.setVisibility(View.GONE);
            // The grid shows thumbnails, while the viewer gets the full images and the thumbnails
            // with the tapped position, so both comma lists line up by index.
            final List<String> imags = AppUtils.StringToList(item.getThum_imgs(), ",");
            mImageView.setList(imags);
            mImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Split again on each tap and copied into ArrayLists, the type the viewer's
                    // intent builder takes.
                    ArrayList<String> imgs = new ArrayList<String>(AppUtils.StringToList(item.getImgs(), ","));
                    ArrayList<String> thum_imgs = new ArrayList<String>(imags);
                    mContext.startActivity(PictureViewActivity.getStartIntent(mContext, imgs, thum_imgs, false, position));
                }
            });
        } else if (item.getFrom_openid() != null && !item.getFrom_openid().isEmpty()) {//转发 网站（书籍等）
            mLlFrom.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
            mLLVideo.setVisibility(View.GONE);
            mPlayer.setVisibility(View.GONE);
            ImageView mIvFromImage = holder.getView(R.id.iv_discover_from_image);
            // If splitting from_imgs yields no entries, the whole string is loaded as one image
            // path.
            if (item.getFrom_imgs().isEmpty()) {
                mIvFromImage.setVisibility(View.GONE);
            } else {
                mIvFromImage.setVisibility(View.VISIBLE);
                List<String> list = AppUtils.StringToList(item.getFrom_imgs(), ",");
                if (list.size() != 0) {
                    GlideUtils.loadCenterCrop(mContext, list.get(0), mIvFromImage);
                } else {
                    GlideUtils.loadCenterCrop(mContext, item.getFrom_imgs(), mIvFromImage);
                }
            }
            ImageView mIvFromIcon = holder.getView(R.id.iv_discover_from_icon);
            GlideUtils.loadCenterCrop(mContext, item.getFrom_head_img(), mIvFromIcon);
            holder.setText(R.id.tv_discover_from_describe, item.getFrom_describe());
            holder.setText(R.id.tv_discover_from_name, item.getFrom_nick_name());
        } else if (!item.getVideo().isEmpty()) {//视频动态
            mLLVideo.setVisibility(View.VISIBLE);
            mPlayer.setVisibility(View.VISIBLE);
            mLlFrom.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
            // The cover image is shown until playback starts; the player is set to a 1 aspect
            // ratio on black, with no portrait rotation in full screen.
            GlideUtils.loadCenterCrop(mContext, item.getVideo_img(), mPlayer.getCoverView());
            mPlayer.getVideoInfo().setPortraitWhenFullScreen(false).setAspectRatio(1).setBgColor(Color.parseColor("#000000"));
            // Tags the player with the row's adapter position.
            mPlayer.setVideoPath(item.getVideo()).setFingerprint(holder.getPosition());
            // The mute state lives on the item rather than on the player, so a recycled row gets
            // it back when it is bound again.
            mPlayer.getPlayer().setMute(item.isMute());
            mIvVoice.setImageResource(item.isMute() ? R.mipmap.mute : R.mipmap.voice);
            mIvVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the item's flag first, then applies it to the player and the icon,
                    // which keeps all three in step.
                    item.setMute(!item.isMute());
                    mPlayer.getPlayer().setMute(item.isMute());
                    mIvVoice.setImageResource(item.isMute() ? R.mipmap.mute : R.mipmap.voice);
                }
            });

        } else {//文字
            mPlayer.setVisibility(View.GONE);
            mLLVideo.setVisibility(View.GONE);
            mLlFrom.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
        }

        // A new tag adapter is built from lable_arr on each bind.
        if (item.getLable_arr() != null && item.getLable_arr().size() > 0) {
            final DiscoverTagAdapter mSelectedAdapter = new DiscoverTagAdapter(item.getLable_arr(), mContext);
            mTagFlowLayout.setAdapter(mSelectedAdapter);
            mTagFlowLayout.setVisibility(View.VISIBLE);
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Opens the tapped tag's topic only when the tag differs from this list's
                    // label.
                    if (!lable.equals(mSelectedAdapter.getItem(position))) {
                        TopicActivity.start(mContext, mSelectedAdapter.getItem(position));
                    }
                    return false;
                }
            });
        } else {
            mTagFlowLayout.setVisibility(View.GONE);
        }
        if (item.getAddress().isEmpty()) {
            mtvAddress.setVisibility(View.GONE);
        } else {
            mtvAddress.setVisibility(View.VISIBLE);
            mtvAddress.setText(item.getAddress());//定位
        }

        // Must run after the description text is set, because it measures that text's layout.
        onPull(mTvDescribe, mTvFull, item);
        // Registers these child views so that their clicks reach the adapter's item-child click
        // listener.
        holder.addOnClickListener(R.id.iv_discover_more, R.id.iv_discover_like, R.id.iv_discover_forward, R.id.ll_discover_from, R.id.tv_discover_address, R.id.ll_discover_link);
    }

    /**
     * Chooses and keeps the state of the description toggle. The item's full field caches the
     * label: empty means not measured yet, 查看全文 means collapsed to three lines, 收起 means expanded
     * to 15 lines, and 查看详情 means the text is too long and the toggle opens the detail screen.
     */
    private void onPull(final TextView mTvDescribe, final TextView mTvFull, final TopicListData item) {
        if (item.getFull() == null || item.getFull().isEmpty()) {//第一刷新 没有全文则获取
            // Posted so the measurement runs after the TextView is laid out; before layout,
            // getLayout can return null.
            mTvFull.post(new Runnable() {
                public void run() {
                    Layout l = mTvDescribe.getLayout();
                    if (l != null) {
                        int line = l.getLineCount();
                        if (line > 0) {
                            // The number of characters the ellipsis hides on the last shown line
                            // tells how much text is cut off.
                            int ellipsisCount = l.getEllipsisCount(line - 1);
                            if (ellipsisCount > 0) {
                                double b = getLineMaxNumber(mTvDescribe.getText().toString(), mTvDescribe.getPaint(), mTvDescribe.getWidth());
                                // Estimated hidden lines. Example: 120 hidden characters at 20 per
                                // line gives 6, which is not over 7, so the card shows 查看全文; 200
                                // hidden characters gives 10, so it shows 查看详情 and links to the
                                // detail page.
                                double n = Math.ceil(ellipsisCount / b);
                                if (((int) n) > 7) {
                                    mTvFull.setText("查看详情");
                                    // With the label stored, the next bind of this item takes the
                                    // else branch below and skips the measurement.
                                    item.setFull(mTvFull.getText().toString());
                                } else {
                                    mTvFull.setText("查看全文");
                                    item.setFull(mTvFull.getText().toString());
                                }
                                mTvFull.setVisibility(View.VISIBLE);
                            } else {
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
        } else {
            // Restores the cached state without measuring: 收起 keeps the 15-line expansion, and any
            // other label keeps three lines.
            if (item.getFull().equals("收起")) {
                mTvDescribe.setMaxLines(15);
            } else {
                mTvDescribe.setMaxLines(3);
            }
            mTvFull.setVisibility(View.VISIBLE);
            mTvFull.setText(item.getFull());
        }
        // Acts on the label shown. Expanding and collapsing write the new label back to the item
        // so the state survives recycling, while 查看详情 opens the post by its dopenid.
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
     * Estimates how many characters fit on one line: the measured text width divided by its length
     * gives an average character width, and the view width divided by that gives the count.
     * Example: 200px for 10 characters is 20px each, so a 600px view fits 30. Returns 0 for null
     * or empty text.
     */
    private double getLineMaxNumber(String str, TextPaint paint, float width) {
        if (str == null || "".equals(str)) {
            return 0;
        }
        float textLenth = paint.measureText(str);
        float numberLength = textLenth / str.length();
        return width / numberLength;
    }

    private void onInitTextView(BaseViewHolder holder, final TopicListData item) {
        final MyTextView mTvDescribe = holder.getView(R.id.tv_discover_describe);
        String str = item.getDescribe() + " @" + item.getForward_nick_name() + "：" + item.getForward_describe();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // The span starts at the inserted "@", right after describe and the space.
        int nickStart = (item.getDescribe() + " ").length();
        ClickableSpan blueSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserHomeActivity.start(mContext, item.getForward_uopenid());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the span in the app's blue with no underline.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.text_blue_color));
                ds.setUnderlineText(false);
            }
        };
        // Covers "@" plus the nickname: for describe "hi" and nickname "Tom", nickStart is 3 and the span
        // is 3 to 7, "@Tom".
        builder.setSpan(blueSpan, nickStart, nickStart + item.getForward_nick_name().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A highlight color of 0 is transparent, so pressing the span shows no background color.
        mTvDescribe.setHighlightColor(0);
        mTvDescribe.setText(builder);
        mTvDescribe.setFocusable(false);
    }
}
