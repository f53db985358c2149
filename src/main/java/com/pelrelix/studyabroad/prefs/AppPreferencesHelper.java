package com.pelrelix.studyabroad.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 应用SharedPreferences
 */

public class AppPreferencesHelper implements PreferencesHelper {

    // 用户openId
    private static final String PREF_KEY_OPEN_ID = "PREF_KEY_OPEN_ID";
    private static final String PREF_KEY_RY_TOKEN = "PREF_KEY_RY_TOKEN";
    private static final String PREF_KEY_NICK_NAME = "PREF_KEY_NICK_NAME";
    private static final String PREF_KEY_HEAD_IMG = "PREF_KEY_HEAD_IMG";
    private static final String PREF_KEY_MOBILE = "PREF_KEY_MOBILE";
    private static final String PREF_KEY_AREA_CODE = "PREF_KEY_AREA_CODE";
    private static final String PREF_KEY_SCHOOL_NAME = "PREF_KEY_SCHOOL_NAME";
    private static final String PREF_KEY_SCHOOL_ID = "PREF_KEY_SCHOOL_ID";
    private static final String PREF_KEY_SCHOOL_LOGO = "PREF_KEY_SCHOOL_LOGO";
    private static final String PREF_KEY_PUSH_UNREAD = "PREF_KEY_PUSH_UNREAD";
    private static final String PREF_KEY_NOTICE_UNREAD = "PREF_KEY_NOTICE_UNREAD";
    private static final String PREF_KEY_ACCOUNT = "PREF_KEY_ACCOUNT_INFO";
    private static final String PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD";
    private static final String PREF_KEY_FIRST = "PREF_KEY_IS_FIRST";
    private static final String PREF_KEY_REMIND = "PREF_KEY_REMIND";
    private static final String PREF_KEY_INVITE_CODE = "PREF_KEY_INVITE_CODE";
    // 记录本地历史标签
    private static final String PREF_KEY_LABLE_HISTORY = "PREF_KEY_LABLE_HISTORY";
    private static final String PREF_KEY_IS_FIRST_NOTE = "PREF_KEY_IS_FIRST_NOTE";
    private static final String PREF_KEY_IS_FIRST_EASY_A = "PREF_KEY_IS_FIRST_EASY_A";
    // 用户群成员身份
    private static final String PREF_KEY_GROUP_TYPE = "PREF_KEY_GROUP_TYPE";
    private static final String PREF_KEY_IS_INLAND = "PREF_KEY_IS_INLAND";
    private static final String PREF_KEY_FIRST_HOME = "PREF_KEY_FIRST_HOME";
    private static final String PREF_KEY_FALSE_RETURN = "PREF_KEY_FALSE_RETURN";
    private static final String PREF_KEY_PERFECT = "PREF_KEY_PERFECT";
    private static final String PREF_KEY_FIRST_CONFIG_CURRICULUM = "PREF_KEY_FIRST_CONFIG_CURRICULUM";
    private static final String PREF_KEY_TOTAL_WEEK = "PREF_KEY_TOTAL_WEEK";
    private static final String PREF_KEY_CURRENT_WEEK = "PREF_KEY_CURRENT_WEEK";

    private final SharedPreferences mPrefs;

    public static AppPreferencesHelper mAppPreferencesHelper;

    public static AppPreferencesHelper getAppPreferencesHelper(Context context) {
        if (mAppPreferencesHelper == null) {
            mAppPreferencesHelper
                    = new AppPreferencesHelper(context);
        }
        return mAppPreferencesHelper;
    }

    public AppPreferencesHelper(Context context) {
        mPrefs = context.getSharedPreferences("studybroad_pref", Context.MODE_PRIVATE);
    }

    @Override
    public void setOpenId(String openId) {
        mPrefs.edit().putString(PREF_KEY_OPEN_ID, openId).apply();
    }

    @Override
    public String getOpenId() {
        return mPrefs.getString(PREF_KEY_OPEN_ID, null);
    }

    @Override
    public void setNickName(String nickName) {
        mPrefs.edit().putString(PREF_KEY_NICK_NAME, nickName).apply();
    }

    @Override
    public String getNickName() {
        return mPrefs.getString(PREF_KEY_NICK_NAME, null);
    }

    @Override
    public void setHeadImg(String headImg) {
        mPrefs.edit().putString(PREF_KEY_HEAD_IMG, headImg).apply();
    }

    @Override
    public String getHeadImg() {
        return mPrefs.getString(PREF_KEY_HEAD_IMG, null);
    }

    @Override
    public void setMobile(String mobile) {
        mPrefs.edit().putString(PREF_KEY_MOBILE, mobile).apply();
    }

    @Override
    public String getMobile() {
        return mPrefs.getString(PREF_KEY_MOBILE, "");
    }

    @Override
    public void setAreaCode(String areaCode) {
        mPrefs.edit().putString(PREF_KEY_AREA_CODE, areaCode).apply();
    }

    @Override
    public String getAreaCode() {
        return mPrefs.getString(PREF_KEY_AREA_CODE, null);
    }

    @Override
    public void setSchoolName(String schoolName) {
        mPrefs.edit().putString(PREF_KEY_SCHOOL_NAME, schoolName).apply();
    }

    @Override
    public String getSchoolName() {
        return mPrefs.getString(PREF_KEY_SCHOOL_NAME, "");
    }

    @Override
    public void setSchoolId(String schoolId) {
        mPrefs.edit().putString(PREF_KEY_SCHOOL_ID, schoolId).apply();
    }

    @Override
    public String getSchoolId() {
        return mPrefs.getString(PREF_KEY_SCHOOL_ID, "");
    }

    @Override
    public void setSchoolLogo(String schoolLogo) {
        mPrefs.edit().putString(PREF_KEY_SCHOOL_LOGO, schoolLogo).apply();
    }

    @Override
    public String getSchoolLogo() {
        return mPrefs.getString(PREF_KEY_SCHOOL_LOGO, null);
    }

    @Override
    public void setRyToken(String ryToken) {
        mPrefs.edit().putString(PREF_KEY_RY_TOKEN, ryToken).apply();
    }

    @Override
    public String getRyToken() {
        return mPrefs.getString(PREF_KEY_RY_TOKEN, null);
    }

    @Override
    public void setUserInfo(String openId, String ryToken, String nickName, String headImg,
                            String mobile, String areaCode, String schoolName, String schoolId,
                            String schoolLogo) {
        if (!TextUtils.isEmpty(openId)) {
            setOpenId(openId);
        }
        if (!TextUtils.isEmpty(ryToken)) {
            setRyToken(ryToken);
        }
        if (!TextUtils.isEmpty(nickName)) {
            setNickName(nickName);
        }
        if (!TextUtils.isEmpty(headImg)) {
            setHeadImg(headImg);
        }
        if (!TextUtils.isEmpty(mobile)) {
            setMobile(mobile);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            setAreaCode(areaCode);
        }
        if (!TextUtils.isEmpty(schoolName)) {
            setSchoolName(schoolName);
        }
        if (!TextUtils.isEmpty(schoolId)) {
            setSchoolId(schoolId);
        }
        if (!TextUtils.isEmpty(schoolLogo)) {
            setSchoolLogo(schoolLogo);
        }
    }

    @Override
    public void setLogOut() {
        setOpenId("");
        setNickName("");
        setHeadImg("");
        setMobile("");
        setAreaCode("");
        setSchoolName("");
        setSchoolId("");
        setSchoolLogo("");
        setRyToken("");
    }

    @Override
    public void setNoticeUnread(int noticeUnread) {
        mPrefs.edit().putInt(PREF_KEY_NOTICE_UNREAD, noticeUnread).apply();
    }

    @Override
    public int getNoticeUnread() {
        return mPrefs.getInt(PREF_KEY_NOTICE_UNREAD, 0);
    }

    @Override
    public void setPushUnread(int pushUnread) {
        mPrefs.edit().putInt(PREF_KEY_PUSH_UNREAD, pushUnread).apply();
    }

    @Override
    public int getPushUnread() {
        return mPrefs.getInt(PREF_KEY_PUSH_UNREAD, 0);
    }

    @Override
    public void setAccount(String account) {
        mPrefs.edit().putString(PREF_KEY_ACCOUNT, account).apply();
    }

    @Override
    public String getAccount() {
        return mPrefs.getString(PREF_KEY_ACCOUNT, "");
    }

    @Override
    public void setPassword(String password) {
        mPrefs.edit().putString(PREF_KEY_PASSWORD, password).apply();
    }

    @Override
    public String getPassword() {
        return mPrefs.getString(PREF_KEY_PASSWORD, "");
    }

    @Override
    public void setFirst(boolean first) {
        mPrefs.edit().putBoolean(PREF_KEY_FIRST, first).apply();
    }

    @Override
    public boolean getFirst() {
        return mPrefs.getBoolean(PREF_KEY_FIRST, true);
    }

    @Override
    public void setRemind(boolean remind) {
        mPrefs.edit().putBoolean(PREF_KEY_REMIND, remind).apply();
    }

    @Override
    public boolean getRemind() {
        return mPrefs.getBoolean(PREF_KEY_REMIND, true);
    }

    @Override
    public void setInviteCode(String inviteCode) {
        mPrefs.edit().putString(PREF_KEY_INVITE_CODE, inviteCode).apply();
    }

    @Override
    public String getInviteCode() {
        return mPrefs.getString(PREF_KEY_INVITE_CODE, "");
    }


    @Override
    public void setLableHistory(String lableHistory) {
        mPrefs.edit().putString(PREF_KEY_LABLE_HISTORY, lableHistory).apply();
    }

    @Override
    public String getLableHistory() {
        return mPrefs.getString(PREF_KEY_LABLE_HISTORY, "");
    }


    @Override
    public void setFirstNote(boolean firstNote) {
        mPrefs.edit().putBoolean(PREF_KEY_IS_FIRST_NOTE, firstNote).apply();
    }

    @Override
    public boolean getFirstNote() {
        return mPrefs.getBoolean(PREF_KEY_IS_FIRST_NOTE, true);
    }


    @Override
    public void setFirstEasy_A(boolean firstEasyA) {
        mPrefs.edit().putBoolean(PREF_KEY_IS_FIRST_EASY_A, firstEasyA).apply();
    }

    @Override
    public boolean getFirstEasy_A() {
        return mPrefs.getBoolean(PREF_KEY_IS_FIRST_EASY_A, true);
    }

    @Override
    public void setGroupType(String groupType) {
        mPrefs.edit().putString(PREF_KEY_GROUP_TYPE, groupType).apply();
    }

    @Override
    public String getGroupType() {
        return mPrefs.getString(PREF_KEY_GROUP_TYPE, "");
    }

    @Override
    public void setInland(boolean inland) {
        mPrefs.edit().putBoolean(PREF_KEY_IS_INLAND, inland).apply();
    }

    @Override
    public boolean getInland() {
        return mPrefs.getBoolean(PREF_KEY_IS_INLAND, false);
    }

    @Override
    public void setFirstHome(boolean firstHome) {
        mPrefs.edit().putBoolean(PREF_KEY_FIRST_HOME, firstHome).apply();
    }

    @Override
    public boolean getFirstHome() {
        return mPrefs.getBoolean(PREF_KEY_FIRST_HOME, true);
    }

    @Override
    public void setFalseReturn(boolean falseReturn) {
        mPrefs.edit().putBoolean(PREF_KEY_FALSE_RETURN, falseReturn).apply();
    }

    @Override
    public boolean getFalseReturn() {
        return mPrefs.getBoolean(PREF_KEY_FALSE_RETURN, false);
    }

    @Override
    public void setPerfect(int perfect) {
        mPrefs.edit().putInt(PREF_KEY_PERFECT, perfect).apply();
    }

    @Override
    public int getPerfect() {
        return mPrefs.getInt(PREF_KEY_PERFECT, 0);
    }

    @Override
    public void setFirstConfigCurriculum(boolean firstConfigCurriculum) {
        mPrefs.edit().putBoolean(PREF_KEY_FIRST_CONFIG_CURRICULUM, firstConfigCurriculum).apply();
    }

    @Override
    public boolean getFirstConfigCurriculum() {
        return mPrefs.getBoolean(PREF_KEY_FIRST_CONFIG_CURRICULUM, true);
    }

    @Override
    public void setTotalWeek(int totalWeek) {
        mPrefs.edit().putInt(PREF_KEY_TOTAL_WEEK, totalWeek).apply();
    }

    @Override
    public int getTotalWeek() {
        return mPrefs.getInt(PREF_KEY_TOTAL_WEEK, 0);
    }

    @Override
    public void setCurrentWeek(int currentWeek) {
        mPrefs.edit().putInt(PREF_KEY_CURRENT_WEEK, currentWeek).apply();
    }

    @Override
    public int getCurrentWeek() {
        return mPrefs.getInt(PREF_KEY_CURRENT_WEEK, 0);
    }
}
