/*
 * Adds two screen callbacks to BaseView: one delivers person index data and the other reports a
 * completed save.
 */
package com.pelrelix.studyabroad.ui.register.invitationCode;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;

public interface InvitationCodeView extends BaseView {
    void showData(PersonIndexRep rep);

    void onPersonDataSaveSuccess();
}
