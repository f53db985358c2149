package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to saving a note: only code and msg (a sensitive-word refusal says which words).
 */
public class NoteAddRep extends RepCode {
}
