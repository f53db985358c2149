/*
 * Report request whose four fields are only stored and returned. type_openid is read against
 * whichever TYPE_ constant is placed in type.
 */
package com.pelrelix.studyabroad.data.report;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 记录信息举报
 */
public class ReportIndexReq extends ReqCode {
    /**
     * The constants are distinct powers of two (1, 2, 4, 8). A new request has type 0, which
     * matches none of them until setType is called.
     */
    public final static int TYPE_NOTE = 1;
    public final static int TYPE_USER = 2;
    public final static int TYPE_DYNAMIC = 4;
    public final static int TYPE_CIRCLE_ARTICLE = 8;

    //举报类型，见 TYPE_ 常量
    private int type;
    //被举报openid，关联type判别
    private String type_openid;
    //举报内容
    private String info;
    //举报信息捕捉（json数组）
    private String imgs;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_openid() {
        return type_openid;
    }

    public void setType_openid(String type_openid) {
        this.type_openid = type_openid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
