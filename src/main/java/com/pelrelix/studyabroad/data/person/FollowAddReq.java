package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Toggles following a user.
 */
public class FollowAddReq extends ReqCode {

    // the user to follow or unfollow
    private String usopenid;

    public String getUsopenid() {
        return usopenid;
    }

    public void setUsopenid(String usopenid) {
        this.usopenid = usopenid;
    }
}
