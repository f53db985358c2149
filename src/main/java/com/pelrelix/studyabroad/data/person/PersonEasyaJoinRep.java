/*
 * Models one page of joined courses, nested one level deeper than FansListRep or FriendListRep.
 * Here data is an object whose list field holds the entries, and each entry has an etopenid, a
 * course name and an image. Reading the entries takes getData().getList(), and either step can
 * return null when it was never set.
 */
package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * One page of joined courses.
 */
public class PersonEasyaJoinRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The same key that NoteAddReq and PersonEasyaNoteListReq use to name a course, so an
             * entry can open that course's notes.
             */
            private String etopenid;
            private String easya_name;
            private String img;

            public String getEtopenid() {
                return etopenid;
            }

            public void setEtopenid(String etopenid) {
                this.etopenid = etopenid;
            }

            public String getEasya_name() {
                return easya_name;
            }

            public void setEasya_name(String easya_name) {
                this.easya_name = easya_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
