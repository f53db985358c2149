/*
 * Contract the link presenter uses to deliver a loaded string to the fragment.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.link;

import com.pelrelix.studyabroad.base.BaseView;

public interface InvitationLinkView extends BaseView {

    void showData(String data);
}
