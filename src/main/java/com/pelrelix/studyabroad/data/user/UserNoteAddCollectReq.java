/*
 * Request bean whose only field, nopenid, names the note to toggle, so sending it twice undoes the
 * first call.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Toggles collecting a note.
 */
public class UserNoteAddCollectReq extends ReqCode {

    private String nopenid;

    public String getNopenid() {
        return nopenid;
    }

    public void setNopenid(String nopenid) {
        this.nopenid = nopenid;
    }
}
