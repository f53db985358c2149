/*
 * Request carrying two independent strings, caopenid and cacopenid, beside ReqCode's contents;
 * each accessor pair reads or writes only its own field.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class ArticleInfoReq extends ReqCode {
    private String caopenid;

    private String cacopenid;

    public String getCaopenid() {
        return caopenid;
    }

    public void setCaopenid(String caopenid) {
        this.caopenid = caopenid;
    }

    public String getCacopenid() {
        return cacopenid;
    }

    public void setCacopenid(String cacopenid) {
        this.cacopenid = cacopenid;
    }
}
