package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 回复评论
 */
public class EasyaCommentSave2Rep extends RepCode{
}
