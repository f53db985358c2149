package com.pelrelix.studyabroad.data.index;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 热门搜索. type uses the IndexSearchBean types (4 courses).
 */
public class IndexSearchHotListReq extends ReqCode {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
