/*
 * Adds no members; its payload is whatever ReqCode itself holds.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class UserLeaderGetMajorReq extends ReqCode {

}
