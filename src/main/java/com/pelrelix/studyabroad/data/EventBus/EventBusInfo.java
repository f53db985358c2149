package com.pelrelix.studyabroad.data.EventBus;

/**
 * One event class for all app-wide EventBus messages. type holds one of the TYPE_ constants. Each
 * type fills only the fields it needs; the rest keep their defaults, null or 0.
 */
public class EventBusInfo {
    /**
     * 笔记删除刷新消息
     */
    public static final String TYPE_NOTE_DEL_REFRESH = "TYPE_NOTE_DEL_REFRESH";
    /**
     * 文章删除刷新消息
     */
    public static final String TYPE_ARTICLE_DEL_REFRESH = "TYPE_ARTICLE_DEL_REFRESH";

    /**
     * 新的消息数量
     */
    public static final String TYPE_DYNAMIC_NEW_NUM = "TYPE_DYNAMIC_NEW_NUM";

    /**
     * 文章收藏刷新
     */
    public static final String TYPE_NOTE_COLLECT_REFRESH = "TYPE_NOTE_COLLECT_REFRESH";

    /**
     * 动态进点赞刷新
     */
    public static final String TYPE_DYNAMIC_LIKE_REFRESH = "TYPE_DYNAMIC_LIKE_REFRESH";

    /**
     * 动态删除的刷新
     */
    public static final String TYPE_DYNAMIC_DEL_REFRESH = "TYPE_DYNAMIC_DEL_REFRESH";

    /**
     * 朋友列表关注添加刷新
     */
    public static final String TYPE_FRIEND_LIST_FOLLOW_REFRESH = "TYPE_FRIEND_LIST_FOLLOW_REFRESH";

    /**
     * 粉丝列表 关注添加的刷新
     */
    public static final String TYPE_FANS_LIST_FOLLOW_ADD_REFRESH = "TYPE_FANS_LIST_FOLLOW_ADD_REFRESH";

    /**
     * 关注列表 关注添加刷新
     */
    public static final String TYPE_FOLLOW_ADD_REFRESH = "TYPE_FOLLOW_ADD_REFRESH";

    /**
     * 关注添加刷新
     */
    public static final String TYPE_FOLLOW_LIST_FOLLOW_ADD_REFRESH = "TYPEFOLLOW_LIST_FOLLOW_ADD_REFRESH";

    /**
     * 消息通知 更新view
     */
    public static final String TYPE_NOTICE_INDEX_REFRESH = "TYPE_NOTICE_INDEX_REFRESH";

    /**
     * 群列表创建新群刷新
     */
    public static final String TYPE_GROUP_ADD_REFRESH = "TYPE_GROUP_ADD_REFRESH";

    /**
     * 群列表创建新推送消息 刷新
     */
    public static final String TYPE_GROUP_NOTICE_REFRESH = "TYPE_GROUP_NOTICE_REFRESH";

    /**
     * 群列表创建新群笔记 刷新
     */
    public static final String TYPE_GROUP_ADD_NOTE_REFRESH = "TYPE_GROUP_ADD_NOTE_REFRESH";

    /**
     * 新建文章
     */
    public static final String TYPE_ADD_ARTICLE_REFRESH = "TYPE_ADD_ARTICLE_REFRESH";

    /**
     * 新建笔记
     */
    public static final String TYPE_ADD_NOTE_REFRESH = "TYPE_ADD_NOTE_REFRESH";

    /**
     * 新建动态
     */
    public static final String TYPE_ADD_DYNAMIC_REFRESH = "TYPE_ADD_DYNAMIC_REFRESH";

    /**
     * 被踢下线提示
     */
    public static final String TYPE_KICKED_OFFLINE_BY_OTHER_CLIENT = "TYPE_KICKED_OFFLINE_BY_OTHER_CLIENT";

    /**
     * easy a加载完成
     */
    public static final String TYPE_ADD_MINE_EASYA_COMPLETE = "TYPE_ADD_MINE_EASYA_COMPLETE";

    /**
     * first a
     */
    public static final String TYPE_FIRST_EASY_A = "TYPE_FIRST_EASY_A";

    /**
     * 刷新发现界面
     */
    public static final String TYPE_DISCOVER_REFRESH = "TYPE_DISCOVER_REFRESH";

    /**
     * 绑定邮箱绑定成功
     */
    public static final String TYPE_BIND_EMAIL_SUCCEED = "TYPE_BIND_EMAIL_SUCCEED";

    /**
     * 绑定手机绑定成功
     */
    public static final String TYPE_BIND_MOBILE_SUCCEED = "TYPE_BIND_MOBILE_SUCCEED";

    /**
     * 修改学历学校信息成功
     */
    public static final String TYPE_EDUCATION_INFO_SAVE_SUCCEED = "TYPE_EDUCATION_INFO_SAVE_SUCCEED";

    /**
     * 圈子 加入
     */
    public static final String TYPE_CIRCLE_JOIN_REFRESH = "TYPE_CIRCLE_JOIN_REFRESH";

    /**
     * 圈子 退出
     */
    public static final String TYPE_CIRCLE_EXIT_REFRESH = "TYPE_CIRCLE_EXIT_REFRESH";

    /**
     * 提推
     */
    public static final String TYPE_PUSH_READ_REFRESH = "TYPE_PUSH_READ_REFRESH";

    /**
     * Easy A排序
     */
    public static final String TYPE_CIRCLE_EASYA_SORT_REFRESH = "TYPE_CIRCLE_EASYA_SORT_REFRESH";

    /**
     * 圈子类型
     */
    public static final String TYPE_CIRCLE_NOTE_TYPE_REFRESH = "TYPE_CIRCLE_NOTE_TYPE_REFRESH";

    /**
     * 圈子首个EASYA
     */
    public static final String TYPE_CIRCLE_EASYA_FIRST = "TYPE_CIRCLE_EASYA_FIRST";

    /**
     * 首屏推送已读刷新
     */
    public static final String TYPE_NOTICE_READ_REFRESH = "TYPE_NOTICE_READ_REFRESH";

    /**
     * 首页学校刷新
     */
    public static final String TYPE_HOME_SCHOOL_REFRESH = "TYPE_HOME_SCHOOL_REFRESH";

    /**
     * 学习页学校刷新
     */
    public static final String TYPE_LEARN_SCHOOL_REFRESH = "TYPE_LEARN_SCHOOL_REFRESH";

    /**
     * 新建课表完成
     */
    public static final String TYPE_TABLE_ADD_COMPLETE = "TYPE_TABLE_ADD_COMPLETE";

    /**
     * 删除课表完成
     */
    public static final String TYPE_TABLE_DEL_COMPLETE = "TYPE_TABLE_DEL_COMPLETE";

    /**
     * 个人中心修改课表完成
     */
    public static final String TYPE_CONFIG_CURRICULUM_COMPLETE = "TYPE_CONFIG_CURRICULUM_COMPLETE";

    /**
     * evaluation刷新
     */
    public static final String TYPE_EASY_EVALUATION_REFRESH = "TYPE_EASY_EVALUATION_REFRESH";

    /**
     * professor点评刷新
     */
    public static final String TYPE_PROFESSOR_EVALUATION_REFRESH = "TYPE_PROFESSOR_EVALUATION_REFRESH";

    /**
     * 小红点
     */
    public static final String TYPE_MINE_TAG_REFRESH = "TYPE_MINE_TAG_REFRESH";

    /**
     * 融云接收消息
     */
    public static final String TYPE_RONGIM_RECEIVE_MESSAGE = "TYPE_RONGIM_RECEIVE_MESSAGE";


    /**
     * Receivers match by string value, not by constant name, so two constants must never share a
     * value. Senders and receivers should both use the constant rather than a literal.
     */
    private String type;
    private String mobile;
    private String email;
    private String nopenid;
    private String gopenid;
    private String name;
    private String dopenid;
    /**
     * Stays 0 when the sender does not set it, so a receiver cannot tell an unset flag from an
     * explicit 0.
     */
    private int is_like;
    /**
     * Also defaults to 0 when not set, so only trust it for types whose sender fills it in.
     */
    private int like_num;
    private String caopenid;
    private String sort;
    private String note_type;
    private String school_name;
    private String sopenid;
    private String logo;
    private String uopenid;
    private int is_follow;
    /**
     * Defaults to 0 like the other int fields when the sender does not set it.
     */
    private int groupType;
    private String icon;

    /**
     * type stays null until setType. Receivers should compare with the constant on the left, as
     * TYPE_X.equals(type).
     */
    public EventBusInfo(){}

    /**
     * The usual way to build an event. Fill any extra fields through the setters before posting
     * it.
     */
    public EventBusInfo(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDopenid() {
        return dopenid;
    }

    public void setDopenid(String dopenid) {
        this.dopenid = dopenid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getCaopenid() {
        return caopenid;
    }

    public void setCaopenid(String caopenid) {
        this.caopenid = caopenid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getNote_type() {
        return note_type;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSopenid() {
        return sopenid;
    }

    public void setSopenid(String sopenid) {
        this.sopenid = sopenid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUopenid() {
        return uopenid;
    }

    public void setUopenid(String uopenid) {
        this.uopenid = uopenid;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
