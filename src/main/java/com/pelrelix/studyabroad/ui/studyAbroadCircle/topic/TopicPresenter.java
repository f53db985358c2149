/*
 * Drives the topic list screen. It fetches the first page and later pages of topics, and sends
 * report, like-toggle and delete requests, passing each result to the attached TopicView. Every
 * public method and every callback first checks isViewAttached, so a reply that arrives after the
 * view is detached is dropped. The first-page load also updates an EmptyLayout passed in by the
 * caller, while paging reports problems only through toasts. Report, like and delete show a
 * loading indicator before the request and hide it in onSuccess, onFailure and onError; onComplete
 * does nothing in every callback.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.usercommon.LableSearchListsRep;
import com.pelrelix.studyabroad.data.usercommon.LableSearchListsReq;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoModel;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class TopicPresenter extends BasePresenter<TopicView>{

    public TopicPresenter() {
    }

    /**
     * 获取话题列表
     * @param req
     */
    public void getData(LableSearchListsReq req, EmptyLayout emptyLayout){
        // Returns before any request is sent when no view is attached. The callbacks check again
        // because the view can detach while the request is running.
        if(!isViewAttached()){
            return;
        }

        TopicModel.getData(req,new MvpCallback<LableSearchListsRep>() {
            @Override
            public void onSuccess(LableSearchListsRep rep) {
                if(!isViewAttached()){
                    return;
                }
                // A reply that arrives but reports failure is treated like a transport failure.
                // The server message goes into the empty layout with the no-network status, and
                // the view is told the load failed.
                if(rep.isSuccess()){
                    emptyLayout.hide();
                    getView().showData(rep);
                }else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String error) {
                if(!isViewAttached()){
                    return;
                }
                emptyLayout.setEmptyMessage(error);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // onError carries no message, so only the status is set here. The empty layout
                // keeps whatever message it already had.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取更多的话题列表
     * @param req
     */
    public void getMoreData(LableSearchListsReq req){
        if(!isViewAttached()){
            return;
        }

        // Used for paging: this never touches the empty layout, so rows already shown stay visible
        // and errors appear only as toasts and end the load-more.
        TopicModel.getData(req,new MvpCallback<LableSearchListsRep>() {
            @Override
            public void onSuccess(LableSearchListsRep rep) {
                if(!isViewAttached()){
                    return;
                }
                if(rep.isSuccess()){
                    getView().showMoreData(rep);
                }else {
                    getView().showToast(rep.getMsg());
                    // showMoreDataFailed follows the toast so the view can end its load-more
                    // state. The rows already on screen are not touched.
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String error) {
                if(!isViewAttached()){
                    return;
                }
                getView().showToast(error);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // No message is available on this path, so the view's generic showErr is used
                // instead of a toast.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 举报
     */
    public void onReport(ReportIndexReq req) {
        if(!isViewAttached()){
            return;
        }
        // The loading indicator is shown before the request and hidden as the first step of each
        // callback that runs, before any success or error output.
        getView().showLoading();

        NoteInfoModel.onReport(req, new MvpCallback<ReportIndexRep>() {
            @Override
            public void onSuccess(ReportIndexRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if(rep.isSuccess()){
                    getView().showReportSuccess(rep);
                }else {
                    getView().showToast(rep.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(error);
            }

            @Override
            public void onError() {
                // For a report, onError only hides the loading indicator and shows nothing else.
                // The like and delete flows call showErr on the same path.
                if (!isViewAttached()) return;
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 点赞、取消点赞
     */
    public void onLikeChoice(LikeChoiceReq req, final int position){

        // position is not checked here. It is passed unchanged to showSuccess, so the view can
        // update the row the like toggle was sent for.
        if(!isViewAttached()){
            return;
        }
        getView().showLoading();

        DiscoverModel.onLikeChoice(req, new MvpCallback<LikeChoiceRep>() {
            @Override
            public void onSuccess(LikeChoiceRep rep) {
                if(!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                if(rep.isSuccess()){
                    getView().showSuccess(rep,position);
                }else {
                    getView().showToast(rep.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                if(!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(error);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除动态
     */
    public void onDynamicDel(DynamicDelReq req, final int position) {
        if(!isViewAttached()){
            return;
        }
        getView().showLoading();

        // Uses DiscoverModel's delete request. On success the view gets the same position that was
        // passed in, so it must still map that position to the deleted item.
        DiscoverModel.onDynamicDel(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if(!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                if(rep.isSuccess()){
                    getView().showDelSuccess(rep,position);
                }else {
                    getView().showToast(rep.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                if(!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(error);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
