package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to saving an education entry: only code and msg.
 */
public class EducationInfoSaveRep extends RepCode {
}
