package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 退出群. Adds nothing to RepCode.
 */
public class GroupLoginOutRep extends RepCode {
}
