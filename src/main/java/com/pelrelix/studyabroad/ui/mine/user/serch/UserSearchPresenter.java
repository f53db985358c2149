/*
 * Drives the user search screen. It runs a first-page search and further pages, follows a user,
 * loads a suggested-interest list and marks an item as not of interest, then reports each outcome
 * to the attached UserSearchView. Each public method returns at once when no view is attached.
 * Every callback that calls the view checks again, because the view may detach while the request
 * is in flight. First-page and suggestion failures show through the EmptyLayout the caller passes
 * in. Paging, follow and not-interested failures use toasts or showErr instead, so content already
 * on screen stays.
 */
package com.pelrelix.studyabroad.ui.mine.user.serch;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedReq;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteReq;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.person.UserSearchRep;
import com.pelrelix.studyabroad.data.person.UserSearchReq;
import com.pelrelix.studyabroad.ui.mine.user.follow.FollowListModel;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class UserSearchPresenter extends BasePresenter<UserSearchView> {
    /**
     * Loads the first page. The keyword is read back from the request, so the view receives the
     * term these results belong to.
     */
    public void getData(UserSearchReq req, EmptyLayout emptyLayout){
        if (!isViewAttached())
            return;
        UserSearchModel.getData(req, new MvpCallback<UserSearchRep>() {
            @Override
            public void onSuccess(UserSearchRep data) {
                if (!isViewAttached())
                    return;
                // The reply's own success flag decides the branch. A reply that arrives but
                // reports failure is shown like a network failure, with the server's message in
                // the empty layout and the no-network status.
                if(data.isSuccess()){
                    emptyLayout.hide();
                    getView().showData(req.getKeyword(), data);
                }else {
                    emptyLayout.setEmptyMessage(data.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
                // A failure that carries a message shows it. onError below sets only the status,
                // since it has no message.
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Loads a further page. Failures show a toast or showErr instead of the empty layout and end the
     * load-more, so rows already shown stay on screen.
     */
    public void getMoreData(UserSearchReq data){
        if (!isViewAttached())
            return;
        UserSearchModel.getData(data, new MvpCallback<UserSearchRep>() {
            @Override
            public void onSuccess(UserSearchRep data) {
                if (!isViewAttached())
                    return;
                if(data.isSuccess()){
                    getView().showMoreData(data);
                }else {
                    getView().showToast(data.getMsg());
                    getView().showMoreDataFailed();
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
                getView().showToast(msg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });


    }


    /**
     * Follows a user from the result list. It passes false as the view's isOnClick flag, together
     * with the row position the reply belongs to.
     */
    public void onFollowAdd(FollowAddReq data,int pos){
        if (!isViewAttached())
            return;
        // While the view is attached, showLoading is matched by hideLoading on success, failure
        // and error, so the indicator is cleared whatever the outcome.
        getView().showLoading();
        FollowListModel.onFollowAdd(data, new MvpCallback<FollowAddRep>() {
            @Override
            public void onSuccess(FollowAddRep data) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                // When the reply's success flag is false, only the server message is shown and
                // onFollowAddSuccess is not called.
                if (data.isSuccess()){
                    getView().onFollowAddSuccess(data,false,pos);
                }else {
                    getView().showToast(data.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Same flow as the two-argument overload, except the caller's interest value is passed through
     * as isOnClick.
     */
    public void onFollowAdd(FollowAddReq data,boolean interest,int pos){
        if (!isViewAttached())
            return;
        getView().showLoading();
        FollowListModel.onFollowAdd(data, new MvpCallback<FollowAddRep>() {
            @Override
            public void onSuccess(FollowAddRep data) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                if (data.isSuccess()){
                    getView().onFollowAddSuccess(data,interest,pos);
                }else {
                    getView().showToast(data.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Loads the suggested-interest list. The empty layout is hidden for any reply that arrives,
     * even one with a failure flag; such a reply then only shows a toast.
     */
    public void onOtherInterested(DynamicOtherInterestedReq data, EmptyLayout emptyLayout){
        if (!isViewAttached())
            return;
        DiscoverModel.onOtherInterested(data, new MvpCallback<DynamicOtherInterestedRep>() {
            @Override
            public void onSuccess(DynamicOtherInterestedRep data) {
                if (!isViewAttached())
                    return;
                emptyLayout.hide();
                if (data.isSuccess()){
                    getView().showOtherInterested(data);
                }else {
                    getView().showToast(data.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
                // A transport failure puts the empty layout into the no-network status with the
                // message. No view method is called here.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                emptyLayout.setEmptyMessage(msg);
            }

            @Override
            public void onError() {

                // Only the empty layout is touched here; the view is not called.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends a not-interested request for one item. The position is carried through the callback
     * unchanged, so the view knows which row the reply belongs to.
     */
    public void OnNoIereste(NoInteresteReq data,int position){
        if (!isViewAttached())
            return;
        DiscoverModel.OnNoIereste(data, new MvpCallback<NoInteresteRep>() {
            @Override
            public void onSuccess(NoInteresteRep data) {
                if (!isViewAttached())
                    return;
                if (data.isSuccess()){
                    getView().showNoIntereste(data,position);
                }else {
                    getView().showToast(data.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
