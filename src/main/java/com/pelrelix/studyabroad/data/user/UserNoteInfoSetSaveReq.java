package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Changes a note's visibility or its pinning: only the field that is set is sent.
 */
public class UserNoteInfoSetSaveReq extends ReqCode {

    private String nopenid;
    // 0 公开  2 私密
    private Integer is_pay;
    // 1 置顶
    private Integer is_top;

    public String getNopenid() {
        return nopenid;
    }

    public void setNopenid(String nopenid) {
        this.nopenid = nopenid;
    }

    public Integer getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public Integer getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }
}
