/*
 * Collects everything one share needs in a mutable bean that the caller fills through setters and
 * passes on whole. Nothing here ties the fields together: setting isBitmap clears neither url nor
 * path, and no setter checks that the fields for the chosen kind of share are present. Whoever
 * reads the object therefore decides which group of fields to use. The four nested classes each
 * hold one value and are standalone holders; no ShareInfo field refers to any of them.
 */
package com.pelrelix.studyabroad.data.share;

import android.graphics.Bitmap;

/**
 * What ShareDialog shares: a link card (url, title, description, image), a WeChat mini-program
 * page (path, built from one of the nested detail classes as JSON), or a ready bitmap (isBitmap).
 * statisticsType names the share event; userid is the author, nickName their name.
 */
public class ShareInfo {

    private String url;
    private String title;
    private String description;
    /**
     * imgUrl and resId both describe the card image. Both can be set at once, and this class does
     * not decide which of them wins.
     */
    private String imgUrl;
    // drawable for the card; 0 for the app logo
    private int resId;
    /**
     * Mini-program page string, stored as given without any validation.
     */
    private String path;
    private String nickName;
    private String userid;
    private String statisticsType;
    /**
     * circleName and circleNumber are plain strings with no link to TopicDetail.copenid; setting
     * one does not set the other.
     */
    private String circleName;
    private String circleNumber;
    /**
     * The flag is separate from bitmap, so isBitmap can be true while bitmap is still null.
     * Readers should check both.
     */
    private boolean isBitmap;
    /**
     * The setter stores the given Bitmap reference itself, so recycling that bitmap elsewhere also
     * affects this share.
     */
    private Bitmap bitmap;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleNumber() {
        return circleNumber;
    }

    public void setCircleNumber(String circleNumber) {
        this.circleNumber = circleNumber;
    }

    public boolean isBitmap() {
        return isBitmap;
    }

    public void setIsBitmap(boolean isBitmap) {
        this.isBitmap = isBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Mini-program page of a dynamic.
     */
    public static class FindDetail {

        /**
         * Identifier of the dynamic's page; null until set.
         */
        private String dopenid;

        public String getDopenid() {
            return dopenid;
        }

        public void setDopenid(String dopenid) {
            this.dopenid = dopenid;
        }
    }

    /**
     * Mini-program page of a circle article.
     */
    public static class PostDetail {

        /**
         * Identifier of the article's page; null until set.
         */
        private String caopenid;

        public String getCaopenid() {
            return caopenid;
        }

        public void setCaopenid(String caopenid) {
            this.caopenid = caopenid;
        }
    }

    /**
     * Mini-program page of a circle.
     */
    public static class TopicDetail {

        /**
         * Identifier of the circle's page; null until set.
         */
        private String copenid;

        public String getCopenid() {
            return copenid;
        }

        public void setCopenid(String copenid) {
            this.copenid = copenid;
        }
    }

    /**
     * Mini-program page of a topic.
     */
    public static class TopicHome {

        /**
         * Holds a topic name rather than an identifier, unlike the other three detail classes,
         * whose fields each end in openid.
         */
        private String topic_name;

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }
    }
}
