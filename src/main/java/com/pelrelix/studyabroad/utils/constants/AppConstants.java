package com.pelrelix.studyabroad.utils.constants;

/**
 * Links the app puts into shares and QR codes. They point at the share web site; the item id is
 * appended (or formatted in where a %s/%d stands).
 */
public final class AppConstants {

    private static final String SHARE_SITE = "https://web.campus-notes.example";

    /** Invitation page; formatted with the inviting user's open id. */
    public static final String SHARE_INVITECODE = SHARE_SITE + "/invite?openid=%s";
    public static final String SHARE_DYNAMIC_DETAIL = SHARE_SITE + "/share/dynamic?id=";
    public static final String SHARE_ARTICLE_DETAIL = SHARE_SITE + "/share/article?id=";
    public static final String SHARE_TOPIC_DETAIL = SHARE_SITE + "/share/topic?id=";
    public static final String SHARE_COURSE_DETAIL = SHARE_SITE + "/share/course?id=";

    /** Start of every group QR code; the scanner accepts only codes containing it. */
    public static final String SCAN_GROUP_QRCODE_HEAD = SHARE_SITE + "/group/join";
    /** Group QR code; formatted with Unix seconds, the maker's open id and the group open id. */
    public static final String SCAN_GROUP_QRCODE = SCAN_GROUP_QRCODE_HEAD + "?time=%d&openid=%s&groupid=%s";

    private AppConstants() {
    }
}
