/*
 * Builds the full request URLs for the app's backend. A static factory reads the stored region
 * flag through AppPreferencesHelper and returns a fresh ApiEndPoint whose API base and share base
 * are either the domestic pair or the overseas pair. Each getter then joins that instance's
 * current API base with one fixed path at the moment it is called, so a base changed through a
 * setter affects every later getter call on that instance. The static fields hold the candidate
 * bases and two WeChat sign-in addresses, and they are read only when the factory runs.
 */
package com.pelrelix.studyabroad.network;

import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;

/**
 * Not a singleton: getApiEndPoint returns a new object on every call, so a setter used on one
 * instance does not reach any other. The path strings are instance fields, so each object carries
 * its own set, and the bases start empty until a setter fills them.
 */
public class ApiEndPoint {



    //接口地址
    public static String TEST_BASEURL = "http://192.168.31.138:88";//测试服
    /**
     * Domestic API base, stored by getApiEndPoint when the region flag is true. It has no trailing
     * slash and every path below starts with one, so joining the two gives a single separator.
     */
    public static String ZH_BASEURL = "https://zh.campus-notes.example";//国内服
    /**
     * Overseas API base, the one getApiEndPoint stores whenever the region flag is false. That
     * includes the case where the flag was never changed from whatever default the preferences
     * helper returns.
     */
    public static String BASEURL = "https://api.campus-notes.example";//国外服


    //分享地址
    public static String ZH_SHAER_BASEURL = "https://web.campus-notes.example/";//国内服
    public static String TEST_SHAER_BASEURL = "http://192.168.31.138:66";//测试服
    /**
     * Overseas share base, stored in Shaer_Baseurl when the region flag is false. No getter in
     * this class appends a path to either share base, so share links are assembled by the caller
     * from getShaer_Baseurl.
     */
    public static String SHAER_BASEURL = "https://web.campus-notes.example";//国外服


    /**
     * Ends in a question mark, so a caller appends the query parameters directly after it without
     * adding a separator of its own.
     */
    public static String WX_GET_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    /**
     * Unlike WX_GET_TOKEN this has no trailing question mark, so any query string appended here
     * must bring its own.
     */
    public static String WX_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";


    /**
     * Reads the region flag with the application context each time it runs, so a flag changed in
     * preferences is picked up on the next call. Objects returned earlier keep the bases they were
     * given, because nothing here updates existing instances.
     */
    public static ApiEndPoint getApiEndPoint() {
        ApiEndPoint apiEndPoint = new ApiEndPoint();
        // A true flag selects the domestic branch. Both bases are set together inside each branch,
        // so a returned instance never pairs a domestic API base with an overseas share base or
        // the other way round.
        if (AppPreferencesHelper.getAppPreferencesHelper(MyAppApplication.getContext()).getInland()){
            //国内
            apiEndPoint.setBaseurl(ZH_BASEURL);
            apiEndPoint.setShaer_Baseurl(ZH_SHAER_BASEURL);
        }else {
            //国外
            apiEndPoint.setBaseurl(BASEURL);
            apiEndPoint.setShaer_Baseurl(SHAER_BASEURL);
        }
        // The returned object is the caller's to keep. Holding it across a region change keeps the
        // old bases until a fresh one is fetched.
        return apiEndPoint;
    }

    //接口地址
    private String Baseurl = "";

    /**
     * Every path getter below reads the base through this method. Before any setter runs the value
     * is the empty string, so on a bare new ApiEndPoint() getLoginLogin() returns just
     * "/api/login/login" with no host.
     */
    public String getBaseurl() {
        return Baseurl;
    }

    /**
     * Only the caller uses this value; the path getters always build on the API base, never on the
     * share base.
     */
    public String getShaer_Baseurl() {
        return Shaer_Baseurl;
    }

    //分享地址
    private String Shaer_Baseurl = "";

    /**
     * Stores the value as given, without checking it. A null base turns each getter result into a
     * string that begins with "null", for example "null/api/index/index", because Java string
     * concatenation renders null that way.
     */
    public void setBaseurl(String baseurl) {
        Baseurl = baseurl;
    }

    /**
     * Changes only this instance; the static share bases keep their values, so the next object
     * from getApiEndPoint again gets the region's default.
     */
    public void setShaer_Baseurl(String shaer_Baseurl) {
        Shaer_Baseurl = shaer_Baseurl;
    }



    /**注册*/
    public final String LOGIN_REGISTER = "/api/login/register";
    /**
     * Like every getter below, this joins base and path on each call instead of caching the
     * result, so it follows any later setBaseurl. With the overseas branch it returns the overseas
     * base followed by /api/login/register.
     */
    public String getLoginRegister() {
        return getBaseurl() + LOGIN_REGISTER;
    }

    /**邮箱注册*/
    public final String LOGIN_EMAIL_REGISTER = "/api/login/email_register";
    public String getLoginEmailRegister() {
        return getBaseurl() + LOGIN_EMAIL_REGISTER;
    }

    /**手机号发送验证码*/
    public final String LOGIN_REGISTER_MOBILE_CODE = "/api/login/register_mobile_code";
    /**
     * Sends the code used during registration; signing in and password recovery have their own
     * code senders (getLoginMobileCode, getLoginForgetCode), each on a separate route.
     */
    public String getLoginRegisterMobileCode() {
        return getBaseurl() + LOGIN_REGISTER_MOBILE_CODE;
    }

    /**个人信息保存*/
    public final String USER_PERSON_DATA_SAVE = "/api/user/person_data_save";
    public String getUserPersonDataSave() {
        return getBaseurl() + USER_PERSON_DATA_SAVE;
    }

    /**用户绑定学校*/
    public final String USER_SCHOOLE_BIND = "/api/user/schoole_bind";
    /**
     * schoole_bind and schoole_bind_secend, reached through getUserSchooleBindSecend, are two
     * separate routes, so the getters are not interchangeable.
     */
    public String getUserSchooleBind() {
        return getBaseurl() + USER_SCHOOLE_BIND;
    }

    /**用户绑定默认学校*/
    public final String USER_BIND_DEFAULT_SCHOOL = "/api/user/bind_default_school";
    public String getUserBindDefaultSchool() {
        return getBaseurl() + USER_BIND_DEFAULT_SCHOOL;
    }

    /**上传文件*/
    public final String UPLOAD_UPLOAD = "/api/upload/upload";
    public String getUploadUpload() {
        return getBaseurl() + UPLOAD_UPLOAD;
    }

    /**用户登录*/
    public final String LOGIN_LOGIN = "/api/login/login";
    public String getLoginLogin() {
        return getBaseurl() + LOGIN_LOGIN;
    }

    /**用户登录手机获取验证码*/
    public final String LOGIN_MOBILE_CODE = "/api/login/login_mobile_code";
    public String getLoginMobileCode() {
        return getBaseurl() + LOGIN_MOBILE_CODE;
    }

    /**用手机获取验证码登录*/
    public final String LOGIN_CODE_LOGIN = "/api/login/code_login";
    public String getLoginCodeLogin() {
        return getBaseurl() + LOGIN_CODE_LOGIN;
    }
    /**三方登录/绑定*/
    public String LOGIN_OR_BIND = "/api/login/login_or_bind";
    /**
     * LOGIN_OR_BIND is not final, so code holding this instance can reassign the path and change
     * what this getter returns. Most other path fields here are final and fixed for the object's
     * lifetime.
     */
    public String getLoginOrBind() {
        return getBaseurl() + LOGIN_OR_BIND;
    }

    /**忘记密码时发送验证*/
    public final String LOGIN_FORGET_CODE = "/api/login/forget_code";
    /**
     * First of three routes used in this order by password recovery per the comments: send code,
     * check it with getLoginForgetCodeCheck, then reset with getLoginResetPassword. Each is a
     * separate request here.
     */
    public String getLoginForgetCode() {
        return getBaseurl() + LOGIN_FORGET_CODE;
    }

    /**忘记密码验证验证码*/
    public final String LOGIN_FORGET_CODE_CHECK = "/api/login/forget_code_check";
    public String getLoginForgetCodeCheck() {
        return getBaseurl() + LOGIN_FORGET_CODE_CHECK;
    }

    /**重置密码*/
    public final String LOGIN_RESET_PASSWORD = "/api/login/reset_password";
    public String getLoginResetPassword() {
        return getBaseurl() + LOGIN_RESET_PASSWORD;
    }

    /**首页内容*/
    public final String INDEX_INDEX = "/api/index/index";
    public String getIndexIndex() {
        return getBaseurl() + INDEX_INDEX;
    }

    /**热门搜索*/
    public final String INDEX_SEARCH_HOT_LIST = "/api/index/search_hot_list";
    public String getIndexSearchHotList() {
        return getBaseurl() + INDEX_SEARCH_HOT_LIST;
    }

    /**笔记列表*/
    public final String INDEX_NOTE_LIST = "/api/index/note_list";
    /**
     * Lives under the index group; the group note list from getGroupNoteIndex uses
     * group_note/index, a different route with a similar comment.
     */
    public String getIndexNoteList() {
        return getBaseurl() + INDEX_NOTE_LIST;
    }

    /**易啊说列表*/
    public final String EAYSA_LISTS = "/api/eaysa/lists";
    public String getEaysaLists() {
        return getBaseurl() + EAYSA_LISTS;
    }

    /**添加易啊说*/
    public final String EAYSA_ADD_EAYSA = "/api/eaysa/add_eaysa";
    public String getEaysaAddEaysa() {
        return getBaseurl() + EAYSA_ADD_EAYSA;
    }

    /**易啊说详情*/
    public final String EAYSA_INFO = "/api/eaysa/info";
    public String getEaysaInfo() {
        return getBaseurl() + EAYSA_INFO;
    }

    /**易啊说评论*/
    public final String EAYSA_COMMENT_SAVE = "/api/eaysa/comment_save";
    public String getEaysaCommentSave() {
        return getBaseurl() + EAYSA_COMMENT_SAVE;
    }

    /**易啊说评论点赞*/
    public final String EAYSA_COMMENT_LIKE = "/api/eaysa/comment_like";
    public String getEaysaCommentLike() {
        return getBaseurl() + EAYSA_COMMENT_LIKE;
    }

    /**易啊说评论列表*/
    public final String EAYSA_COMMENT_LIST = "/api/eaysa/comment_list";
    public String getEaysaCommentList() {
        return getBaseurl() + EAYSA_COMMENT_LIST;
    }


    /**教授课程列表*/
    public final String TEACH_LISTS= "/api/teach/lists";
    public String getTeachLists() {
        return getBaseurl() + TEACH_LISTS;
    }

    /**拼音搜索*/
    public final String GROUP_SHORT_NAME_LIST= "/api/group/short_name_list";
    public String getGroupShortNameList() {
        return getBaseurl() + GROUP_SHORT_NAME_LIST;
    }
    /**个人笔记详情*/
    public final String PERSON_NOTE_INFO= "/api/person/note_info";
    public String getPersonNoteInfo() {
        return getBaseurl() + PERSON_NOTE_INFO;
    }

    /**根据学校专业查找课标签*/
    public final String USER_NOTE_LABLE_SEARCH= "/api/user_note/lable_search";
    public String getUserNoteLableSearch() {
        return getBaseurl() + USER_NOTE_LABLE_SEARCH;
    }

    /**个人笔记保存*/
    public final String USER_NOTE_INFO_SAVE= "/api/user_note/info_save";
    public String getUserNoteInfoSave() {
        return getBaseurl() + USER_NOTE_INFO_SAVE;
    }

    /**教授课程详情*/
    public final String TEACH_INFO= "/api/teach/info";
    public String getTeachInfo() {
        return getBaseurl() + TEACH_INFO;
    }

    /**教授课程评论点赞*/
    public final String TEACH_COMMENT_LIKE= "/api/teach/comment_like";
    public String getTeachCommentLike() {
        return getBaseurl() + TEACH_COMMENT_LIKE;
    }

    /**教授课程评论保存*/
    public final String TEACH_COMMENT_SAVE= "/api/teach/comment_save";
    public String getTeachCommentSave() {
        return getBaseurl() + TEACH_COMMENT_SAVE;
    }

    /**教授课程评论列表*/
    public final String TEACH_COMMENT_LIST= "/api/teach/comment_list";
    public String getTeachCommentList() {
        return getBaseurl() + TEACH_COMMENT_LIST;
    }

    /**搜索*/
    public final String INDEX_SEARCH_LIST= "/api/index/search_list";
    /**
     * Uses index/search_list; the label search from getUserCommonLableSearch goes to
     * user_common/lable_search instead, so the two searches hit different routes.
     */
    public String getIndexSearchList() {
        return getBaseurl() + INDEX_SEARCH_LIST;
    }

    /**学校列表*/
    public final String USER_SCHOOLE_LIST= "/api/user/schoole_list";
    public String getUserSchooleList() {
        return getBaseurl() + USER_SCHOOLE_LIST;
    }
    /**学校选择2*/
    public final String USER_SCHOOLE_BIND_SECEND= "/api/user/schoole_bind_secend";
    /**
     * Second school-binding route, distinct from schoole_bind and from learn_schoole_bind used by
     * getUserLearnSchooleBind.
     */
    public String getUserSchooleBindSecend() {
        return getBaseurl() + USER_SCHOOLE_BIND_SECEND;
    }

    /**笔记收藏*/
    public final String USER_NOTE_ADD_COLLECT= "/api/user_note/add_collect";
    public String getUserNoteAddCollect() {
        return getBaseurl() + USER_NOTE_ADD_COLLECT;
    }
    /**举报*/
    public final String REPORT_INDEX= "/api/report/index";
    public String getReportIndex() {
        return getBaseurl() + REPORT_INDEX;
    }

    /**个人主页*/
    public final String PERSON_INDEX= "/api/person/index";
    public String getPersonIndex() {
        return getBaseurl() + PERSON_INDEX;
    }

    /**个人答疑类型选择保存*/
    public final String USER_LABEL_SAVE= "/api/user/label_save";
    public String getUserLabelSave() {
        return getBaseurl() + USER_LABEL_SAVE;
    }

    /**修改密码*/
    public final String USER_RESET_PSW= "/api/user/reset_psw";
    public String getUserResetPsw() {
        return getBaseurl() + USER_RESET_PSW;
    }

    /**推送设置*/
    public final String USER_NOTICE_SET= "/api/user/notice_set";
    public String getUserNoticeSet() {
        return getBaseurl() + USER_NOTICE_SET;
    }
    /**推送设置保存*/
    public final String USER_NOTICE_SET_SAVE= "/api/user/notice_set_save";
    public String getUserNoticeSetSave() {
        return getBaseurl() + USER_NOTICE_SET_SAVE;
    }

    /**反馈*/
    public final String ADVICE_INDEX= "/api/advice/index";
    public String getAdviceIndex() {
        return getBaseurl() + ADVICE_INDEX;
    }

    /**个人设置*/
    public final String USER_PERSON_DATA= "/api/user/person_data";
    public String getUserPersonData() {
        return getBaseurl() + USER_PERSON_DATA;
    }

    /**发送绑定手机验证码*/
    public final String USER_BIND_MOBILE_CODE= "/api/user/bind_mobile_code";
    /**
     * The mobile binding code goes out under the user group, and the binding itself is saved
     * through getUserBindMobileSave, also under user.
     */
    public String getUserBindMobileCode() {
        return getBaseurl() + USER_BIND_MOBILE_CODE;
    }

    /**绑定手机*/
    public final String USER_BIND_MOBILE_SAVE= "/api/user/bind_mobile_save";
    public String getUserBindMobileSave() {
        return getBaseurl() + USER_BIND_MOBILE_SAVE;
    }

    /**教育信息保存*/
    public final String USER_EDUCATION_INFO_SAVE= "/api/user/education_info_save";
    public String getUserEducationInfoSave() {
        return getBaseurl() + USER_EDUCATION_INFO_SAVE;
    }

    /**发送绑定邮箱验证码*/
    public final String USER_BIND_EMAIL_CODE= "/api/user/bind_email_code";
    public String getUserBindEmailCode() {
        return getBaseurl() + USER_BIND_EMAIL_CODE;
    }
    /**绑定邮箱*/
    public final String LOGIN_BIND_EMAIL= "/api/login/bind_email";
    /**
     * The email binding code is sent through the user group (getUserBindEmailCode) while this
     * binding request goes through the login group.
     */
    public String getLoginBindEmail() {
        return getBaseurl() + LOGIN_BIND_EMAIL;
    }
    /**绑定清除*/
    public final String USER_BIND_CLEAR= "/api/user/bind_clear";
    public String getUserBindClear() {
        return getBaseurl() + USER_BIND_CLEAR;
    }

    /**草稿已删除列表*/
    public final String USER_NOTE_INDEX= "/api/user_note/index";
    public String getUserNoteIndex() {
        return getBaseurl() + USER_NOTE_INDEX;
    }
    /**拟下载列表*/
    public final String USER_NOTE_DOWNLOAD_INDEX= "/api/user_note/download_index";
    public String getUserNoteDownloadIndex() {
        return getBaseurl() + USER_NOTE_DOWNLOAD_INDEX;
    }

    /**草稿操作*/
    public final String USER_NOTE_INFO_SET_SAVE= "/api/user_note/info_set_save";
    public String getUserNoteInfoSetSave() {
        return getBaseurl() + USER_NOTE_INFO_SET_SAVE;
    }

    /**草稿删除*/
    public final String USER_NOTE_INFO_DEL= "/api/user_note/info_del";
    public String getUserNoteInfoDel() {
        return getBaseurl() + USER_NOTE_INFO_DEL;
    }

    /**粉丝与好友列表*/
    public final String PERSON_FANS_LIST= "/api/person/fans_list";
    public String getPersonFansList() {
        return getBaseurl() + PERSON_FANS_LIST;
    }

    /**关注列表*/
    public final String PERSON_FOLLOW_LIST= "/api/person/follow_list";
    public String getPersonFollowList() {
        return getBaseurl() + PERSON_FOLLOW_LIST;
    }

    /**关注取消关注*/
    public final String PERSON_FOLLOW_ADD= "/api/person/follow_add";
    public String getPersonFollowAdd() {
        return getBaseurl() + PERSON_FOLLOW_ADD;
    }

    /**用户搜索*/
    public final String PERSON_USER_SEARCH= "/api/person/user_search";
    public String getPersonUserSearch() {
        return getBaseurl() + PERSON_USER_SEARCH;
    }

    /**个人主页笔记列表*/
    public final String PERSON_NOTE_LIST= "/api/person/note_list";
    public String getPersonNoteList() {
        return getBaseurl() + PERSON_NOTE_LIST;
    }

    /**加入群*/
    public final String GROUP_JOIN= "/api/group/join";
    public String getGroupJoin() {
        return getBaseurl() + GROUP_JOIN;
    }

    /**创建群*/
    public final String GROUP_ADD= "/api/group/add";
    public String getGroupAdd() {
        return getBaseurl() + GROUP_ADD;
    }
    /**群详情*/
    public final String GROUP_INFO= "/api/group/info";
    public String getGroupInfo() {
        return getBaseurl() + GROUP_INFO;
    }

    /**笔记列表*/
    public final String GROUP_NOTE_INDEX= "/api/group_note/index";
    /**
     * Routes to group_note/index, separate from index/note_list behind getIndexNoteList.
     */
    public String getGroupNoteIndex() {
        return getBaseurl() + GROUP_NOTE_INDEX;
    }
    /**笔记详情*/
    public final String GROUP_NOTE_INFO= "/api/group_note/info";
    public String getGroupNoteInfo() {
        return getBaseurl() + GROUP_NOTE_INFO;
    }
    /**笔记添加、修改*/
    public final String GROUP_NOTE_SAVE= "/api/group_note/save";
    public String getGroupNoteSave() {
        return getBaseurl() + GROUP_NOTE_SAVE;
    }
    /**群设置列表*/
    public final String GROUP_SET= "/api/group/group_set";
    public String getGroupSet() {
        return getBaseurl() + GROUP_SET;
    }
    /**群好友列表*/
    public final String GROUP_USER_LIST= "/api/group/user_list";
    public String getGroupUserList() {
        return getBaseurl() + GROUP_USER_LIST;
    }
    /**群公告保存*/
    public final String GROUP_NOTICE_SAVE= "/api/group/notice_save";
    public String getGroupNoticeSave() {
        return getBaseurl() + GROUP_NOTICE_SAVE;
    }
    /**群名称保存*/
    public final String GROUP_NAME_SAVE= "/api/group/group_name_save";
    public String getGroupNameSave() {
        return getBaseurl() + GROUP_NAME_SAVE;
    }
    /**退出群*/
    public final String GROUP_LOGIN_OUT= "/api/group/login_out";
    public String getGroupLoginOut() {
        return getBaseurl() + GROUP_LOGIN_OUT;
    }
    /**群首页*/
    public final String GROUP_INDEX= "/api/group/index";
    public String getGroupIndex() {
        return getBaseurl() + GROUP_INDEX;
    }
    /**通知列表*/
    public final String USER_NOTICE_LIST= "/api/user/notice_list";
    /**
     * notice_list, notice_index from getUserNoticeIndex and push_list from getUserPushList are
     * three different routes.
     */
    public String getUserNoticeList() {
        return getBaseurl() + USER_NOTICE_LIST;
    }
    /**推送列表*/
    public final String USER_PUSH_LIST= "/api/user/push_list";
    public String getUserPushList() {
        return getBaseurl() + USER_PUSH_LIST;
    }
    /**推送阅读*/
    public final String USER_PUSH_READ= "/api/user/push_read";
    public String getUserPushRead() {
        return getBaseurl() + USER_PUSH_READ;
    }
    /**通知阅读*/
    public final String USER_NOTICE_READ= "/api/user/notice_read";
    public String getUserNoticeRead() {
        return getBaseurl() + USER_NOTICE_READ;
    }
    /**笔记搜索易啊说、教授课程*/
    public final String USER_NOTE_EASYA_TEACH_SEACH= "/api/user_note/easya_teach_seach";
    public String getUserNoteEasyaTeachSeach() {
        return getBaseurl() + USER_NOTE_EASYA_TEACH_SEACH;
    }
    /**加入易啊说小组*/
    public final String EAYSA_ADD_GROUP= "/api/eaysa/add_group";
    public String getEaysaAddGroup() {
        return getBaseurl() + EAYSA_ADD_GROUP;
    }
    /**删除教育信息*/
    public final String USER_EDUCATION_DEL= "/api/user/education_del";
    public String getUserEducationDel() {
        return getBaseurl() + USER_EDUCATION_DEL;
    }


    /**统计*/
    public final String STATISTICS_ADD= "/api/statistics/add";
    /**
     * statistics/add; getStatisticsSimpleAdd and getStatisticsShareGroupAdd use their own paths
     * under the same statistics group.
     */
    public String getStatisticsAdd() {
        return getBaseurl() + STATISTICS_ADD;
    }

    /**邀请好友*/
    public final String INVITE_FRIENDS= "/api/user/invite_friends";
    public String getInviteFriends() {
        return getBaseurl() + INVITE_FRIENDS;
    }

    /**版本信息*/
    public final String VERSION_INDEX= "/api/version/index";
    public String getVersionIndex() {
        return getBaseurl() + VERSION_INDEX;
    }
    /**评论保存*/
    public final String EAYSA_COMMENT_SAVE2= "/api/eaysa/comment_save2";
    /**
     * Returns the comment_save2 route, a different path from getEaysaCommentSave, so swapping the
     * two getters changes which server route is called.
     */
    public String getEaysaCommentSave2() {
        return getBaseurl() + EAYSA_COMMENT_SAVE2;
    }
    /**校验手机验证码*/
    public final String USER_CHECK_MOBILE_CODE= "/api/user/check_mobile_code";
    public String getUserCheckMobileCode() {
        return getBaseurl() + USER_CHECK_MOBILE_CODE;
    }


    /**三方信息冲突手机判断*/
    public final String  USER_CONFLICT_MOBILE_BIND= "/api/user/conflict_mobile_bind";
    public String getUserConflictMobileBind() {
        return getBaseurl() + USER_CONFLICT_MOBILE_BIND;
    }

    /**动态广场*/
    public final String DYNAMIC_SQUARE_LIST= "/api/dynamic/square_list";
    public String getDynamicSquareList() {
        return getBaseurl() + DYNAMIC_SQUARE_LIST;
    }

    /**圈子首页*/

    public final String CIRCLE_LISTS= "/api/circle/lists";
    public String getCircleLists() {
        return getBaseurl() + CIRCLE_LISTS;
    }
    /**不感兴趣*/
    public final String DYNAMIC_NO_INTERESTE= "/api/dynamic/no_intereste";
    public String getDynamicNoIntereste() {
        return getBaseurl() + DYNAMIC_NO_INTERESTE;
    }

    /**点赞*/
    public final String DYNAMIC_LIKE_CHOICE= "/api/dynamic/like_choice";
    /**
     * Dynamic likes use dynamic/like_choice; likes inside a circle go through getCircleLikeChoice
     * and circle/like_choice.
     */
    public String getDynamicLikeChoice() {
        return getBaseurl() + DYNAMIC_LIKE_CHOICE;
    }

    /**发布动态*/
    public final String DYNAMIC_ADD= "/api/dynamic/add";
    public String getDynamicAdd() {
        return getBaseurl() + DYNAMIC_ADD;
    }
    /**动态详情*/
    public final String DYNAMIC_INFO= "/api/dynamic/info";
    public String getDynamicInfo() {
        return getBaseurl() + DYNAMIC_INFO;
    }

    /**动态详情评论列表*/
    public final String DYNAMIC_INFO_COMMENT= "/api/dynamic/info_comment";
    public String getDynamicInfoComment() {
        return getBaseurl() + DYNAMIC_INFO_COMMENT;
    }

    /**动态详情评论添加*/
    public final String DYNAMIC_COMMENT_ADD= "/api/dynamic/comment_add";
    public String getDynamicCommentAdd() {
        return getBaseurl() + DYNAMIC_COMMENT_ADD;
    }

    /**动态详情评论回复*/
    public final String DYNAMIC_COMMENT_REPLY_ADD= "/api/dynamic/comment_reply_add";
    public String getDynamicCommentReplyAdd() {
        return getBaseurl() + DYNAMIC_COMMENT_REPLY_ADD;
    }

    /**动态详情不推荐*/

    public final String DYNAMIC_NO_RECOMMEND_ADD = "/api/dynamic/no_recommend_add";
    public String getDynamicNoRecommendAdd() {
        return getBaseurl() + DYNAMIC_NO_RECOMMEND_ADD;
    }
    /**动态详情删除*/

    public final String DYNAMIC_DEL = "/api/dynamic/del";
    public String getDynamicDel() {
        // Deletes a dynamic entry; comments and replies on it have their own delete routes in
        // getDynamicDelComment and getDynamicDelCommentReply.
        return getBaseurl() + DYNAMIC_DEL;
    }

    /**热门标签*/
    public final String USER_COMMON_GET_HOT_LABLE= "/api/user_common/get_hot_lable";
    public String getUserCommonGetHotLable() {
        return getBaseurl() + USER_COMMON_GET_HOT_LABLE;
    }
    /**加入圈子*/

    public final String CIRCLE_JOIN = "/api/circle/circle_join";
    public String getCircleJoin() {
        return getBaseurl() + CIRCLE_JOIN;
    }
    /**退出圈子*/

    public final String CIRCLE_EXIT = "/api/circle/circle_exit";
    public String getCircleExit() {
        return getBaseurl() + CIRCLE_EXIT;
    }

    /**专业列表*/

    public final String CLASS_LISTS = "/api/circle/class_lists";
    public String getClassLists() {
        return getBaseurl() + CLASS_LISTS;
    }
    /**帖子列表*/

    public final String ARTICLE_LISTS = "/api/circle/article_lists";
    public String getArticleLists() {
        return getBaseurl() + ARTICLE_LISTS;
    }
    /**帖子删除*/

    public final String ARTICLE_DEL = "/api/circle/article_del";
    public String getArticleDel() {
        return getBaseurl() + ARTICLE_DEL;
    }

    /**帖子添加*/

    public final String ARTICLE_ADD = "/api/circle/article_add";
    public String getArticleAdd() {
        return getBaseurl() + ARTICLE_ADD;
    }
    /**帖子详情*/

    public final String ARTICLE_INFO = "/api/circle/article_info";
    public String getArticleInfo() {
        return getBaseurl() + ARTICLE_INFO;
    }

    /**帖子详情评论列表*/

    public final String ARTICLE_INFO_COMMENT = "/api/circle/info_comment";
    /**
     * The path is circle/info_comment, so this request stays in the circle group alongside the
     * other article routes.
     */
    public String getArticleInfoComment() {
        return getBaseurl() + ARTICLE_INFO_COMMENT;
    }

    /**投票*/

    public final String VOTE_CHOICE = "/api/circle/vote_choice";
    public String getVoteChoice() {
        return getBaseurl() + VOTE_CHOICE;
    }

    /**评论*/

    public final String CIRCLE_COMMENT_ADD = "/api/circle/comment_add";
    public String getCircleCommentAdd() {
        return getBaseurl() + CIRCLE_COMMENT_ADD;
    }


    /**评论回复*/

    public final String CIRCLE_COMMENT_REPLY_ADD = "/api/circle/comment_reply_add";
    public String getCircleCommentReplyAdd() {
        return getBaseurl() + CIRCLE_COMMENT_REPLY_ADD;
    }

    /**点赞*/

    public final String CIRCLE_LIKE_CHOICE = "/api/circle/like_choice";
    /**
     * Circle likes, routed separately from getDynamicLikeChoice under the dynamic group.
     */
    public String getCircleLikeChoice() {
        return getBaseurl() + CIRCLE_LIKE_CHOICE;
    }


    /**我评论的帖子*/

    public final String USER_ARITCLE_COMMENT_LIST = "/api/circle/user_aritcle_comment_list";
    public String getUserAritcleCommentList() {
        return getBaseurl() + USER_ARITCLE_COMMENT_LIST;
    }
    /**我的帖子列表*/

    public final String USER_ARITCLE_LIST = "/api/circle/user_aritcle_list";
    public String getUserAritcleList() {
        return getBaseurl() + USER_ARITCLE_LIST;
    }

    /**搜索历史*/

    public   String USER_COMMON_LABLE_SEARCH_LISTS = "/api/user_common/lable_search_lists";
    /**
     * USER_COMMON_LABLE_SEARCH_LISTS is not final, so a reassignment on this instance changes what
     * this getter returns; the search route beside it is final.
     */
    public String getUserCommonLableSearchLists() {
        return getBaseurl() + USER_COMMON_LABLE_SEARCH_LISTS;
    }

    /**搜索*/

    public final String USER_COMMON_LABLE_SEARCH = "/api/user_common/lable_search";
    public String getUserCommonLableSearch() {
        return getBaseurl() + USER_COMMON_LABLE_SEARCH;
    }

    /**动态列表*/

    public final String DYNAMIC_LISTS = "/api/dynamic/lists";
    public String getDynamicLists() {
        return getBaseurl() + DYNAMIC_LISTS;
    }
    /**学校搜索*/

    public final String SCHOOL_SEARCH = "/api/index/school_search";
    public String getSchoolSearch() {
        return getBaseurl() + SCHOOL_SEARCH;
    }
    /**美本学校*/

    public final String GET_USA_SCHOOL = "/api/user/get_usa_school";
    public String getGetUsaSchool() {
        return getBaseurl() + GET_USA_SCHOOL;
    }

    /**动态评论列表*/

    public final String DYNAMIC_COMMENT_INDEX = "/api/dynamic/comment_index";
    public String getDynamicCommentIndex() {
        return getBaseurl() + DYNAMIC_COMMENT_INDEX;
    }

    /**圈子评论列表*/

    public final String CIRCLE_COMMENT_INDEX = "/api/circle/comment_index";
    /**
     * Circle comment listing is circle/comment_index; the article detail comment list from
     * getArticleInfoComment is circle/info_comment, a separate route.
     */
    public String getCircleCommentIndex() {
        return getBaseurl() + CIRCLE_COMMENT_INDEX;
    }
    /**敏感词*/

    public final String CHECK_SENSITIVE_WORDS = "/api/user_common/check_sensitive_words";
    public String getCheckSensitiveWords() {
        return getBaseurl() + CHECK_SENSITIVE_WORDS;
    }
    /**其他感兴趣*/

    public final String DYNAMIC_OTHER_INTERESTED= "/api/dynamic/other_interested";
    public String getDynamicOtherInterested() {
        return getBaseurl() + DYNAMIC_OTHER_INTERESTED;
    }

    /**动态删除评论*/

    public final String DYNAMIC_DEL_COMMENT= "/api/dynamic/del_comment";
    public String getDynamicDelComment() {
        return getBaseurl() + DYNAMIC_DEL_COMMENT;
    }

    /**动态删除评论回复*/

    public final String DYNAMIC_DEL_COMMENT_REPLY= "/api/dynamic/del_comment_reply";
    public String getDynamicDelCommentReply() {
        return getBaseurl() + DYNAMIC_DEL_COMMENT_REPLY;
    }
    /**圈子删除评论*/

    public final String CIRCLE_DEL_COMMENT= "/api/circle/del_comment";
    public String getCircleDelComment() {
        return getBaseurl() + CIRCLE_DEL_COMMENT;
    }
    /**圈子删除评论回复*/

    public final String CIRCLE_DEL_COMMENT_REPLY= "/api/circle/del_comment_reply";
    public String getCircleDelCommentReply() {
        return getBaseurl() + CIRCLE_DEL_COMMENT_REPLY;
    }


    /**绑定项目*/

    public final String USER_LEARN_SCHOOLE_BIND= "/api/user/learn_schoole_bind";
    public String getUserLearnSchooleBind() {
        return getBaseurl() + USER_LEARN_SCHOOLE_BIND;
    }
    /**消息删除*/

    public final String USER_NOTICE_DEL= "/api/user/notice_del";
    public String getUserNoticeDel() {
        return getBaseurl() + USER_NOTICE_DEL;
    }
    /**消息删除全部*/

    public final String USER_NOTICE_DEL_ALL= "/api/user/notice_del_all";
    public String getUserNoticeDelAll() {
        return getBaseurl() + USER_NOTICE_DEL_ALL;
    }
    /**消息列表*/

    public final String USER_NOTICE_INDEX= "/api/user/notice_index";
    public String getUserNoticeIndex() {
        return getBaseurl() + USER_NOTICE_INDEX;
    }

    /**用户好友列表*/
    public final String PERSON_FRIEND_LIST= "/api/person/friend_list";
    public String getPersonFriendList() {
        return getBaseurl() + PERSON_FRIEND_LIST;
    }

    /**用户信息*/
    public final String USER_COMMON_GET_USER_INFO= "/api/user_common/get_user_info";
    public String getUserCommonGetUserInfo() {
        return getBaseurl() + USER_COMMON_GET_USER_INFO;
    }

    /**简单统计*/
    public final String STATISTICS_SIMPLE_ADD= "/api/statistics/simple_add";
    public String getStatisticsSimpleAdd() {
        return getBaseurl() + STATISTICS_SIMPLE_ADD;
    }


    /**消息全部读取*/
    public final String USER_NOTICE_READ_ALL= "/api/user/notice_read_all";
    public String getUserNoticeReadAll() {
        return getBaseurl() + USER_NOTICE_READ_ALL;
    }

    /**是否国内*/
    private final String USER_COMMON_IS_DOMESTIC= "/api/user_common/is_domestic";
    /**
     * The path field is private, so this getter is the only way to reach it from outside. Like the
     * others it is joined to the base already chosen from the stored region flag.
     */
    public String getUserCommonIsDomestic() {
        return getBaseurl() + USER_COMMON_IS_DOMESTIC;
    }

    /**获取专业*/
    public final String USER_LEADER_GET_MAJOR= "/api/user_leader/get_major";
    public String getUserLeaderGetMajor() {
        return getBaseurl() + USER_LEADER_GET_MAJOR;
    }


    /**圈子统计保存*/
    public final String STATISTICS_SHARE_GROUP_ADD= "/api/statistics/share_group_add";
    public String getStatisticsShareGroupAdd() {
        return getBaseurl() + STATISTICS_SHARE_GROUP_ADD;
    }

    /**校友归属信息头数据*/
    private final String INDEX_CIRCLE= "/api/index/index_circle";
    /**
     * Private path field again; only this getter exposes it, with the current API base in front.
     */
    public String getIndexCircle() {
        return getBaseurl() + INDEX_CIRCLE;
    }

    /**动态新消息数*/
    private final String DYNAMIC_NEW_NUM= "/api/dynamic/new_num";
    /**
     * Returns the overseas or domestic base plus dynamic/new_num, depending on the base this
     * instance was given.
     */
    public String getDynamicNewNum() {
        return getBaseurl() + DYNAMIC_NEW_NUM;
    }

    /**全部消息已读*/
    public final String PUSH_READ_ALL= "/api/user/push_read_all";
    public String getPushReadAll() {
        return getBaseurl() + PUSH_READ_ALL;
    }

    /**推荐*/
    public final String PersonEasyaNoteList= "/api/person/easya_note_list";
    /**
     * Like every getter here, the result is the current base plus the field's path, here
     * /api/person/easya_note_list.
     */
    public String getPersonEasyaNotelist() {
        return getBaseurl() + PersonEasyaNoteList;
    }

    /**课表选择*/
    public final String SCHOOL_TIMETABLE_BASE_ADD= "/api/school_timetable/base_add";
    public String getSchoolTimetableBaseAdd() {
        return getBaseurl() + SCHOOL_TIMETABLE_BASE_ADD;
    }

    /**课表**/
    public final String SCHOOL_TIMETABLE_TABLE_INFO= "/api/school_timetable/table_info";
    public String getSchoolTimetableTableInfo() {
        return getBaseurl() + SCHOOL_TIMETABLE_TABLE_INFO;
    }

    /**课表**/
    public final String SCHOOL_TIMETABLE_BASE= "/api/school_timetable/base";
    public String getSchoolTimetableBase() {
        return getBaseurl() + SCHOOL_TIMETABLE_BASE;
    }

    /**周次**/
    public final String SCHOOL_TIMETABLE_WEEK= "/api/school_timetable/week";
    public String getSchoolTimetableWeek() {
        return getBaseurl() + SCHOOL_TIMETABLE_WEEK;
    }

    /**添加课表**/
    public final String SCHOOL_TIMETABLE_TABLE_ADD= "/api/school_timetable/table_add";
    public String getSchoolTimetableTableAdd() {
        return getBaseurl() + SCHOOL_TIMETABLE_TABLE_ADD;
    }


    /**编辑课程**/
    public final String SCHOOL_TIMETABLE_TABLE_EDIT= "/api/school_timetable/table_edit";
    public String getSchoolTimetableTableEdit() {
        // The two spaces after the plus are layout only; the result is base plus path like every
        // other getter.
        return getBaseurl() +  SCHOOL_TIMETABLE_TABLE_EDIT;
    }

    /**教授课程加入**/
    public final String EASYA_TEACH_JOIN= "/api/eaysa/easya_teach_join";
    /**
     * Joins under the eaysa group, while getPersonEasyaJoin reaches a different join route under
     * person.
     */
    public String getEasyaTeachJoin() {
        return getBaseurl() +  EASYA_TEACH_JOIN;
    }
    /**教授课程退出**/
    public final String EASYA_TEACH_EXIT= "/api/eaysa/easya_teach_exit";
    public String getEasyaTeachExit() {
        return getBaseurl() +  EASYA_TEACH_EXIT;
    }

    /**课表详情搜索**/
    public final String EASYA_SEARCH= "/api/school_timetable/easya_search";
    /**
     * Resolves under school_timetable, not under the eaysa group used by getEasyaTeachJoin and
     * getEasyaTeachExit, so it travels with the timetable routes.
     */
    public String getEasyaSearch() {
        return getBaseurl() +  EASYA_SEARCH;
    }

    /**课程表**/
    private final String CHAT_TABLE= "/api/school_timetable/chat_table";
    /**
     * Private path field; callers reach it only through this getter, which prefixes the current
     * API base.
     */
    public String getChatTable() {
        return getBaseurl() +  CHAT_TABLE;
    }

    /**课程删除**/
    private final String TABLE_DEL= "/api/school_timetable/table_del";
    /**
     * Private path field exposed only through this getter; on an instance whose base is still
     * empty it returns the bare path.
     */
    public String getTableDel() {
        return getBaseurl() +  TABLE_DEL;
    }

    /**课程表当日教授课程**/
    private final String CHAT_DAY_EASYA= "/api/school_timetable/chat_day_easya";
    /**
     * Private path field under school_timetable, joined to the current base on each call.
     */
    public String getChatDayEasya() {
        return getBaseurl() +  CHAT_DAY_EASYA;
    }


    /**加入教授课程**/
    private final String PERSON_EASYA_JOIN= "/api/person/easya_join";
    /**
     * Private path field under person, distinct from the eaysa join route behind
     * getEasyaTeachJoin.
     */
    public String getPersonEasyaJoin() {
        return getBaseurl() +  PERSON_EASYA_JOIN;
    }

    /**闹钟提醒**/
    private final String TABLE_TIME_REMIND= "/api/school_timetable/table_time_remind";
    /**
     * Private path field under school_timetable; like every getter in this class it reads the base
     * fresh on each call, so it follows any setBaseurl made before it.
     */
    public String getTableTimeRemind() {
        return getBaseurl() +  TABLE_TIME_REMIND;
    }
}
