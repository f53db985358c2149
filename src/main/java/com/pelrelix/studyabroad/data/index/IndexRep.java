/*
 * Response for the home screen. data bundles a school name and logo with four lists, each of its
 * own nested bean type. BannerListBean holds only an image, EasyaListBean and TeachListBean
 * describe courses and professors with a like count, and NoteListBean summarizes a note. The lists
 * are independent, and any of them stays null when unset, so code reading data must handle a null
 * list apart from an empty one. No bean refers to another by reference; items are identified only
 * by their string ids: eaopenid, tsopenid or nopenid.
 */
package com.pelrelix.studyabroad.data.index;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 首页: school, banner, courses, professors and notes.
 */
public class IndexRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String school_name;
        private String logo;
        /**
         * The field names differ from the nested type names: banner holds BannerListBean,
         * easya_list holds EasyaListBean, teach_list holds TeachListBean, and note_list holds
         * NoteListBean.
         */
        private List<BannerListBean> banner;
        private List<EasyaListBean> easya_list;
        private List<TeachListBean> teach_list;
        private List<NoteListBean> note_list;

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<BannerListBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerListBean> banner) {
            this.banner = banner;
        }

        public List<EasyaListBean> getEasya_list() {
            return easya_list;
        }

        public void setEasya_list(List<EasyaListBean> easya_list) {
            this.easya_list = easya_list;
        }

        public List<TeachListBean> getTeach_list() {
            return teach_list;
        }

        public void setTeach_list(List<TeachListBean> teach_list) {
            this.teach_list = teach_list;
        }

        public List<NoteListBean> getNote_list() {
            return note_list;
        }

        public void setNote_list(List<NoteListBean> note_list) {
            this.note_list = note_list;
        }

        /**
         * A banner entry carries only its image string.
         */
        public static class BannerListBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * Course summary with eaopenid as its id. Its difficulty is kept as a String here, while
         * EasyaAddReq sets difficulty as an int, so moving a value between the two needs a
         * conversion.
         */
        public static class EasyaListBean {

            private String eaopenid;
            private String number;
            private String name;
            private String difficulty;
            private String img;
            /**
             * An int count that reads 0 when missing.
             */
            private int like_num;

            public String getEaopenid() {
                return eaopenid;
            }

            public void setEaopenid(String eaopenid) {
                this.eaopenid = eaopenid;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(String difficulty) {
                this.difficulty = difficulty;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }
        }

        /**
         * Professor summary with tsopenid as its id and a like_num count that reads 0 when
         * missing.
         */
        public static class TeachListBean {

            private String tsopenid;
            private String name;
            private String position;
            private int like_num;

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

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }
        }

        /**
         * Note summary carrying the same note fields as IndexSearchBean, which flattens them
         * alongside course and professor fields.
         */
        public static class NoteListBean {

            private String nopenid;
            private String title;
            private int read_num;
            private int is_anonymous;//1匿名
            private String nick_name;
            /**
             * Held as a String, so any arithmetic needs parsing first. An empty or non-numeric
             * value makes Long.parseLong throw NumberFormatException.
             */
            private String add_time;//秒，数字串
            /**
             * Several labels share one string. Splitting "a,b" on "," gives two labels, while
             * splitting "" gives one empty label.
             */
            private String label;//逗号分隔
            /**
             * Compared as a plain string; no constants for its values are defined here.
             */
            private String ext;//文件类型 img video ppt pdf word txt

            public String getNopenid() {
                return nopenid;
            }

            public void setNopenid(String nopenid) {
                this.nopenid = nopenid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getRead_num() {
                return read_num;
            }

            public void setRead_num(int read_num) {
                this.read_num = read_num;
            }

            public int getIs_anonymous() {
                return is_anonymous;
            }

            public void setIs_anonymous(int is_anonymous) {
                this.is_anonymous = is_anonymous;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }
        }
    }
}
