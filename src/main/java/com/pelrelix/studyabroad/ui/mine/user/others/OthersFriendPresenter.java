/*
 * Presenter with no members of its own, only BasePresenter's attach and detach.
 */
package com.pelrelix.studyabroad.ui.mine.user.others;

import com.pelrelix.studyabroad.base.BasePresenter;

public class OthersFriendPresenter extends BasePresenter<OthersFriendView> {
}
