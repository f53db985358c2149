/*
 * Request bean whose only field, nopenid, names the note to delete, the same key that
 * UserNoteAddCollectReq uses.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Deletes one of the user's notes.
 */
public class UserNoteInfoDelReq extends ReqCode {

    private String nopenid;

    public String getNopenid() {
        return nopenid;
    }

    public void setNopenid(String nopenid) {
        this.nopenid = nopenid;
    }
}
