/*
 * Request body for publishing a post: text, media, place, visibility, a forward source, labels, a
 * link and an optional circle. Callers fill only the fields a given post needs, and the rest keep
 * their defaults: null for each String and 0 for is_public.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 动态发布. imgs and lable are comma-joined; fields left null are not sent.
 */
public class DynamicAddReq extends ReqCode {

    private String describe;
    private String imgs;
    private String video;
    private String video_img;
    private String address;
    /**
     * latitude and longitude are Strings, so nothing here parses them or checks a range; the
     * caller passes them in the form they should be sent.
     */
    private String latitude;
    private String longitude;
    /**
     * An int defaults to 0, which the note gives as private, so a post built without
     * setIs_public(1) is private.
     */
    private int is_public;//1公开 0私密
    private String from_id;//转发的动态id
    private String lable;
    /**
     * url and url_title have separate setters and nothing ties them together, so either can be set
     * without the other.
     */
    private String url;
    private String url_title;
    private String copenid;//同时发到的圈子
    /**
     * title and describe are separate Strings; nothing here links them or limits their length.
     */
    private String title;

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

    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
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
}
