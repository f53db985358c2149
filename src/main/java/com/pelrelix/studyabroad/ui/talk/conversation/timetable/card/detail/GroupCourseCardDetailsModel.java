package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card.detail;

/**
 * Model类
 *
 */
public class GroupCourseCardDetailsModel {
}
