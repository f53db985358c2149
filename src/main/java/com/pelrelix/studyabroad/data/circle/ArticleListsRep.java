/*
 * Models the reply for one page of a circle's posts: data holds the circle header in info and the
 * posts in lists. Each ListsBean is a MultiItemEntity, so a multi-type adapter chooses a row
 * layout from getItemType, which returns is_img_text unchanged. ListsBean's equality rests on
 * caopenid alone, so list lookups such as contains, indexOf and remove, and hash-based sets, treat
 * two copies of one post as the same even when their counts or mute state differ. Besides the
 * server fields, ListsBean keeps mute, a local flag for video playback.
 */
package com.pelrelix.studyabroad.data.circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 帖子列表: the circle itself (info) and one page of its articles (lists).
 */
public class ArticleListsRep extends RepCode {

    /**
     * Stays null until set; read it only after checking the reply's code.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the reply: the circle's info plus one page of its posts.
     */
    public static class DataBean {

        private InfoBean info;
        private List<ListsBean> lists;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * The circle. join_head holds member avatar URLs.
         */
        public static class InfoBean {

            /**
             * Circle id; the value that ArticleListsReq and ArticleAddReq send as copenid.
             */
            private String copenid;
            private String title;
            private String descript;
            private String img;
            private String icon;
            private int is_join;//0未加入 1已加入
            private int join_num;
            private List<String> join_head;

            public String getCopenid() {
                return copenid;
            }

            public void setCopenid(String copenid) {
                this.copenid = copenid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getIs_join() {
                return is_join;
            }

            public void setIs_join(int is_join) {
                this.is_join = is_join;
            }

            public int getJoin_num() {
                return join_num;
            }

            public void setJoin_num(int join_num) {
                this.join_num = join_num;
            }

            public List<String> getJoin_head() {
                return join_head;
            }

            public void setJoin_head(List<String> join_head) {
                this.join_head = join_head;
            }
        }

        /**
         * One article. The item type is is_img_text (0 article, 1 image-text); two beans are equal
         * when their caopenid matches.
         */
        public static class ListsBean implements MultiItemEntity {

            /**
             * Post id and the only field equals and hashCode read: two beans with caopenid "a1"
             * but like_num 3 and 4 are equal.
             */
            private String caopenid;
            private String uopenid;
            private String nick_name;
            private String head_img;
            private String school_name;
            private String title;
            private String content;
            private String imgs;
            private String thum_imgs;//缩略图
            private String video;
            private String video_img;
            private long add_time;
            private int comment_num;
            private int like_num;
            private int read_num;
            private int is_img_text;//是否为图文模式
            private int is_marketing;//是否为营销文章
            /**
             * Starts true for every bean built through this class's constructor. equals and
             * hashCode ignore it, so flipping it never changes which list entry a bean matches.
             */
            private boolean mute = true;//控制视频播放

            @Override
            public int getItemType() {
                // Returns is_img_text as the layout type, so 0 selects the article row and 1 the
                // image-text row.
                return is_img_text;
            }

            @Override
            public boolean equals(Object obj) {
                // Only another ListsBean with the same non-null caopenid matches; a null argument
                // fails instanceof and returns false.
                if (obj instanceof ListsBean) {
                    return caopenid != null && caopenid.equals(((ListsBean) obj).caopenid);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Null ids hash to 0. Equal beans share a caopenid and therefore a hash code, as
                // equals requires.
                return caopenid == null ? 0 : caopenid.hashCode();
            }

            public String getCaopenid() {
                return caopenid;
            }

            public void setCaopenid(String caopenid) {
                this.caopenid = caopenid;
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

            public long getAdd_time() {
                return add_time;
            }

            public void setAdd_time(long add_time) {
                this.add_time = add_time;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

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

            public boolean isMute() {
                return mute;
            }

            public void setMute(boolean mute) {
                this.mute = mute;
            }
        }
    }
}
