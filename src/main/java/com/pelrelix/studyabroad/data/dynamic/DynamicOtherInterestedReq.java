/*
 * Declares no members, so it sends only what ReqCode carries.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class DynamicOtherInterestedReq extends ReqCode {

}
