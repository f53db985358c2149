/*
 * Declares no members, so it is RepCode under its own type name.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.RepCode;

public class NoInteresteRep extends RepCode {

}
