/*
 * Wraps the one nopenid naming the note to fetch, the same key NoteAddReq sets when editing.
 */
package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * One note's details.
 */
public class NoteInfoReq extends ReqCode {

    private String nopenid;

    public String getNopenid() {
        return nopenid;
    }

    public void setNopenid(String nopenid) {
        this.nopenid = nopenid;
    }
}
