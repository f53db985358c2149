/*
 * Request adding one caopenid string to ReqCode; the accessors store and return it unchanged, null
 * included.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class ArticleDelReq extends ReqCode {
    //文章id
    private String caopenid;

    public String getCaopenid() {
        return caopenid;
    }

    public void setCaopenid(String caopenid) {
        this.caopenid = caopenid;
    }
}
