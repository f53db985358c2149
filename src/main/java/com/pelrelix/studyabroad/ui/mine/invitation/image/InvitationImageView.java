/*
 * Contract the presenter uses to deliver a loaded string to the fragment.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.image;

import com.pelrelix.studyabroad.base.BaseView;

public interface InvitationImageView extends BaseView {

    void showData(String data);
}
