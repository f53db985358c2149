/*
 * Response listing popular search terms. Each DataBean holds just a name string, and data stays
 * null until set.
 */
package com.pelrelix.studyabroad.data.index;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 热门搜索.
 */
public class IndexSearchHotListRep extends RepCode {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Only the term text is carried, with no count or rank, so any ranking comes from list
         * order alone.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
