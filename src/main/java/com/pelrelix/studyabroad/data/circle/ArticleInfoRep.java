/*
 * Response shape for one article's detail, layered as ArticleInfoRep, then DataBean, then InfoBean
 * for the article's own fields. Beside InfoBean, DataBean carries the comment list and the vote
 * options. The comment items reuse CircleInfoCommentRep.DataBean, and the vote options are the
 * VoteListsBean that VoteChoiceRep also uses, so changing either nested type changes both
 * responses. Every member is a plain field behind a getter and setter with no checks. Unset ints
 * read 0 and unset objects read null.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

public class ArticleInfoRep extends RepCode {

    /**
     * Typed only as Object, so readers must cast it themselves. It is a separate field from
     * dataBean, and setting one never fills or changes the other.
     */
    private Object data;
    /**
     * A typed slot independent of data; it stays null unless setDataBean is called, even when data
     * holds a value.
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
     * Static, so it can be built and filled without an enclosing ArticleInfoRep. It groups the
     * article record with the two lists shown alongside it.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * Element type is borrowed from CircleInfoCommentRep, so its fields are defined there and
         * any change to that class alters this list's items.
         */
        private List<CircleInfoCommentRep.DataBean> comment_lists;
        /**
         * Null until set; an empty list and null are different states, and nothing here turns one
         * into the other.
         */
        private List<VoteListsBean> vote_lists;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<CircleInfoCommentRep.DataBean> getComment_lists() {
            return comment_lists;
        }

        public void setComment_lists(List<CircleInfoCommentRep.DataBean> comment_lists) {
            this.comment_lists = comment_lists;
        }

        public List<VoteListsBean> getVote_lists() {
            return vote_lists;
        }

        public void setVote_lists(List<VoteListsBean> vote_lists) {
            this.vote_lists = vote_lists;
        }

        /**
         * Shared with VoteChoiceRep.DataBean, which declares its vote_lists with this same type.
         * One option object therefore fits both the detail response and the vote result.
         */
        public static class VoteListsBean {

            private String name;
            /**
             * An int, so an option that was never set reports 0 choices rather than null.
             */
            private int choice_num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getChoice_num() {
                return choice_num;
            }

            public void setChoice_num(int choice_num) {
                this.choice_num = choice_num;
            }
        }

        /**
         * Flat record of the article, its author and its circle. Flags such as is_show and is_join
         * use int values instead of booleans, so every flag starts at 0 until a setter runs. Most
         * ids are ints, while the openid-style ids are Strings.
         */
        public static class InfoBean {
            private int id;
            private String caopenid;
            private int uid;
            private int cid;
            private String title;
            private String content;
            private String imgs;
            private String video;
            private String video_img;
            private int add_time;
            private int vid;
            private int comment_num;
            // 0隐藏   1显示
            private int is_show;
            private int like_num;
            private int is_read;
            private int is_top;
            private String lable_id;
            private int did;
            private String url;
            private String url_title;
            private String head_img;
            private String uopenid;
            private String nick_name;
            /**
             * Held as a String here, while VoteChoiceRep.DataBean holds vote_num as an int, so
             * moving a count between them needs a conversion.
             */
            private String vote_num;
            private String vote_id;
            private String vote_user;
            private String copenid;
            private String c_title;
            // 是否已参与 0  未参与   1 已参与讨论
            private int is_join;
            /**
             * Both lists are null on a new InfoBean; callers iterating them must handle null.
             */
            private List<String> notice_friend;
            private List<String> lable_arr;
            // 是否为营销文章
            private int is_marketing;
            private String html_url;
            // 是否为图文模式
            private int is_img_text;

            /**
             * An int flag like is_marketing; it reads 0 unless set, and this class does not
             * restrict it to 0 or 1.
             */
            public int getIs_img_text() {
                return is_img_text;
            }

            public void setIs_img_text(int is_img_text) {
                this.is_img_text = is_img_text;
            }

            public String getHtml_url() {
                return html_url;
            }

            public void setHtml_url(String html_url) {
                this.html_url = html_url;
            }

            public int getIs_marketing() {
                return is_marketing;
            }

            public void setIs_marketing(int is_marketing) {
                this.is_marketing = is_marketing;
            }

            // 学校名
            private String school_name;
            // 视频或图片 缩略图
            private String thum_imgs;

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getThum_imgs() {
                return thum_imgs;
            }

            public void setThum_imgs(String thum_imgs) {
                this.thum_imgs = thum_imgs;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCaopenid() {
                return caopenid;
            }

            public void setCaopenid(String caopenid) {
                this.caopenid = caopenid;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public int getAdd_time() {
                return add_time;
            }

            public void setAdd_time(int add_time) {
                this.add_time = add_time;
            }

            public int getVid() {
                return vid;
            }

            public void setVid(int vid) {
                this.vid = vid;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            /**
             * A fresh InfoBean returns 0, which the field's note marks as hidden, so an unset
             * article reads as hidden.
             */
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

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public int getIs_top() {
                return is_top;
            }

            public void setIs_top(int is_top) {
                this.is_top = is_top;
            }

            public String getLable_id() {
                return lable_id;
            }

            public void setLable_id(String lable_id) {
                this.lable_id = lable_id;
            }

            public int getDid() {
                return did;
            }

            public void setDid(int did) {
                this.did = did;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl_title() {
                return url_title;
            }

            public void setUrl_title(String url_title) {
                this.url_title = url_title;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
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

            public String getVote_num() {
                return vote_num;
            }

            public void setVote_num(String vote_num) {
                this.vote_num = vote_num;
            }

            public String getVote_id() {
                return vote_id;
            }

            public void setVote_id(String vote_id) {
                this.vote_id = vote_id;
            }

            public String getVote_user() {
                return vote_user;
            }

            public void setVote_user(String vote_user) {
                this.vote_user = vote_user;
            }

            public String getCopenid() {
                return copenid;
            }

            public void setCopenid(String copenid) {
                this.copenid = copenid;
            }

            public String getC_title() {
                return c_title;
            }

            public void setC_title(String c_title) {
                this.c_title = c_title;
            }

            /**
             * Returns 0, the not-joined value in the field note, whenever the setter was never
             * called.
             */
            public int getIs_join() {
                return is_join;
            }

            public void setIs_join(int is_join) {
                this.is_join = is_join;
            }

            public List<String> getNotice_friend() {
                return notice_friend;
            }

            /**
             * Stores the caller's list itself, so later edits to that list show through
             * getNotice_friend.
             */
            public void setNotice_friend(List<String> notice_friend) {
                this.notice_friend = notice_friend;
            }

            public List<String> getLable_arr() {
                return lable_arr;
            }

            /**
             * Keeps the passed list by reference, not a copy, just as setNotice_friend does.
             */
            public void setLable_arr(List<String> lable_arr) {
                this.lable_arr = lable_arr;
            }
        }
    }
}
