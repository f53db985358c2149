package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 群笔记列表. Sends only the ReqCode fields.
 */
public class GroupNoteIndexReq extends ReqCode {
}
