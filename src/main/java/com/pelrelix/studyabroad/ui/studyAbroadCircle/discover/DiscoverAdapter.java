/*
 * Binds square-feed items into three row layouts, choosing the binding by each item's is_img_text
 * value: 0 for a post, 1 for an image-text article, anything else for a horizontal strip of
 * suggested users. convert hands each row to one converter. The post converter fills the header
 * fields, then shows at most one media block: the image grid, else the forwarded source card, else
 * the video, else none. After that it binds tags, address and the expand control. The expand label
 * is cached on the item through setFull, so a recycled view shows the same collapsed or expanded
 * text when it is bound again. Taps on row buttons reach the base adapter's child-click listener,
 * and the suggested-user strip passes its own child clicks to the optional listener set by
 * setmOnInterestedChildClickListener.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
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

/**
 * 发现
 */
public class DiscoverAdapter extends BaseMultiItemQuickAdapter<SquareListRep.DataBean.ListsBean, BaseViewHolder> {

    /**
     * Receives child clicks from the nested suggested-user list; while it is null those clicks are
     * dropped.
     */
    private OnInterestedChildClickListener mOnInterestedChildClickListener;

    public DiscoverAdapter(List<SquareListRep.DataBean.ListsBean> data) {
        super(data);

        // Registers one layout per view type. The base adapter picks the layout from the item's
        // own reported type, while convert branches on is_img_text, so the two values must agree
        // for a layout and its converter to match.
        addItemType(0, R.layout.item_discover);
        addItemType(1, R.layout.item_discover_image_text);        //图文
        addItemType(2, R.layout.item_circle_interest);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareListRep.DataBean.ListsBean item) {
        // Any value other than 0 or 1, such as 2, falls through to the suggested-user row.
        if (item.getIs_img_text() == 0) {
            convertDynamic(helper, item);
        } else if (item.getIs_img_text() == 1) {
            convertImageText(helper, item);
        } else {
            convertInterested(helper, item);
        }
    }

    /**
     * 图文
     */
    private void convertImageText(BaseViewHolder helper, SquareListRep.DataBean.ListsBean item) {
        ImageView mIvIcon = helper.getView(R.id.iv_image_text_icon);

        helper.setText(R.id.tv_image_text_title, item.getDescribe());

        helper.setText(R.id.tv_image_text_time, DateUtils.formatDateTime(item.getAdd_time()));
        // Like, view and comment counts go through numberTok before display, and the view count
        // gets the 次 suffix.
        helper.setText(R.id.tv_image_text_likes, AppUtils.numberTok(item.getLike_num()));
        helper.setText(R.id.tv_image_text_views, AppUtils.numberTok(item.getRead_num()) + "次");
        helper.setText(R.id.tv_image_text_conments, AppUtils.numberTok(item.getComment_num()));

        // imgs is a comma-separated URL list, and only its first entry is used as the cover, so
        // get(0) requires an image-text item to carry at least one image.
        List<String> mData = AppUtils.StringToList(item.getImgs(), ",");
        GlideUtils.loadCenterCrop(mContext, mData.get(0), mIvIcon);
        // The shielding button's tap is delivered to the adapter's item-child-click listener, not
        // handled here.
        helper.addOnClickListener(R.id.iv_image_text_shielding);

    }

    /**
     * 动态
     */
    private void convertDynamic(BaseViewHolder helper, SquareListRep.DataBean.ListsBean item) {
        // All views are fetched once at the top because almost every branch below toggles several
        // of them, and a recycled row must have each one set to shown or hidden.
        View mLlFrom = helper.getView(R.id.ll_discover_from);

        ImageView mIvIcon = helper.getView(R.id.iv_discover_icon);
        ImageView mIvLike = helper.getView(R.id.iv_discover_like);
        VideoView mVideoView = helper.getView(R.id.vv_discover_video);
        ImageView mIvVoice = helper.getView(R.id.iv_discover_voice);
        View mLlVideo = helper.getView(R.id.ll_discover_video);
        MultiImageView mBlGridView = helper.getView(R.id.ban_discover_image);
        TextView mTvAddress = helper.getView(R.id.tv_discover_address);
        MyTextView mTvDescribe = helper.getView(R.id.tv_discover_describe);
        TextView mTvFull = helper.getView(R.id.tv_discover_full);
        TagFlowLayout mTagFlowLayout = helper.getView(R.id.tfl_discover_tag);
        TextView mTvCircle = helper.getView(R.id.tv_discover_circle);
        View mLlLink = helper.getView(R.id.ll_discover_link);
        TextView mTvLink = helper.getView(R.id.tv_discover_link);

        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), mIvIcon);
        helper.setText(R.id.tv_discover_name, item.getNick_name());
        helper.setText(R.id.tv_discover_like_num, item.getLike_num() + "");
        helper.setText(R.id.tv_discover_comment_num, item.getComment_num() + "");
        helper.setText(R.id.tv_discover_forward_num, item.getForward_num() + "");
        helper.setText(R.id.tv_discover_add_time, DateUtils.formatDateTime(item.getAdd_time()));
        helper.setText(R.id.tv_discover_school, item.getSchool_name());
        helper.setVisible(R.id.iv_discover_marketing, item.getIs_marketing() == 1);
        mIvLike.setSelected(item.getIs_like() == 1);
        // Reset to three lines on every bind so a recycled view does not keep another row's
        // expanded height; onPull may raise it to 15.
        mTvDescribe.setMaxLines(3); //设置默认收起

        //圈子
        if (item.getCopenid().isEmpty()) {
            // An empty copenid means the post does not belong to a circle, so the "来自「…」" label is
            // hidden.
            mTvCircle.setVisibility(View.GONE);
        } else {
            mTvCircle.setVisibility(View.VISIBLE);
            mTvCircle.setText("来自「" + item.getCircle_title() + "」");
        }

        //转发内容
        if (item.getForward_uopenid() != null && !item.getForward_uopenid().isEmpty()) {
            // Forwarded posts get spannable text with a tappable nickname, and other posts get the
            // plain description.
            onInitTextView(helper, item);
        } else {
            helper.setText(R.id.tv_discover_describe, item.getDescribe());
        }

        if (item.getUrl() != null && !item.getUrl().isEmpty()){
            mLlLink.setVisibility(View.VISIBLE);
            mTvLink.setText(item.getUrl());
        }else {
            mLlLink.setVisibility(View.GONE);
        }

        //多图
        if (!item.getImgs().isEmpty()) {
            // The image grid wins over the forwarded card and the video, and the branch hides
            // those other blocks.
            mBlGridView.setVisibility(View.VISIBLE);
            mLlFrom.setVisibility(View.GONE);
            mLlVideo.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);

            // The grid shows thumbnails from thum_imgs while imgs only decides whether the grid
            // appears, so the two lists are expected to line up by position.
            final List<String> mData = AppUtils.StringToList(item.getThum_imgs(), ",");

            mBlGridView.setList(mData);
            mBlGridView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The full-size list is rebuilt from imgs on each tap and passed with the
                    // thumbnails and the tapped position, so the viewer opens on the same picture.
                    ArrayList<String> imgList = new ArrayList<>(AppUtils.StringToList(item.getImgs(), ","));
                    ArrayList<String> thumbList = new ArrayList<>(mData);
                    mContext.startActivity(PictureViewActivity.getStartIntent(mContext, imgList, thumbList, false, position));
                }
            });
        } else if (item.getFrom_openid() != null && !item.getFrom_openid().isEmpty()) {
            // Forwarded-source card, used only when the post has no images of its own.
            mLlFrom.setVisibility(View.VISIBLE);
            mBlGridView.setVisibility(View.GONE);
            mLlVideo.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);

            ImageView ivFrom = helper.getView(R.id.iv_discover_from_image);
            if (item.getFrom_imgs().isEmpty()) {
                ivFrom.setVisibility(View.GONE);
            } else {
                ivFrom.setVisibility(View.VISIBLE);

                // Shows the first forwarded image; if splitting yields no entries, the raw
                // from_imgs string itself is loaded as the image address.
                List<String> mData = AppUtils.StringToList(item.getFrom_imgs(), ",");
                if (mData.size() != 0) {
                    GlideUtils.loadCenterCrop(mContext, mData.get(0), ivFrom);
                } else {
                    GlideUtils.loadCenterCrop(mContext, item.getFrom_imgs(), ivFrom);
                }
            }

            ImageView ivFromIcon = helper.getView(R.id.iv_discover_from_icon);
            GlideUtils.loadCenterCrop(mContext, item.getFrom_head_img(), ivFromIcon);
            helper.setText(R.id.tv_discover_from_describe, item.getFrom_describe());
            helper.setText(R.id.tv_discover_from_name, item.getFrom_nick_name());
        } else if (!item.getVideo().isEmpty()) {
            // Video block, used only when there are no images and no forwarded source.
            mLlVideo.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            mLlFrom.setVisibility(View.GONE);
            mBlGridView.setVisibility(View.GONE);

            //视频
            if (item.getVideo_img() != null && !item.getVideo_img().isEmpty()) {
                mVideoView.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadCenterCrop(mContext, item.getVideo_img(), mVideoView.getCoverView());
            } else {
                // Clearing the cover keeps a recycled view from showing the previous row's video
                // frame.
                mVideoView.getCoverView().setImageDrawable(null);
            }
            // Square aspect ratio on a black background, and full screen stays landscape.
            mVideoView
                    .getVideoInfo()
                    .setPortraitWhenFullScreen(false)
                    .setAspectRatio(1)
                    .setBgColor(Color.parseColor("#000000"));
            // The fingerprint ties the player to this adapter position.
            mVideoView
                    .setVideoPath(item.getVideo())
                    .setFingerprint(helper.getPosition());
            // Mute state lives on the item, so it survives scrolling away and rebinding; the icon
            // follows the same flag.
            mVideoView.getPlayer().setMute(item.isMute());
            mIvVoice.setImageResource(item.isMute() ? R.mipmap.mute : R.mipmap.voice);
            mIvVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is flipped first, then the player and icon are set from it, so the
                    // three cannot drift apart.
                    item.setMute(!item.isMute());
                    mVideoView.getPlayer().setMute(item.isMute());
                    mIvVoice.setImageResource(item.isMute() ? R.mipmap.mute : R.mipmap.voice);
                }
            });

        } else {
            mLlVideo.setVisibility(View.GONE);
            mLlFrom.setVisibility(View.GONE);
            mBlGridView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
        }

        //标签
        if (item.getLable_arr() != null && item.getLable_arr().size() > 0) {
            // A new tag adapter is built on each bind, and tapping a tag opens the topic page for
            // that tag.
            final DiscoverTagAdapter mSelectedAdapter = new DiscoverTagAdapter(item.getLable_arr(), mContext);
            mTagFlowLayout.setAdapter(mSelectedAdapter);
            mTagFlowLayout.setVisibility(View.VISIBLE);
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TopicActivity.start(mContext, mSelectedAdapter.getItem(position));
                    return false;
                }
            });
        } else {
            mTagFlowLayout.setVisibility(View.GONE);
        }

        //签到
        if (item.getAddress().isEmpty()) {
            // An empty address hides the check-in label.
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(item.getAddress());
        }

        //查看全文
        onPull(mTvDescribe, mTvFull, item);

        // These ids report taps to the adapter's child-click listener. Any new clickable view in
        // the post layout must be added here to be heard.
        helper.addOnClickListener(R.id.iv_discover_more, R.id.iv_discover_like, R.id.iv_discover_forward, R.id.ll_discover_from,
                R.id.tv_discover_address, R.id.iv_discover_icon,R.id.ll_discover_link,R.id.tv_discover_circle,R.id.tv_discover_address);

    }

    /**
     * 查看全文
     * <p>
     * 是否展示查看全文
     * 计算字数
     * 设置显示3行
     * 是否显示查看全文
     * 点击后全文
     */
    @SuppressLint("SetTextI18n")
    private void onPull(TextView mTvDescribe, TextView mTvFull, SquareListRep.DataBean.ListsBean item) {
        // If a label was already cached on the item, it is reused without measuring. "收起" means
        // the text was expanded, so 15 lines are restored, and any other label means the collapsed
        // three lines.
        if (item.getFull() != null && !item.getFull().isEmpty()) {
            if (item.getFull().equals("收起")) {
                mTvDescribe.setMaxLines(15);
            } else {
                mTvDescribe.setMaxLines(3);
            }
            mTvFull.setVisibility(View.VISIBLE);
            mTvFull.setText(item.getFull());
        } else {

            //计算总字数与一行字数，是否大于3行
            mTvFull.post(new Runnable() {
                @Override
                public void run() {
                    // Posting delays measuring until the TextView has been laid out, because
                    // getLayout returns null before then. A null layout or zero lines hides the
                    // toggle.
                    Layout mLayout = mTvDescribe.getLayout();
                    if (mLayout != null) {
                        int lineCount = mLayout.getLineCount();

                        if (lineCount > 0) {
                            // A positive ellipsis count on the last line means the text was cut at
                            // the line limit.
                            if (mLayout.getEllipsisCount(lineCount - 1) > 0) { //如果有字数,代表超过行数了

                                // Hidden characters divided by characters per line estimates the
                                // extra lines needed. For example, 400 hidden characters at 20 per
                                // line gives 20, which is over 7, so the label becomes 查看详情 and
                                // opens the detail page. 50 hidden characters give ceil(2.5) = 3,
                                // so the label becomes 查看全文 and the text expands in place.
                                if ((int) Math.ceil(mLayout.getEllipsisCount(lineCount - 1) / getLineMaxNumber(mTvDescribe.getText().toString(), mTvDescribe.getPaint(), mTvDescribe.getWidth())) > 7) {
                                    mTvFull.setText("查看详情");
                                    // Caching the label on the item lets later binds skip
                                    // measuring.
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

        }
        // The click action depends on the label currently shown: 查看全文 expands to 15 lines and
        // switches to 收起, 收起 collapses to 3 lines and switches back, and 查看详情 only opens the
        // detail page by dopenid.
        mTvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * 计算每行字数
     * total / size = 每个字平均长度
     * 控件总长 / 每个字平均长度 = 每行字数
     *
     * @param text         字符串内容
     * @param textPaint    TextView 的 TextPaint 属性
     * @param allviewWidth TextView宽度
     */
    private double getLineMaxNumber(String text, TextPaint textPaint, float allviewWidth) {
        // Empty or null text returns 0 characters per line.
        if (text == null || "".equals(text)) {
            return 0;
        } else {
            // The average glyph width is the measured width divided by the character count, and
            // the view width divided by that average gives characters per line. For example, 30
            // characters measuring 600px give 20px each, so a 400px view holds 20 per line.
            float textLength = textPaint.measureText(text);
            float textAverageLength = textLength / (text.length());

            return allviewWidth / textAverageLength; //每行字数
        }
    }

    /**
     * 兴趣点
     */
    private void convertInterested(BaseViewHolder helper, SquareListRep.DataBean.ListsBean item) {
        RecyclerView mRecyclerView = helper.getView(R.id.rv_list);
        // A fresh horizontal list and adapter are created on each bind and filled with this item's
        // suggested users.
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayout);
        final InterestedAdapter mAdapter = new InterestedAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(item.getInterested_list());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a suggested user opens that user's home page by uopenid.
                UserHomeActivity.start(mContext, mAdapter.getItem(position).getUopenid());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnInterestedChildClickListener != null) {
                    // The nested adapter is passed on so the outer listener can read the tapped
                    // user by position.
                    mOnInterestedChildClickListener.onItemChildClick(mAdapter, view, position);
                }
            }
        });

        // The 换一组 button's tap goes to the outer adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_interest_change);
    }

    /**
     * 对转发的内容进行某处理
     */
    private void onInitTextView(BaseViewHolder helper, final SquareListRep.DataBean.ListsBean item) {
        MyTextView textView = helper.getView(R.id.tv_discover_describe);
        // The text is built as description, a space, "@" plus the forwarded author's nickname,
        // "：", then the forwarded text.
        String defstr = item.getDescribe() + " @" + item.getForward_nick_name() + "：" + item.getForward_describe();//默认显示的文字
        SpannableStringBuilder style = new SpannableStringBuilder(defstr);

        // The span starts at the "@" that follows the description and covers it plus the nickname.
        // For example, "hi @Tom：..." gives the range 3 to 7, which is "@Tom".
        int currentPosiStart = (item.getDescribe() + " ").length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserHomeActivity.start(mContext, item.getForward_uopenid());
            }

            //重写updateDrawState方法
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置超链接字体颜色
                ds.setColor(mContext.getResources().getColor(R.color.text_blue_color));
                //设置下划线
                ds.setUnderlineText(false);
            }
        };
        // The end index adds 1 to the nickname length to cover the leading "@"; tapping the span
        // opens the forwarded author's home page.
        style.setSpan(clickableSpan, currentPosiStart, currentPosiStart + item.getForward_nick_name().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //关键：设置高亮颜色为透明色，用于去除点击后的背景色；否则文字点击区域会填充颜色
        textView.setHighlightColor(0);
        textView.setText(style);
        textView.setFocusable(false);//点击 去掉转移光标
    }

    public OnInterestedChildClickListener getmOnInterestedChildClickListener() {
        return mOnInterestedChildClickListener;
    }

    public void setmOnInterestedChildClickListener(OnInterestedChildClickListener mOnInterestedChildClickListener) {
        this.mOnInterestedChildClickListener = mOnInterestedChildClickListener;
    }

    /**
     * Callback for taps on child views inside the suggested-user strip, carrying the nested
     * adapter and the position within it.
     */
    public interface OnInterestedChildClickListener {
        void onItemChildClick(InterestedAdapter adapter, View view, int position);
    }
}
