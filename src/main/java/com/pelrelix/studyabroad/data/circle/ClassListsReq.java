/*
 * Adds no members, so it sends only what ReqCode defines.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class ClassListsReq extends ReqCode {
}
