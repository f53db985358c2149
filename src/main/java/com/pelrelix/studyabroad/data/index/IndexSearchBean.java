/*
 * One flattened search result that can be a course, a professor or a note. It implements
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so getItemType returns type, which a
 * multi-item adapter uses to choose each row's layout. Course fields, professor fields and note
 * fields all share this one class. Any field not set for a hit's kind stays null or 0.
 */
package com.pelrelix.studyabroad.data.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One search hit. type is the item type: 4 course (eaopenid), 3 professor (tsopenid), 2 note
 * (nopenid); only the fields of its kind are filled.
 */
public class IndexSearchBean implements MultiItemEntity {

    /**
     * type doubles as the adapter item type. A multi-item adapter maps each value to a layout, so
     * a new kind of hit needs both a new type value and a layout registered for it.
     */
    private int type;
    private String eaopenid;
    private String number;
    private String difficulty;
    /**
     * A list rather than a comma-joined string like label, so its entries are read directly
     * without splitting.
     */
    private List<String> header_img;//推荐人头像
    /**
     * Shared by course and professor hits; it reads 0 for a note hit unless set.
     */
    private int like_num;
    private String tsopenid;
    private String name;
    private String position;
    private String nopenid;
    private String title;
    private int read_num;
    /**
     * These note fields mirror IndexRep.DataBean.NoteListBean, so the same parsing of add_time and
     * splitting of label apply.
     */
    private int is_anonymous;//1匿名
    private String nick_name;
    private String add_time;//秒，数字串
    private String label;//逗号分隔
    private String ext;//文件类型 img video ppt pdf word txt

    /**
     * Returns the raw type with no mapping, so getItemType and getType always agree.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public List<String> getHeader_img() {
        return header_img;
    }

    public void setHeader_img(List<String> header_img) {
        this.header_img = header_img;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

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
