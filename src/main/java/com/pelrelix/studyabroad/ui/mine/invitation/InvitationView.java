/*
 * The presenter calls this contract with a successful response, on the main thread.
 */
package com.pelrelix.studyabroad.ui.mine.invitation;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.InviteFriendsRep;

public interface InvitationView extends BaseView {
    void onShowData(InviteFriendsRep result);
}
