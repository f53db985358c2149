/*
 * Describes one professor in a reply: DataBean holds the professor's fields and course_list, one
 * CourseListBean per course. Only CourseListBean implements Serializable, so single courses can be
 * handed on as arguments while DataBean cannot be serialized as it is.
 */
package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * 教授课程详情: a professor and the courses they teach.
 */
public class TeachInfoRep extends RepCode {

    /**
     * Null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike its nested CourseListBean, so it can't go where a Serializable is
     * required; pass its fields or single courses instead.
     */
    public static class DataBean {

        private String tsopenid;
        private String name;
        private String position;
        private String school_name;
        /**
         * The professor's like count, kept apart from each course's like_num.
         */
        private int like_num;
        private List<CourseListBean> course_list;

        public String getTsopenid() {
            return tsopenid;
        }

        public void setTsopenid(String tsopenid) {
            this.tsopenid = tsopenid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        /**
         * One course of the professor; travels in fragment arguments.
         */
        public static class CourseListBean implements Serializable {

            /**
             * eaopenid and etopenid match the fields of those names in EasyaInfoRep, so a course
             * here links to that detail and to requests keyed by etopenid. No serialVersionUID is
             * declared, so changing the fields changes the derived one and breaks reading older
             * streams.
             */
            private String eaopenid;
            private String etopenid;
            private String number;
            /**
             * Parse before use, e.g. Float.parseFloat("3.5") gives 3.5f; it throws
             * NullPointerException on null.
             */
            private String difficulty;
            private int like_num;
            /**
             * join_num and is_join stay 0 when never set.
             */
            private int join_num;//课程群人数
            private int is_join;//是否已加入课程群
            /**
             * Must hold a serializable list such as ArrayList, because this field is written
             * whenever the course is serialized.
             */
            private List<String> header_imgs;//群成员头像

            public String getEaopenid() {
                return eaopenid;
            }

            public void setEaopenid(String eaopenid) {
                this.eaopenid = eaopenid;
            }

            public String getEtopenid() {
                return etopenid;
            }

            public void setEtopenid(String etopenid) {
                this.etopenid = etopenid;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(String difficulty) {
                this.difficulty = difficulty;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getJoin_num() {
                return join_num;
            }

            public void setJoin_num(int join_num) {
                this.join_num = join_num;
            }

            public int getIs_join() {
                return is_join;
            }

            public void setIs_join(int is_join) {
                this.is_join = is_join;
            }

            public List<String> getHeader_imgs() {
                return header_imgs;
            }

            public void setHeader_imgs(List<String> header_imgs) {
                this.header_imgs = header_imgs;
            }
        }
    }
}
