package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Pages through the notes of one course taught by one professor.
 */
public class PersonEasyaNoteListReq extends ReqCode {

    private String etopenid;
    private int page;
    private int per_page;

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
