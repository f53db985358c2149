package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 专业列表. Callers read only the RepCode fields.
 */
public class ClassListsRep extends RepCode {
}
