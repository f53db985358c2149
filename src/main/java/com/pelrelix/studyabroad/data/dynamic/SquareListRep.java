/*
 * Models one response whose data part holds a list of content entries (lists), a list of
 * profile-like records (interested_list), a list of strings (lable) and an unread count.
 * SquareListRep keeps that payload alongside whatever RepCode carries. DataBean groups the four
 * parts, ListsBean describes one entry and InterestedListBean one record. ListsBean reports
 * is_img_text as its item type so a multi-type list adapter can pick a layout per entry, and it
 * defines identity by dopenid alone. No setter validates its input, and apart from mute, unset
 * numeric fields read as 0 and unset object fields as null.
 */
package com.pelrelix.studyabroad.data.dynamic;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * Adds one field, data, to what RepCode holds; data is null until setData runs or a deserializer
 * fills it, so callers should check it before reading the lists.
 */
public class SquareListRep extends RepCode {

    /**
     * data : {"interested_list":[{"head_img":"用户头像","nick_name":"昵称","label":"标签","uopenid":"hjdgfhdgshj","is_follow":0,"is_marketing":0}],"lists":[{"dopenid":"动态的id","uopenid":"用户动态的openid，判断是谁发的","describe":"描述的文件","nick_name":"用户的昵称","head_img":"用户头像","address":"定位地址","add_time":"时间（毫秒）","imgs":"图片多个用逗号间隔","video":"视频地址","is_public":"0-公开,3朋友可见","is_show":"0-显示","like_num":"点赞数","comment_num":"评论数","forward_num":"转发数","is_read":"是否查看过了0 未阅读 1阅读过了","from_nick_name":"原来源的昵称","from_head_img":"原来源的头像，如果为空则为系统机器人","is_like":"0.未点赞 1.已点赞"}],"lable":["标签1","标签2"]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being Serializable, it serializes its lists along with it, which works because both nested
     * bean types and String are Serializable too; any List implementation stored in these fields
     * must itself be serializable.
     */
    public static class DataBean implements Serializable{
        /**
         * Keep each field name equal to its key in the sample payload above, spelling lable
         * included, since nothing here maps differently named keys.
         */
        private List<InterestedListBean> interested_list;
        private List<ListsBean> lists;
        private List<String> lable;
        /**
         * Absent from the sample payload; as an int it reads 0 until set, so zero unread and
         * never-set look the same.
         */
        private int unread_num;

        public int getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }

        public List<InterestedListBean> getInterested_list() {
            return interested_list;
        }

        public void setInterested_list(List<InterestedListBean> interested_list) {
            this.interested_list = interested_list;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen through this
         * DataBean too.
         */
        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public List<String> getLable() {
            return lable;
        }

        public void setLable(List<String> lable) {
            this.lable = lable;
        }

        /**
         * Holds one entry of lists. Besides its own author and media fields it has a parallel set
         * with from_ and forward_ prefixes, plus original_id, so one object can describe both
         * shared content and who shared it.
         */
        public static class ListsBean implements MultiItemEntity, Serializable {
            /**
             * The sole identity key: equals and hashCode use it and nothing else, so two entries
             * with the same dopenid count as one even when their content differs.
             */
            private String dopenid;
            private String describe;
            private String nick_name;
            private String head_img;
            private String uopenid;
            private String address;
            /**
             * A long, not an int: millisecond timestamps pass the int limit of 2,147,483,647 less
             * than 25 days after the epoch, so narrowing this would overflow.
             */
            private long add_time;
            /**
             * Several image addresses in one string joined by commas; split(",") on "a.jpg,b.jpg"
             * gives two entries, while an unset value is null and must be checked before
             * splitting.
             */
            private String imgs;
            private String video;
            private String video_img;
            private int is_public;
            private int is_show;
            /**
             * Plain ints with no bounds check; they change only through their setters, so a view
             * showing them updates only after a setter is called.
             */
            private int like_num;
            private int comment_num;
            private int forward_num;
            private int is_read;
            private String from_nick_name;
            private String from_head_img;
            private int is_like;
            private String forward_describe;
            /**
             * These prefixed fields are plain values filled from the payload; nothing in this
             * class copies between them and the unprefixed ones.
             */
            private String from_uopenid;//原动态发布者
            private String forward_uopenid;//转发人
            private String forward_head_img;//转发人头像
            private String forward_nick_name;//转发人昵称
            private String from_describe;
            private String from_video;
            private String from_imgs;
            private int is_recommend;
            private int original_id;//原来转发的id
            private String school_name;
            private String copenid;
            private String from_video_img;
            private int is_marketing;
            /**
             * Separate from imgs and not derived from it; nothing here splits or fills it.
             */
            private String thum_imgs;
            /**
             * Also returned by getItemType, so its value picks the row layout in a multi-type
             * adapter; every value the server sends needs a layout registered there.
             */
            private int is_img_text;
            private int read_num;
            /**
             * Each entry may carry its own list of the same record type that DataBean uses for its
             * top-level interested_list; null when unset.
             */
            private List<InterestedListBean> interested_list;
            private String full;
            /**
             * Per-entry strings, separate from DataBean.lable; null rather than empty when unset.
             */
            private List<String> lable_arr;
            private String circle_title;
            private String url_title;
            private String url;
            /**
             * The only field with a non-default starting value: a new entry starts with mute true
             * and keeps it until setMute(false), which this class does not call itself.
             */
            private boolean mute = true;//控制视频播放
            private String school_openid;
            /**
             * Kept as a String, so callers must parse it, for example Double.parseDouble("31.2"),
             * before using it as a number; it is null when unset.
             */
            private String latitude;//纬度
            private String longitude;//经度

            public int getRead_num() {
                return read_num;
            }

            public void setRead_num(int read_num) {
                this.read_num = read_num;
            }

            public int getIs_img_text() {
                return is_img_text;
            }

            public void setIs_img_text(int is_img_text) {
                this.is_img_text = is_img_text;
            }

            public int getIs_marketing() {
                return is_marketing;
            }

            public void setIs_marketing(int is_marketing) {
                this.is_marketing = is_marketing;
            }

            public String getThum_imgs() {
                return thum_imgs;
            }

            public void setThum_imgs(String thum_imgs) {
                this.thum_imgs = thum_imgs;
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

            /**
             * Declared apart from the other fields but an ordinary member; it is distinct from
             * from_uopenid, and each has its own getter and setter, so setting one leaves the
             * other unchanged.
             */
            private String from_openid;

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

            public String getFrom_video_img() {
                return from_video_img;
            }

            public void setFrom_video_img(String from_video_img) {
                this.from_video_img = from_video_img;
            }

            public String getForward_uopenid() {
                return forward_uopenid;
            }

            public void setForward_uopenid(String forward_uopenid) {
                this.forward_uopenid = forward_uopenid;
            }

            public String getForward_head_img() {
                return forward_head_img;
            }

            public void setForward_head_img(String forward_head_img) {
                this.forward_head_img = forward_head_img;
            }

            public String getForward_nick_name() {
                return forward_nick_name;
            }

            public void setForward_nick_name(String forward_nick_name) {
                this.forward_nick_name = forward_nick_name;
            }

            public String getForward_describe() {
                return forward_describe;
            }

            public void setForward_describe(String forward_describe) {
                this.forward_describe = forward_describe;
            }


            /**
             * Item type for the multi-type adapter of the BaseRecyclerViewAdapterHelper library;
             * it returns is_img_text unchanged, so is_img_text 1 selects whichever layout was
             * registered for type 1, and an unset field gives 0.
             */
            @Override
            public int getItemType() {
                return is_img_text;
            }

            public List<InterestedListBean> getInterested_list() {
                return interested_list;
            }

            public void setInterested_list(List<InterestedListBean> interested_list) {
                this.interested_list = interested_list;
            }

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            /**
             * Two entries are equal when their dopenid strings are equal, whatever their other
             * fields hold, so List.contains, indexOf and remove find an entry by id even after its
             * counts change. The receiver's dopenid must be non-null, since equals is invoked on
             * it directly; a null or non-ListsBean argument returns false, as does an argument
             * whose dopenid is null.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                if (obj instanceof ListsBean) {
                    ListsBean listsBean = (ListsBean) obj;
                    if (dopenid.equals(listsBean.getDopenid())) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            /**
             * Hashes dopenid alone to match equals, so HashSet and HashMap treat entries with the
             * same id as one key; a null dopenid hashes to 0.
             */
            @Override
            public int hashCode() {
                return dopenid != null ? dopenid.hashCode() : 0;
            }

            public List<String> getLable_arr() {
                return lable_arr;
            }

            public void setLable_arr(List<String> lable_arr) {
                this.lable_arr = lable_arr;
            }

            public String getCircle_title() {
                return circle_title;
            }

            public void setCircle_title(String circle_title) {
                this.circle_title = circle_title;
            }

            public String getCopenid() {
                return copenid;
            }

            public void setCopenid(String copenid) {
                this.copenid = copenid;
            }

            public boolean isMute() {
                return mute;
            }

            public void setMute(boolean mute) {
                this.mute = mute;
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

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * A profile-like record holding a nick name, head image, label, id and follow and
         * marketing flags; DataBean and each ListsBean can hold lists of it.
         */
        public static class InterestedListBean implements Serializable {
            /**
             * Names for the two is_follow values this class defines; an unset is_follow reads 0,
             * which equals TYPE_NO_FOLLOW.
             */
            public static final int TYPE_NO_FOLLOW = 0;
            public static final int TYPE_FOLLOWED = 1;
            /**
             * head_img : 用户头像
             * nick_name : 昵称
             * label : 标签
             * uopenid : hjdgfhdgshj
             * is_follow : 0
             * is_marketing : 0
             */

            private String head_img;
            private String nick_name;
            private String label;
            private String uopenid;
            private int is_follow;
            private int is_marketing;
            /**
             * Not in the sample payload above; null when unset.
             */
            private String school_name;

            public int getIs_marketing() {
                return is_marketing;
            }

            public void setIs_marketing(int is_marketing) {
                this.is_marketing = is_marketing;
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

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }
        }
    }
}
