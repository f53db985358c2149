package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 教授课程评论保存. Adds nothing to RepCode.
 */
public class TeachCommentSaveRep extends RepCode {
}
