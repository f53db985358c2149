/*
 * Presenter for the discover feed. Each public method first checks that a DiscoverView is
 * attached, then sends one request through DiscoverModel, FollowListModel or NoteInfoModel with an
 * anonymous MvpCallback, and routes the answer back to the view. Every callback checks
 * isViewAttached again, because the response arrives later and the screen may have been detached
 * by then. A response whose isSuccess() is false has its getMsg() shown to the user; onFailure
 * passes its message on and onError mostly falls back to showErr. Row actions carry the list
 * position, and sometimes the InterestedAdapter, through unchanged so the view knows which item
 * the result belongs to.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.dynamic.NewNumRep;
import com.pelrelix.studyabroad.data.dynamic.NewNumReq;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteReq;
import com.pelrelix.studyabroad.data.dynamic.NoRecommendAddReq;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.dynamic.SquareListReq;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoModel;
import com.pelrelix.studyabroad.ui.mine.user.follow.FollowListModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Declares no fields of its own; the view reference and the attach check come from BasePresenter,
 * and any callback here may run after the view is gone.
 */
public class DiscoverPresenter extends BasePresenter<DiscoverView> {

    //信息流获取
    public void getData(SquareListReq squareListReq, EmptyLayout emptyLayout) {
        // Returning here means no request is sent at all while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        DiscoverModel.getData(squareListReq, new MvpCallback<SquareListRep>() {
            @Override
            public void onSuccess(SquareListRep squareListRep) {
                // The view may have been detached while the request was in flight, and getView()
                // must not be used then.
                if (!isViewAttached()) {
                    return;
                }
                // When isSuccess() is false the server did answer. Its msg becomes the
                // empty-layout text, and the no-network status is reused for this case as well.
                if (squareListRep.isSuccess()) {
                    // Hiding the placeholder before showData lets the loaded list show through.
                    emptyLayout.hide();
                    getView().showData(squareListRep);
                } else {
                    emptyLayout.setEmptyMessage(squareListRep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(message);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // No message is set on this path, so any message set earlier on the layout is left
                // as it was.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //信息流加载更多
    public void getMoreData(SquareListReq squareListReq) {
        // Paging load. Unlike getData, failures only raise a toast and end the load-more, so the
        // items already shown stay on screen.
        if (!isViewAttached()) {
            return;
        }
        // This is the same DiscoverModel.getData request as the first page; which page is fetched
        // depends only on what the caller put in squareListReq.
        DiscoverModel.getData(squareListReq, new MvpCallback<SquareListRep>() {
            @Override
            public void onSuccess(SquareListRep squareListRep) {
                if (!isViewAttached()) {
                    return;
                }
                if (squareListRep.isSuccess()) {
                    // The result goes to showMoreData rather than showData, so the view handles
                    // the first page and later pages separately.
                    getView().showMoreData(squareListRep);
                } else {
                    getView().showToast(squareListRep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(message);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // showMoreDataFailed is called on every failure path, so the view can always end
                // its load-more state.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends a NoInteresteReq for an entry in the interested list. The adapter and position are
     * passed to showNoIntereste untouched, so the view can change that row. No loading indicator
     * is shown, and a failure only produces a toast or showErr.
     */
    public void OnNoIereste(NoInteresteReq req, InterestedAdapter adapter,int position){
        if (!isViewAttached()) {
            return;
        }
        DiscoverModel.OnNoIereste(req, new MvpCallback<NoInteresteRep>() {
            @Override
            public void onSuccess(NoInteresteRep data) {
                if (!isViewAttached()) {
                    return;
                }
                if(data.isSuccess()){
                    getView().showNoIntereste(data,adapter,position);

                }else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
/**
 * Reuses FollowListModel's follow request. The loading indicator is opened before the call and is
 * hidden first in every callback, before any result or toast.
 */
public void onFollowAdd(FollowAddReq req, InterestedAdapter adapter, int position) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        FollowListModel.onFollowAdd(req, new MvpCallback<FollowAddRep>() {
            @Override
            public void onSuccess(FollowAddRep data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // On success the view gets the adapter and position, so it can refresh that card's
                // follow button.
                if (data.isSuccess())
                    getView().onFollowAddSuccess(data,adapter,position);
                else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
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
    /**
     * Sends a LikeChoiceReq and reports a success through showSuccess together with the row
     * position.
     */
    public void onLikeChoice(LikeChoiceReq req, int position){
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DiscoverModel.onLikeChoice(req, new MvpCallback<LikeChoiceRep>() {
            @Override
            public void onSuccess(LikeChoiceRep data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if(data.isSuccess()){
                    // Overload resolution picks showSuccess(LikeChoiceRep, int) because data is
                    // declared as LikeChoiceRep; onNoRecommend reaches the RepCode overload the
                    // same way.
                    getView().showSuccess(data,position);
                }else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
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
    /**
     * Sends a report through NoteInfoModel's request. The result carries no position, so the view
     * reacts only through showReportSuccess.
     */
    public void onReport(ReportIndexReq req){
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        NoteInfoModel.onReport(req, new MvpCallback<ReportIndexRep>() {
            @Override
            public void onSuccess(ReportIndexRep data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if(data.isSuccess()){
                    getView().showReportSuccess(data);
                }else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // onError only closes the loading indicator here.
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends a NoRecommendAddReq. The response is a plain RepCode, so a success goes to
     * showSuccess(RepCode, int) along with the position.
     */
    public void onNoRecommend(NoRecommendAddReq req,int position){
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DiscoverModel.onNoRecommend(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if(data.isSuccess()){
                    getView().showSuccess(data,position);
                }else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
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
    /**
     * Sends a DynamicDelReq. On success the position goes to showDelSuccess, so the view knows
     * which row the deletion applies to.
     */
    public void onDynamicDel(DynamicDelReq req,int position){
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DiscoverModel.onDynamicDel(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if(data.isSuccess()){
                    getView().showDelSuccess(data,position);
                }else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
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
    /**
     * Starts the request without calling showLoading, unlike the row actions; the callbacks still
     * call hideLoading before reporting the result.
     */
    public void onNewNum(NewNumReq req){
        if (!isViewAttached()) {
            return;
        }
        DiscoverModel.onNewNum(req, new MvpCallback<NewNumRep>() {
            @Override
            public void onSuccess(NewNumRep data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if(data.isSuccess()){
                    getView().showNewNum(data);
                }else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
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
    /**
     * Requests a DynamicOtherInterestedRep and, on success, hands it to showOtherInterested
     * together with the position that was passed in.
     */
    public void onOtherInterested(DynamicOtherInterestedReq req,int position){
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DiscoverModel.onOtherInterested(req, new MvpCallback<DynamicOtherInterestedRep>() {
            @Override
            public void onSuccess(DynamicOtherInterestedRep data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if(data.isSuccess()){
                    getView().showOtherInterested(data,position);
                }else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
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
