/*
 * Request bean with a single keyword; matching tags come back as strings in
 * UserNoteLableSearchRep.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Searches note tags.
 */
public class UserNoteLableSearchReq extends ReqCode {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
