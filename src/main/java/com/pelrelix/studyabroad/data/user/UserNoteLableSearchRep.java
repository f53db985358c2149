/*
 * Response bean whose data is a plain list of tag strings answering UserNoteLableSearchReq. The
 * list is null if the reply has none.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * Note tags matching the keyword.
 */
public class UserNoteLableSearchRep extends RepCode {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
