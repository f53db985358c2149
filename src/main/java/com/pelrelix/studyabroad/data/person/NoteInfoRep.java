/*
 * Response for a note's details, with two separate slots. data is typed Object and is filled by
 * either setData overload. dataBean is a typed DataBean and is filled only by setDataBean. Neither
 * setter writes the other slot, so a caller reading getDataBean does not see what setData stored,
 * and getData returns an Object that has to be cast. The EXT_ constants hold short file-type
 * strings such as pdf and video, and nothing in this class reads them.
 */
package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;

/**
 * 笔记详情
 */
public class NoteInfoRep extends RepCode {
    public final static String EXT_PDF = "pdf";
    public final static String EXT_PPT = "ppt";
    public final static String EXT_WORD = "word";
    public final static String EXT_IMG = "img";
    public final static String EXT_TXT = "txt";
    public final static String EXT_VIDEO = "video";

    /**
     * Declared as Object, so it can hold a DataBean or any other value, and getData returns it
     * uncast.
     */
    private Object data;
    /**
     * Kept apart from data: setData never writes here, and setDataBean never writes to data.
     */
    private DataBean dataBean;

    public Object getData() {
        return data;
    }

    /**
     * The compiler picks this overload when the argument's static type is DataBean. It still
     * stores into the Object field, not into dataBean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Chosen for any other static type, including a DataBean held in an Object variable, so both
     * overloads end in the same field.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Implements Serializable, and every field is a primitive or a String, so an instance
     * serializes without extra handling.
     */
    public static class DataBean implements Serializable{
        /**
         * A long, unlike the int add_time in TableInfoRep.DataBean, so values above 2147483647
         * still fit here.
         */
        private long add_time;
        private String label;
        private String content;
        private String nopenid;//笔记openid
        private String title;//笔记标题
        private String imgs;
        private String ext;
        private String nick_name;
        /**
         * As an int rather than Integer, state is 0 on a new instance, which is the 0 case in the
         * note beside it.
         */
        private int state;//笔记状态（笔记列表图标提示），可能 0正常 1推荐
        private int is_anonymous;
        private int integral;

        private int read_num;//阅读数
        /**
         * An int with no check, so values other than the 0 and 1 noted beside it are stored as
         * given.
         */
        private int is_pay;//付费阅读标示 0 免费 1付费
        private String usopenid;
        private int is_read;//是否导读
        private int is_collect;//是否收藏
        private int is_show;//是否展示屏蔽图层
        private String etopenid;
        private String easya_name;
        private int is_top;
        private String teach_name;
        private int download_num;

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

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public int getDownload_num() {
            return download_num;
        }

        public void setDownload_num(int download_num) {
            this.download_num = download_num;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(int is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUsopenid() {
            return usopenid;
        }

        public void setUsopenid(String usopenid) {
            this.usopenid = usopenid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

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

        public String getTeach_name() {
            return teach_name;
        }

        public void setTeach_name(String teach_name) {
            this.teach_name = teach_name;
        }
    }
}
