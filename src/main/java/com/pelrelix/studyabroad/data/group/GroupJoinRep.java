/*
 * Declares no members of its own; everything comes from RepCode.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

public class GroupJoinRep extends RepCode {
}
