/*
 * Request for one page of 易啊说 comments: which of etopenid or ecopenid is set chooses the source,
 * and page with per_page picks the slice.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 易啊说评论列表, by course teacher (etopenid) or from one comment (ecopenid).
 */
public class EasyaCommentListReq extends ReqCode {

    private String etopenid;
    private String ecopenid;
    /**
     * Both ints stay 0 if never set, and both strings stay null.
     */
    private int page;
    private int per_page;

    public String getEtopenid() {
        return etopenid;
    }

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }

    public String getEcopenid() {
        return ecopenid;
    }

    public void setEcopenid(String ecopenid) {
        this.ecopenid = ecopenid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
