/*
 * Request for saving a note into a group. It mirrors the content fields of
 * GroupNoteInfoRep.DataBean and adds gopenid for the group the note belongs to. Every field is a
 * plain String or int with no checks.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 群笔记添加、修改. nopenid is set only when editing.
 */
public class GroupNoteSaveReq extends ReqCode {

    private String nopenid;
    /**
     * Identifies the group the note is saved into, separate from nopenid, which identifies the
     * note itself.
     */
    private String gopenid;
    private String title;
    private String content;
    /**
     * Uses the same comma-joined format as GroupNoteInfoRep.DataBean's imgs. The two classes have
     * to agree on it for a note read from one to be saved back through the other unchanged.
     */
    private String imgs;
    private String label;
    /**
     * is_pay and is_anonymous are primitive ints, so an unset flag is 0 rather than absent. This
     * differs from the Integer flags in GroupSetReq, which can stay null.
     */
    private int is_pay;
    private int is_anonymous;

    public String getNopenid() {
        return nopenid;
    }

    public void setNopenid(String nopenid) {
        this.nopenid = nopenid;
    }

    public String getGopenid() {
        return gopenid;
    }

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }
}
