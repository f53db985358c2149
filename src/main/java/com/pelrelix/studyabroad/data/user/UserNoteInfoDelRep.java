package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to deleting a note: only code and msg.
 */
public class UserNoteInfoDelRep extends RepCode {
}
