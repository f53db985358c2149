/*
 * Response wrapper whose data holds a list of suggested users. It reuses the InterestedListBean
 * type nested in SquareListRep rather than declaring its own item class, so a change to that bean
 * changes this list too.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 其他感兴趣: users to suggest.
 */
public class DynamicOtherInterestedRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null until set, which is distinct from an empty list.
         */
        private List<SquareListRep.DataBean.InterestedListBean> lists;

        public List<SquareListRep.DataBean.InterestedListBean> getLists() {
            return lists;
        }

        public void setLists(List<SquareListRep.DataBean.InterestedListBean> lists) {
            this.lists = lists;
        }
    }
}
