/*
 * Reply for one post's detail. The payload is held twice: data as parsed into an Object, and
 * dataBean as the typed form. The typed form pairs the post's InfoBean with a first page of
 * comments typed as DynamicInfoCommentRep.DataBean, so these comments and later comment pages
 * share one class. Nothing links data and dataBean, and getDataBean returns null until setDataBean
 * has run.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 动态详情: the post and its first page of comments.
 * data is parsed untyped; callers turn it into a DataBean with Gson and keep it through
 * setDataBean.
 */
public class DynamicInfoRep extends RepCode {

    /**
     * data is typed Object; if Gson fills it, a JSON object becomes a map and numbers become
     * doubles, so add_time or the counts read straight from it are not long or int until converted
     * into DataBean.
     */
    private Object data;
    /**
     * Starts null, and in this class only setDataBean writes it.
     */
    private DataBean dataBean;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * info and comment_list are separate fields, each null until set, so check both before use.
     */
    public static class DataBean {

        /**
         * getInfo() returns null until set, so a chained call such as getInfo().getDopenid()
         * throws NullPointerException if info is missing.
         */
        private InfoBean info;
        /**
         * The element type lives in DynamicInfoCommentRep, so a field added there appears in each
         * comment here as well; getComment_list returns this list itself, not a copy.
         */
        private List<DynamicInfoCommentRep.DataBean> comment_list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<DynamicInfoCommentRep.DataBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<DynamicInfoCommentRep.DataBean> comment_list) {
            this.comment_list = comment_list;
        }

        /**
         * A forwarded post carries the original in the from_* fields.
         */
        public static class InfoBean {

            /**
             * dopenid and uopenid describe this post and its poster. When the post is a forward,
             * the forwarded original is named separately by from_openid, so the two ids differ.
             */
            private String dopenid;
            private String uopenid;
            private String nick_name;
            private String head_img;
            private String school_name;
            private String describe;
            /**
             * imgs and thum_imgs are single Strings, not lists; nothing here splits them or checks
             * that they hold the same number of entries.
             */
            private String imgs;
            private String thum_imgs;
            /**
             * video and video_img are separate fields; either may be null without the other.
             */
            private String video;
            private String video_img;
            /**
             * url and html_url are distinct Strings, and neither is derived from the other here.
             */
            private String url;
            private String html_url;//图文模式的页面
            private String address;
            /**
             * latitude and longitude are Strings; nothing here parses them or checks a range, so
             * convert them before any numeric use.
             */
            private String latitude;
            private String longitude;
            /**
             * A post with no circle may also come with a null copenid besides the form in the
             * note, so test for both before showing circle_title.
             */
            private String copenid;//所属圈子，空串表示无
            private String circle_title;
            /**
             * add_time is a long, so large timestamp values fit without overflow.
             */
            private long add_time;
            /**
             * like_num, comment_num and forward_num are plain ints with no tie to comment_list.
             * comment_list may hold fewer entries than comment_num (e.g. 10 of 25), so do not
             * count the list to get the total.
             */
            private int like_num;
            private int comment_num;
            private int forward_num;
            /**
             * is_like, is_marketing and is_img_text are ints rather than booleans; each reads 0
             * when unset, so compare against the expected value instead of treating nonzero as
             * true.
             */
            private int is_like;
            private int is_marketing;
            private int is_img_text;
            /**
             * lable_arr is a List<String>, while DynamicAddReq sends labels as one String, so
             * labels change shape between sending a post and reading it back.
             */
            private List<String> lable_arr;
            /**
             * The from_ group describes the forwarded original. Nothing here fills any of its
             * fields from the post's own fields, and from_imgs, like imgs, is one String.
             */
            private String from_openid;//原动态id
            private String from_nick_name;
            private String from_head_img;
            private String from_describe;
            private String from_imgs;
            /**
             * forward_uopenid, forward_nick_name and forward_describe form a third identity beside
             * the poster and the original author; nothing here ties them to uopenid or
             * from_openid.
             */
            private String forward_uopenid;
            private String forward_nick_name;
            private String forward_describe;

            public String getDopenid() {
                return dopenid;
            }

            public void setDopenid(String dopenid) {
                this.dopenid = dopenid;
            }

            public String getUopenid() {
                return uopenid;
            }

            public void setUopenid(String uopenid) {
                this.uopenid = uopenid;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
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

            public String getThum_imgs() {
                return thum_imgs;
            }

            public void setThum_imgs(String thum_imgs) {
                this.thum_imgs = thum_imgs;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getHtml_url() {
                return html_url;
            }

            public void setHtml_url(String html_url) {
                this.html_url = html_url;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public long getAdd_time() {
                return add_time;
            }

            public void setAdd_time(long add_time) {
                this.add_time = add_time;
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

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public int getIs_marketing() {
                return is_marketing;
            }

            public void setIs_marketing(int is_marketing) {
                this.is_marketing = is_marketing;
            }

            public int getIs_img_text() {
                return is_img_text;
            }

            public void setIs_img_text(int is_img_text) {
                this.is_img_text = is_img_text;
            }

            public List<String> getLable_arr() {
                return lable_arr;
            }

            public void setLable_arr(List<String> lable_arr) {
                this.lable_arr = lable_arr;
            }

            public String getFrom_openid() {
                return from_openid;
            }

            public void setFrom_openid(String from_openid) {
                this.from_openid = from_openid;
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

            public String getFrom_describe() {
                return from_describe;
            }

            public void setFrom_describe(String from_describe) {
                this.from_describe = from_describe;
            }

            public String getFrom_imgs() {
                return from_imgs;
            }

            public void setFrom_imgs(String from_imgs) {
                this.from_imgs = from_imgs;
            }

            public String getForward_uopenid() {
                return forward_uopenid;
            }

            public void setForward_uopenid(String forward_uopenid) {
                this.forward_uopenid = forward_uopenid;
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
        }
    }
}
