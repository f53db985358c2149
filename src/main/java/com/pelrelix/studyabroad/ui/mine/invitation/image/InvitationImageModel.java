/*
 * Static data source that the presenter calls with a name and a result callback.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.image;

import com.pelrelix.studyabroad.base.MvpCallback;

public class InvitationImageModel {

    public static void getData(String name, MvpCallback<String> callback){

    }
}
