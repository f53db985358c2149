/*
 * Holds one entry of a feed list as plain fields with getters and setters: author, school, timing,
 * counters, labels and media, plus the circle, source and forward details an entry may carry. It
 * follows the adapter library's MultiItemEntity contract, so getItemType hands the adapter the
 * is_img_text value to choose a row layout. Identity rests on dopenid alone: equals and hashCode
 * look at nothing else, so equality checks, contains lookups and hash sets treat two entries with
 * the same dopenid as one item even when their counts or text differ.
 */
package com.pelrelix.studyabroad.data.usercommon;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 动态列表数据
 */

public class TopicListData implements MultiItemEntity {


    /**
     * uopenid : wisofjsdfjsf
     * head_img : http://img.jpg
     * nick_name :
     * school_openid :
     * school_name : null
     * address : mile stone
     * add_time : 1547192102824
     * is_public : 0
     * show : 1
     * like_num : 1
     * read_num:1
     * comment_num : 1
     * forward_num : 1
     * is_read : 1
     * lable_id : 1
     * caid : 1
     * cid : 1
     * url_title :
     * url :
     * original_ID : 3
     * is_img_text:1//0 文章类型  1图片 2视频
     * video_img:null
     * video:null
     * imgs:null
     */

    private String uopenid;
    private String head_img;
    private String nick_name;
    private String school_openid;
    private String school_name;
    private String address;
    /**
     * Kept as a long because millisecond-style values such as the 1547192102824 in the sample
     * above have 13 digits, which is more than an int can hold (its limit is 2147483647).
     */
    private long add_time;
    /**
     * The int flags and counters default to 0 when they are never set, so an absent value reads
     * the same as an explicit 0; the String fields default to null instead.
     */
    private int is_public;
    private int is_show;
    private int is_recommend;
    private int like_num;
    private int comment_num;
    private int forward_num;
    private int is_read;
    /**
     * A String, while caid and cid are ints, so compare it as text rather than as a number.
     */
    private String lable_id;
    private int caid;
    private int cid;
    private String url_title;
    private String url;
    private int original_id;
    /**
     * Also serves as the list item type through getItemType, so changing the values stored here
     * changes which layout a row receives.
     */
    private int is_img_text;

    public int getIs_img_text() {
        return is_img_text;
    }

    public void setIs_img_text(int is_img_text) {
        this.is_img_text = is_img_text;
    }

    /**
     * This pair reads and writes read_num, a field declared further down next to the circle
     * fields.
     */
    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    private int read_num;//阅读人数
    private String copenid;//显示圈子使用
    private String circle_title;//显示圈子使用

    /**
     * Typed with an unbounded wildcard, so readers get elements only as Object and can add nothing
     * but null to the list.
     */
    private List<?> notice_friend;
    private List<String> lable_arr;//标签数组
    private String video;//视频
    private int is_like;
    private String dopenid;//动态 的 id
    private String describe;//动态 描述
    /**
     * A single String rather than a List like lable_arr, so splitting it into separate pictures
     * has to happen wherever it is read.
     */
    private String imgs;//动态 的 九格图
    private String video_img; //动态 的 视频缩略图
    /**
     * Held as a String, so the count must be parsed before it can be compared or incremented.
     */
    private String circle_join_num;
    /**
     * The from_ fields form a second, independent set of author, text and media strings; nothing
     * in this class fills them or checks them against the top-level fields.
     */
    private String from_uopenid;
    private String from_head_img;
    private String from_nick_name;
    private String from_describe;
    private String from_video;
    private String from_imgs;
    private String from_openid;
    private int is_marketing;//是否为广告活动
    /**
     * Also a String even though it expresses a limit, so numeric checks must parse it and cope
     * with null or non-numeric text.
     */
    private String full;//活动的人数限制
    //转发属性
    private String forward_uopenid;
    private String forward_head_img;
    private String forward_nick_name;
    private String forward_describe;

    public int getIs_marketing() {
        return is_marketing;
    }

    public void setIs_marketing(int is_marketing) {
        this.is_marketing = is_marketing;
    }

    //免打扰
    private boolean mute;
    private String thum_imgs;//缩略图
    public String getThum_imgs() {
        return thum_imgs;
    }

    public void setThum_imgs(String thum_imgs) {
        this.thum_imgs = thum_imgs;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getForward_describe() {
        return forward_describe;
    }

    public void setForward_describe(String forward_describe) {
        this.forward_describe = forward_describe;
    }

    public String getForward_nick_name() {
        return forward_nick_name;
    }

    public void setForward_nick_name(String forward_nick_name) {
        this.forward_nick_name = forward_nick_name;
    }

    public String getForward_head_img() {
        return forward_head_img;
    }

    public void setForward_head_img(String forward_head_img) {
        this.forward_head_img = forward_head_img;
    }

    public String getForward_uopenid() {
        return forward_uopenid;
    }

    public void setForward_uopenid(String forward_uopenid) {
        this.forward_uopenid = forward_uopenid;
    }



    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public List<String> getLable_arr() {
        return lable_arr;
    }

    public void setLable_arr(List<String> lable_arr) {
        this.lable_arr = lable_arr;
    }

    public String getDopenid() {
        return dopenid;
    }

    public void setDopenid(String dopenid) {
        this.dopenid = dopenid;
    }


    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getForward_num() {
        return forward_num;
    }

    public void setForward_num(int forward_num) {
        this.forward_num = forward_num;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getLable_id() {
        return lable_id;
    }

    public void setLable_id(String lable_id) {
        this.lable_id = lable_id;
    }

    public int getCaid() {
        return caid;
    }

    public void setCaid(int caid) {
        this.caid = caid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getUrl_title() {
        return url_title;
    }

    public void setUrl_title(String url_title) {
        this.url_title = url_title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFrom_nick_name() {
        return from_nick_name;
    }

    public void setFrom_nick_name(String from_nick_name) {
        this.from_nick_name = from_nick_name;
    }

    public String getFrom_head_img() {
        return from_head_img;
    }

    public void setFrom_head_img(String from_head_img) {
        this.from_head_img = from_head_img;
    }

    public String getFrom_uopenid() {
        return from_uopenid;
    }

    public void setFrom_uopenid(String from_uopenid) {
        this.from_uopenid = from_uopenid;
    }

    public String getFrom_describe() {
        return from_describe;
    }

    public void setFrom_describe(String from_describe) {
        this.from_describe = from_describe;
    }

    public String getFrom_video() {
        return from_video;
    }

    public void setFrom_video(String from_video) {
        this.from_video = from_video;
    }

    public String getFrom_imgs() {
        return from_imgs;
    }

    public void setFrom_imgs(String from_imgs) {
        this.from_imgs = from_imgs;
    }

    public String getFrom_openid() {
        return from_openid;
    }

    public void setFrom_openid(String from_openid) {
        this.from_openid = from_openid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getUopenid() {
        return uopenid;
    }

    public void setUopenid(String uopenid) {
        this.uopenid = uopenid;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_openid() {
        return school_openid;
    }

    public void setSchool_openid(String school_openid) {
        this.school_openid = school_openid;
    }

    public String getCopenid() {
        return copenid;
    }

    public void setCopenid(String copenid) {
        this.copenid = copenid;
    }

    public String getCircle_title() {
        return circle_title;
    }

    public void setCircle_title(String circle_title) {
        this.circle_title = circle_title;
    }

    public String getCircle_join_num() {
        return circle_join_num;
    }

    public void setCircle_join_num(String circle_join_num) {
        this.circle_join_num = circle_join_num;
    }

    public List<?> getNotice_friend() {
        return notice_friend;
    }

    public void setNotice_friend(List<?> notice_friend) {
        this.notice_friend = notice_friend;
    }

    //判断列表数据是否相同
    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof is false for null and for any unrelated type, so both fall through to return
        // false; subclasses of TopicListData do pass this check.
        if (obj instanceof TopicListData) {
            TopicListData topicListData = (TopicListData) obj;
            // Only dopenid decides equality: two entries that both lack a dopenid are equal, and
            // entries with the same dopenid but a different like_num or describe are equal too, so
            // any lookup done through equals cannot tell them apart.
            return this.dopenid == null ? topicListData.getDopenid() == null
                    : this.dopenid.equals(topicListData.getDopenid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing dopenid alone, with null mapped to 0; if dopenid changes after
        // the entry has been placed in a hash-based collection, the entry stays filed under its
        // old hash.
        return dopenid == null ? 0 : dopenid.hashCode();
    }

    @Override
    public int getItemType() {
        // Returns is_img_text unchanged: for example, an entry with is_img_text 2 reports item
        // type 2, and the adapter uses whatever layout it registered for 2. A value that was never
        // set yields 0.
        return is_img_text;
    }
}
