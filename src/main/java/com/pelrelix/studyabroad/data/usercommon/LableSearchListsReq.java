/*
 * Request bean for one page of a topic's posts. It names the topic by its lable text, the kind of
 * posts in type, and the page by number and size.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * One page of a topic's posts.
 */
public class LableSearchListsReq extends ReqCode {

    /**
     * The topic's text rather than an id, so a name from LableSearchRep's list can be passed here
     * as it is.
     */
    private String lable;
    // "dynamic"
    private String type;
    /**
     * Both counters start at 0 until their setters run.
     */
    private int page;
    private int per_page;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
