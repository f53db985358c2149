package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 群设置. The flags are Integer so that an unset one stays null and is not sent; the server
 * changes only the flag present.
 */
public class GroupSetReq extends ReqCode {

    private String gopenid;
    private Integer is_notice;//免打扰 1开 0关
    private Integer is_top;//置顶 1开 0关

    public String getGopenid() {
        return gopenid;
    }

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }

    public Integer getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(Integer is_notice) {
        this.is_notice = is_notice;
    }

    public Integer getIs_top() {
        return is_top;
    }

    public void setIs_top(Integer is_top) {
        this.is_top = is_top;
    }
}
