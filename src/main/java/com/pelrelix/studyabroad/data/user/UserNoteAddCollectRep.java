package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a collect toggle: only code and msg.
 */
public class UserNoteAddCollectRep extends RepCode {
}
