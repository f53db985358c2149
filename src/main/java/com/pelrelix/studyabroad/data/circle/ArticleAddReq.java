/*
 * Holds the form for posting a new article to a circle, inheriting the poster's openid from
 * ReqCode. Text, images, a video with its cover, a link with its title, a vote and labels are all
 * carried as plain strings. Any part with several values must therefore be joined by the caller
 * before it is set.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 帖子添加。imgs, vote and lable are comma-joined; fields left null are not sent.
 */
public class ArticleAddReq extends ReqCode {

    /**
     * Id of the target circle, the same kind of id as copenid in ArticleListsRep.InfoBean.
     */
    private String copenid;
    private String title;
    private String content;
    private int is_dynamic;//是否同步到动态 1是 0否
    private String imgs;
    /**
     * The video and its cover image (video_img) are set as a pair.
     */
    private String video;
    private String video_img;
    /**
     * The link and its title (url_title) are set as a pair.
     */
    private String url;
    private String url_title;
    /**
     * Joined into one string by the caller, like imgs and lable.
     */
    private String vote;
    private String lable;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_dynamic() {
        return is_dynamic;
    }

    public void setIs_dynamic(int is_dynamic) {
        this.is_dynamic = is_dynamic;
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

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }
}
