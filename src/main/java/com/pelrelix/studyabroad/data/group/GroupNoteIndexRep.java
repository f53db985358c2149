package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 群笔记列表. Callers read only the RepCode fields.
 */
public class GroupNoteIndexRep extends RepCode {
}
