package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a profile save: only code and msg (a sensitive-word refusal says which words).
 */
public class PersonDataSaveRep extends RepCode {
}
