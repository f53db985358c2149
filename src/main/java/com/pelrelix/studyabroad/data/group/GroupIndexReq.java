/*
 * Request with one int flag, is_all. Left unset, it holds 0, not 1.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 我的群列表.
 */
public class GroupIndexReq extends ReqCode {

    private int is_all;//1全部

    public int getIs_all() {
        return is_all;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }
}
