package com.pelrelix.studyabroad.prefs;

/**
 * 应用SharedPreferences接口
 */

public interface PreferencesHelper {
    void setOpenId(String openId);
    String getOpenId();
    void setNickName(String nickName);
    String getNickName();
    void setHeadImg(String headImg);
    String getHeadImg();
    void setMobile(String mobile);
    String getMobile();
    void setAreaCode(String areaCode);
    String getAreaCode();
    void setSchoolName(String schoolName);
    String getSchoolName();
    void setSchoolId(String schoolId);
    String getSchoolId();
    void setSchoolLogo(String schoolLogo);
    String getSchoolLogo();
    void setRyToken(String ryToken);
    String getRyToken();
    void setUserInfo(String openId, String ryToken, String nickName, String headImg,
                     String mobile, String areaCode, String schoolName,
                     String schoolId, String schoolLogo);
    void setLogOut();
    void setNoticeUnread(int noticeUnread);
    int getNoticeUnread();
    void setPushUnread(int pushUnread);
    int getPushUnread();
    void setAccount(String account);
    String getAccount();
    void setPassword(String password);
    String getPassword();
    void setFirst(boolean first);
    boolean getFirst();
    void setRemind(boolean remind);
    boolean getRemind();
    void setInviteCode(String inviteCode);
    String getInviteCode();
    void setLableHistory(String label);
    String getLableHistory();
    //判斷記事本第一次进入
    void setFirstNote(boolean firstNote);
    boolean getFirstNote();
    //判斷Easy A第一次进入
    void setFirstEasy_A(boolean firstEasyA);
    boolean getFirstEasy_A();

    //用户群成员身份
    void setGroupType(String groupType);
    String getGroupType();

    //记录用户是否是中国
    void setInland(boolean inland);
    boolean getInland();

    //判断第一次进入Home界面
    void setFirstHome(boolean firstHome);
    boolean getFirstHome();

    //判断我课表是否正常返回数据
    void setFalseReturn(boolean falseReturn);
    boolean getFalseReturn();

    //判断用户信息的完整度
    void setPerfect(int perfect);
    int getPerfect();

    //判断是否是第一次进入配置课程
    void setFirstConfigCurriculum(boolean firstConfigCurriculum);
    boolean getFirstConfigCurriculum();

    //设置了总周数
    void setTotalWeek(int totalWeek);
    int getTotalWeek();

    //设置了当前周
    void setCurrentWeek(int currentWeek);
    int getCurrentWeek();
}
