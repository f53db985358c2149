package com.pelrelix.studyabroad.ui.mine.user;

import com.pelrelix.studyabroad.base.BasePresenter;

/**
 * The friend lists load in their own fragments; the host screen sends no request.
 */
public class FriendPresenter extends BasePresenter<FriendView> {
}
