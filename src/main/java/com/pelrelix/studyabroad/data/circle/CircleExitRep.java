/*
 * Adds no members, so it holds only RepCode's contents.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.RepCode;

public class CircleExitRep extends RepCode {
}
