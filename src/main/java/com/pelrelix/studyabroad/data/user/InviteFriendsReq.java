/*
 * An empty ReqCode subclass, set apart from sibling requests by type alone.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class InviteFriendsReq extends ReqCode {

}
