package com.pelrelix.studyabroad.data.index;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 搜索: hits of all kinds, told apart by IndexSearchBean.getItemType().
 */
public class IndexSearchListRep extends RepCode {

    private List<IndexSearchBean> data;

    public List<IndexSearchBean> getData() {
        return data;
    }

    public void setData(List<IndexSearchBean> data) {
        this.data = data;
    }
}
