/*
 * Static data source that the link presenter calls with a name and a callback.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.link;

import com.pelrelix.studyabroad.base.MvpCallback;

public class InvitationLinkModel {

    public static void getData(String name, MvpCallback<String> callback){

    }
}
