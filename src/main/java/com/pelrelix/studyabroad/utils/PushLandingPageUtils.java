/*
 * Constants shared by push handling: integer codes for the page a push opens, and the string types
 * of non-interaction pushes.
 */
package com.pelrelix.studyabroad.utils;

public class PushLandingPageUtils {
    //登入首页
    public static final int PUSH_LANDING_PAGE_DYNAMIC_HOME = 1;             //动态首页
    public static final int PUSH_LANDING_PAGE_COURSE_HOME = 2;              //课表首页
    public static final int PUSH_LANDING_PAGE_MESSAGE_HOME = 3;             //消息首页
    public static final int PUSH_LANDING_PAGE_CIRCLE_HOME = 4;              //圈子首页
    /**
     * Unlike the other codes, 5 names a link address rather than an in-app home page.
     */
    public static final int PUSH_LANDING_PAGE_LINK = 5;                     //链接地址
    public static final int PUSH_LANDING_PAGE_TOPIC = 6;                    //话题首页
    //推送类型
    public static final String PUSH_TYPE_SYSTEM_NOTICE = "system_notice";    //系统通知
    public static final String PUSH_TYPE_TIMETABLE_TIME = "timetable_time";    //课程开始通知
}
