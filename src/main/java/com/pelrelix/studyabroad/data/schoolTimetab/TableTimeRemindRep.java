package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 修改课程提醒时间
 */
public class TableTimeRemindRep extends RepCode {
}
