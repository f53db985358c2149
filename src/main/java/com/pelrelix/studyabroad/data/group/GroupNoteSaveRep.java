package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 群笔记添加、修改. Adds nothing to RepCode.
 */
public class GroupNoteSaveRep extends RepCode {
}
