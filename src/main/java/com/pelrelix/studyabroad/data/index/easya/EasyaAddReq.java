/*
 * Request submitting a new course entry: a course name, teacher name, course number, three int
 * ratings, and an optional comment.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 添加易啊说. The three ratings are whole stars; comment stays null when empty.
 */
public class EasyaAddReq extends ReqCode {

    private String eaysa_name;
    private String teach_name;
    private String number;
    /**
     * difficulty, like_start and quality are ints, so half-star values cannot be expressed, and an
     * unset rating stays 0. IndexRep's EasyaListBean reads difficulty back as a String, so the
     * same value changes type between sending and listing.
     */
    private int difficulty;
    private int like_start;
    private int quality;
    /**
     * Has no default text. A null comment and an empty one are different values to whatever reads
     * this request.
     */
    private String comment;

    public String getEaysa_name() {
        return eaysa_name;
    }

    public void setEaysa_name(String eaysa_name) {
        this.eaysa_name = eaysa_name;
    }

    public String getTeach_name() {
        return teach_name;
    }

    public void setTeach_name(String teach_name) {
        this.teach_name = teach_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getLike_start() {
        return like_start;
    }

    public void setLike_start(int like_start) {
        this.like_start = like_start;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
