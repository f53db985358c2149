package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to changing a note's settings: only code and msg.
 */
public class UserNoteInfoSetSaveRep extends RepCode {
}
