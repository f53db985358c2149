/*
 * Request to save a 易啊说 comment for the course teacher named by etopenid, with three star ratings
 * and the comment text.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 评论保存. Ratings are star values.
 */
public class EasyaCommentSave2Req extends ReqCode {

    private String etopenid;
    /**
     * Floats carry half stars exactly: 3.5f is exact in binary, unlike 0.1f; a rating never set
     * stays 0.0f.
     */
    private float difficulty;
    private float like_start;
    private float quality;
    private String comment;

    public String getEtopenid() {
        return etopenid;
    }

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }

    public float getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(float difficulty) {
        this.difficulty = difficulty;
    }

    public float getLike_start() {
        return like_start;
    }

    public void setLike_start(float like_start) {
        this.like_start = like_start;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
