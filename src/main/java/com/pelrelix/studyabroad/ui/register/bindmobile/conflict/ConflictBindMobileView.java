/*
 * Callbacks the presenter makes on the activity, one after a code request succeeds and one after
 * binding succeeds.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.conflict;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.CheckMobileCodeRep;
import com.pelrelix.studyabroad.data.user.ConflictMobileBindRep;

public interface ConflictBindMobileView extends BaseView {
    void onGetCodeSuccess(CheckMobileCodeRep rep);

    void onBindSuccess(ConflictMobileBindRep rep);
}
