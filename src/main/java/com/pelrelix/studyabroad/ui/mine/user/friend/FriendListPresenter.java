/*
 * Links FriendListFragment to FriendListModel. Each method returns early when no view is attached,
 * starts a model call and turns its callbacks into view calls. Every callback checks
 * isViewAttached again, because the reply can arrive after the fragment has detached in onDestroy.
 * A reply whose isSuccess is false is handled like a failed call, using the server's msg where one
 * is shown.
 */
package com.pelrelix.studyabroad.ui.mine.user.friend;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.person.FriendListRep;
import com.pelrelix.studyabroad.data.person.FriendListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class FriendListPresenter extends BasePresenter<FriendListView> {

    /**
     * The empty layout is passed in so the first-page load can drive it directly: it is hidden on
     * success and set to the no-network status otherwise.
     */
    public void getData(FriendListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        FriendListModel.getData(req, new MvpCallback<FriendListRep>() {
            @Override
            public void onSuccess(FriendListRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    // The layout is hidden before showData runs, so showData can then set the
                    // no-data status for an empty page without it being hidden again.
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A server-side failure shows the reply's msg in the no-network state; the
                    // retry listener set by the fragment reloads page 1.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // A transport error sets the no-network status without setting a message.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Load-more problems show a toast or showErr and end the load-more, so rows already on screen
     * stay in place.
     */
    public void getMoreData(FriendListReq req) {
        if (!isViewAttached()) {
            return;
        }
        FriendListModel.getData(req, new MvpCallback<FriendListRep>() {
            @Override
            public void onSuccess(FriendListRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    getView().showMoreData(rep);
                } else {
                    getView().showToast(rep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onFollowAdd(FollowAddReq req, final int pos) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before the call, and each of onSuccess, onFailure and onError hides it
        // before doing anything else.
        getView().showLoading();
        FriendListModel.onFollowAdd(req, new MvpCallback<FollowAddRep>() {
            @Override
            public void onSuccess(FollowAddRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // pos is the adapter position captured at tap time; the view uses it to find
                    // the row's usopenid.
                    getView().onFollowAddSuccess(rep, pos);
                } else {
                    // A rejected follow only shows the msg; the list is not reloaded, so the
                    // button keeps its old icon.
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
