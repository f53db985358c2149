package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 课表删除
 */
public class TableDelRep extends RepCode {
}
