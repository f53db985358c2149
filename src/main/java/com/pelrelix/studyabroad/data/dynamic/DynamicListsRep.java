/*
 * Models a list reply: a RepCode subclass whose data field holds DataBean entries, each a flat
 * holder of strings, ints and lists filled through setters. DataBean implements MultiItemEntity
 * from BaseRecyclerViewAdapterHelper, so a multi-type adapter asks each entry for getItemType,
 * which returns is_img_text and so picks the row layout. Identity is narrow: equals and hashCode
 * look only at dopenid, so two beans with the same dopenid count as one in lists, sets and maps,
 * whatever their other fields hold.
 */
package com.pelrelix.studyabroad.data.dynamic;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

public class DynamicListsRep extends RepCode {

    /**
     * The list as set; getData returns this same reference, so edits made through it change the
     * reply, and it is null until setData runs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is private with a plain getter and setter; int and long fields read 0 and object
     * fields read null until set, and only dopenid takes part in equality.
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * Any object that is not a DataBean, null included, is unequal; for a DataBean the result
         * is String.equals on the two dopenid values alone, so a bean whose like_num went from 3
         * to 4 still equals an older bean with the same dopenid.
         */
        public @Override
        boolean equals(@Nullable Object obj) {
            if (obj instanceof DynamicListsRep.DataBean) {
                DynamicListsRep.DataBean bean = (DynamicListsRep.DataBean) obj;
                return this.dopenid.equals(bean.getDopenid());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, keeping the two consistent: beans
            // with equal dopenid always share a hash code, and a null dopenid hashes to 0.
            return dopenid == null ? 0 : dopenid.hashCode();
        }

        /**
         * The adapter uses this number as the view type; with is_img_text never set it is 0, so
         * all such beans share view type 0.
         */
        @Override
        public int getItemType() {
            return is_img_text;
        }

        /**
         * Key of the bean, since equals and hashCode read nothing else; changing it after the bean
         * is put in a HashSet or used as a HashMap key leaves it filed under the old hash.
         */
        private String dopenid;
        /**
         * Kept apart from from_uopenid and forward_uopenid, which are separate fields; it plays no
         * part in equality.
         */
        private String uopenid;
        /**
         * Text and media values are plain strings stored as given; imgs is one String, not a list,
         * and this class does no splitting of it.
         */
        private String describe;
        private String imgs;
        private String video;
        private String video_img;

        /**
         * The same field is read by this getter and by getItemType, so the value set here is also
         * the view type; for example setIs_img_text(2) makes getItemType return 2.
         */
        public int getIs_img_text() {
            return is_img_text;
        }

        public void setIs_img_text(int is_img_text) {
            this.is_img_text = is_img_text;
        }

        /**
         * A separate string from imgs; the two are set independently and nothing here keeps them
         * matched.
         */
        private String thum_imgs;
        private int original_id;     //原创id
        private int is_recommend;
        private String address;
        /**
         * Held as a long rather than an int; the class applies no unit or conversion to it.
         */
        private long add_time;
        /**
         * Flag-like ints are kept as raw numbers; no constants or checks limit their values here.
         */
        private int is_public;
        private int is_show;
        /**
         * Counters are plain ints that the setters overwrite; nothing here increments them or
         * keeps them non-negative.
         */
        private int like_num;
        private int comment_num;
        private int forward_num;
        private int is_marketing; //是否营销帖子

        private int read_num; //阅读量

        /**
         * Drives getItemType; it is declared below its accessors, which Java allows for fields.
         */
        private int is_img_text;

        /**
         * A single string, kept apart from lable_arr below; neither is derived from the other
         * here.
         */
        private String lable_id;
        private int caid;
        private int cid;
        private String url_title;
        private String url;
        /**
         * The from_ group gives a second set of values parallel to the bean's own nick_name,
         * head_img, uopenid, describe, video, imgs and video_img; from_openid and from_uopenid are
         * two distinct fields.
         */
        private String from_nick_name;  //被转载的
        private String from_head_img;
        private String from_uopenid;
        private String from_describe;
        private String from_video;
        private String from_imgs;
        private String from_openid;
        private String from_video_img;

        /**
         * A third set of author values, parallel to head_img, nick_name, uopenid and describe, and
         * kept apart from both the bean's own and the from_ values.
         */
        private String forward_uopenid;
        private String forward_head_img;
        private String forward_nick_name;
        private String forward_describe;

        private int is_like;     //是否点赞
        private String head_img;
        private String nick_name;
        private String school_name;
        private String school_openid;
        /**
         * Stored as a String while the other counts here are ints, so arithmetic on it needs
         * parsing first.
         */
        private String circle_join_num;

        /**
         * Accessors sit among the field declarations; their order has no effect on the class.
         */
        public String getSchool_openid() {
            return school_openid;
        }

        public void setSchool_openid(String school_openid) {
            this.school_openid = school_openid;
        }

        private String circle_title;
        private String copenid;

        /**
         * Typed List<?>, so elements come back as Object and must be cast by the reader; the
         * getter returns the stored list itself.
         */
        private List<?> notice_friend;

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public int getIs_marketing() {
            return is_marketing;
        }

        public void setIs_marketing(int is_marketing) {
            this.is_marketing = is_marketing;
        }

        /**
         * latitude and longitude are strings, so any numeric use needs parsing first; both are
         * null until set.
         */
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

        private String latitude;
        private String longitude;

        public String getThum_imgs() {
            return thum_imgs;
        }

        public void setThum_imgs(String thum_imgs) {
            this.thum_imgs = thum_imgs;
        }

        /**
         * A single string with its own accessor pair; nothing here ties it to the other fields.
         */
        private String full;

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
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

        /**
         * Replacing the count does not alter equals or hashCode, so a bean updated in place can
         * still be found in a list by an equal bean.
         */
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

        /**
         * Declared after its accessors; like the other ints it reads 0 until setIs_read is called.
         */
        private int is_read;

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


        /**
         * A list of strings, unlike the single-string lable_id; it is null until setLable_arr
         * runs.
         */
        private List<String> lable_arr;

        /**
         * Returns the stored list itself, so changes made by a caller show up in this bean.
         */
        public List<String> getLable_arr() {
            return lable_arr;
        }

        public void setLable_arr(List<String> lable_arr) {
            this.lable_arr = lable_arr;
        }


    }
}
