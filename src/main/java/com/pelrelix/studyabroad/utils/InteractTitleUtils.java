/*
 * Builds push and notice titles by appending a Chinese action phrase to a name, picked from a type
 * string and, for "comment" and "good", from a content-type string. The two getTitle overloads
 * share the same type-to-phrase mapping: one reads the name, type and content type from a notice
 * list bean, the other takes them as arguments and substitutes a default name when none is given.
 * isInteractPush accepts exactly the seven types those builders map.
 */
package com.pelrelix.studyabroad.utils;

import com.pelrelix.studyabroad.data.user.UserNoticeListRep;

/**
 * 推送标题拼装
 */
public class InteractTitleUtils {
    /**
     * An unrecognised type returns the nickname alone. Type must be non-null because equals is
     * called on it, and content type is only read for "comment" and "good", so it must be non-null
     * in those two cases. Example: type "good" with content type "note" gives nick + " 收藏了你", and
     * any other content type gives " 点赞了你".
     */
    public static String getTitle(UserNoticeListRep.DataBean.ListBean bean){
        String title = bean.getNick_name();

        if (bean.getType().equals("fans")){
            title = bean.getNick_name() + " 关注了你";
        } else if (bean.getType().equals("comment")) {
            if (bean.getContent_type().equals("circle_article_comment")){
                title = bean.getNick_name() + " 评论了你的帖子";
            } else if (bean.getContent_type().equals("dynamic_comment")){
                title = bean.getNick_name() + " 评论了你的动态";
            } else {
                title = bean.getNick_name() + " 评论了你";
            }
        } else if (bean.getType().equals("reply")) {
            title = bean.getNick_name() + " 回复了你";
        } else if (bean.getType().equals("good")) {
            if (bean.getContent_type().equals("note")){
                title = bean.getNick_name() + " 收藏了你";
            }else {
                title = bean.getNick_name() + " 点赞了你";
            }
        } else if (bean.getType().equals("forward")) {
            title = bean.getNick_name() + " 转发了你";
        } else if (bean.getType().equals("at")) {
            title = bean.getNick_name() + " @了你";
        } else if (bean.getType().equals("notice")) {
            title = bean.getNick_name() + " 通知了你";
        }
        return title;
    }

    /**
     * The seven accepted strings match the getTitle branches one for one, so true means getTitle
     * will append a phrase. A null type throws.
     */
    public static boolean isInteractPush(String type){
        if(type.equals("fans")  || type.equals("comment")
                ||type.equals("reply") || type.equals("good")
                || type.equals("forward") || type.equals("at")
                || type.equals("notice")){
            return true;
        }
        return false;
    }

    public static String getTitle(String title,String type,String content_type){
        // A null or empty name falls back to the fixed app name, so the result never starts with a
        // bare action phrase.
        if (title == null || title.isEmpty())
            title = "留学酱";
        if (type.equals("fans")){
            title = title + " 关注了你";
        } else if (type.equals("comment")) {
            if (content_type.equals("circle_article_comment")){
                title = title + " 评论了你的帖子";
            } else if (content_type.equals("dynamic_comment")){
                title = title + " 评论了你的动态";
            }else {
                title = title + " 评论了你";
            }
        } else if (type.equals("reply")) {
            title = title + " 回复了你";
        } else if (type.equals("good")) {
            if (content_type.equals("note")){
                title = title + " 收藏了你";
            }else {
                title = title + " 点赞了你";
            }
        } else if (type.equals("forward")) {
             title = title + " 转发了你";
        } else if (type.equals("at")) {
            title = title + " @了你";
        } else if (type.equals("notice")) {
            title = title + " 通知了你";
        }
        return title;
    }
}
