/*
 * Request that records one usage event, named by a single type string. The event names it accepts
 * are gathered here as public String constants, grouped by feature: invite, note, teach, circle,
 * easya, download and dynamic. Callers set type to one of those constants before sending the
 * request, while the class itself stores whatever string it is given.
 */
package com.pelrelix.studyabroad.data.statistics;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * @Description 统计使用记录
 */

public class StatisticsAddReq extends ReqCode {

    /**
     * Each constant's value is the literal text sent as type, so renaming a constant leaves the
     * sent value unchanged, while editing the string changes what gets recorded.
     */
    public static final String TYPE_INVITE_SHARE = "invite_share";//成功邀请好友分享

    public static final String TYPE_NOTE_READ = "note_read";//查看笔记
    public static final String TYPE_NOTE_SHARE = "note_share";//分享笔记
    public static final String TYPE_NOTE_SHARE_OPEN = "note_share_open";//通过笔记分享打开应用
    public static final String TYPE_NOTE_COLLECT = "note_collect";//收藏笔记
    public static final String TYPE_NOTE_DOWN = "note_down";//下载笔记
    public static final String TYPE_NOTE_ADD = "note_add";//发表笔记

    public static final String TYPE_TEACH_READ = "teach_read";//学习攻略
    public static final String TYPE_TEACH_SHARE = "teach_share";//学习攻略分享
    public static final String TYPE_TEACH_SHARE_OPEN = "teach_share_open";//链接打开应用
    public static final String TYPE_TEACH_COMMONT = "teach_commont";//学习攻略评论

    public static final String TYPE_CIRCLE_SHARE = "circle_share";//圈子分享
    public static final String TYPE_CIRCLE_SHARE_OPEN = "circle_share_open";//圈子链接打开应用
    public static final String TYPE_CIRCLE_ARTICLE_ADD = "circle_article_add";//发表圈子文章
    public static final String TYPE_CIRCLE_ARTICLE_READ = "circle_article_read";//圈子文章阅读
    public static final String TYPE_CIRCLE_ARTICLE_COMMENT = "circle_article_comment";//圈子文章评论
    public static final String TYPE_CIRCLE_ARTICLE_REPLY = "circle_article_reply";//圈子文章回复评论
    public static final String TYPE_CIRCLE_ARTICLE_SHARE = "circle_article_share";//圈子文章分享
    public static final String TYPE_CIRCLE_ARTICLE_SHARE_OPEN = "circle_article_share_open";//圈子文章打开应用

    public static final String TYPE_EASYA_ADD = "easya_add";//发表通讯员
    public static final String TYPE_EASYA_COMMENT = "easya_comment";//添加评论
    public static final String TYPE_EASYA_SHARE = "easya_share";//分享easya
    public static final String TYPE_EASYA_SHARE_OPEN = "easya_share_open";//链接打开应用

    /**
     * down_load and note_down are different strings, so they are recorded as separate event types
     * even though both concern downloads.
     */
    public static final String TYPE_DOWN_LOAD = "down_load";//下载文件

    public static final String TYPE_DYNAMIC_ADD = "dynamic_add";//发表动态
    public static final String TYPE_DYNAMIC_COMMENT = "dynamic_comment";//动态评论
    public static final String TYPE_DYNAMIC_COMMENT_REPLY = "dynamic_comment_reply";//动态评论回复
    public static final String TYPE_DYNAMIC_READ = "dynamic_read";//动态阅读 （频道的文章阅读）
    public static final String TYPE_DYNAMIC_SHARE = "dynamic_share";//分享动态
    public static final String TYPE_DYNAMIC_SHARE_OPEN = "dynamic_share_open";//动态打开应用




    /**
     * type : share
     */

    private String type;


    public String getType() {
        return type;
    }

    /**
     * Nothing here checks the value against the TYPE_ constants, so a null or unlisted string is
     * stored and sent as it is.
     */
    public void setType(String type) {
        this.type = type;
    }
}
