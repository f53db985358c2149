/*
 * Drives the personal feed screen by checking that a MineDynamicView is attached, handing each
 * request to a model and routing the reply back to the view. The models used are MineDynamicModel,
 * FollowListModel and NoteInfoModel, and some methods show a loading indicator first. Replies
 * arrive later, when the view may already be detached, so every callback repeats the
 * isViewAttached check before touching the view. A reply whose isSuccess() is true goes to the
 * matching show method, while a false one mostly becomes a toast of its getMsg() text. Adapters
 * and row positions passed in are not read here, only carried through so the view can update the
 * affected item.
 */
package com.pelrelix.studyabroad.ui.mine.dynamic;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicListsRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicListsReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteReq;
import com.pelrelix.studyabroad.data.dynamic.NoRecommendAddReq;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoModel;
import com.pelrelix.studyabroad.ui.mine.user.follow.FollowListModel;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.InterestedAdapter;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Keeps no fields of its own; the attached view comes from BasePresenter through isViewAttached
 * and getView.
 */
public class MineDynamicPresenter extends BasePresenter<MineDynamicView> {

    /**
     * 列表数据请求
     * @param req
     * @param emptyLayouty
     */
    public void getData(DynamicListsReq req, EmptyLayout emptyLayouty){
        // Checked before sending, so no request starts when no screen could show its result.
        if (!isViewAttached()) {
            return ;
        }
        // The first page owns the EmptyLayout passed in: success hides it, while every failure
        // path leaves it in the no-network status.
        MineDynamicModel.getData(req,new MvpCallback<DynamicListsRep>() {
            @Override
            public void onSuccess(DynamicListsRep rep) {
                if (!isViewAttached()) {
                    return ;
                }
                // A false isSuccess() means the server answered but refused, and its message
                // becomes the empty layout's text so the user sees the reason.
                if (rep.isSuccess()){
                    emptyLayouty.hide();
                    getView().showData(rep);
                }else {
                    emptyLayouty.setEmptyMessage(rep.getMsg());
                    emptyLayouty.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    // showDataFailed lets the view end its refresh state whatever the failure
                    // cause.
                    getView().showDataFailed();
                }

            }

            @Override
            public void onFailure(String msg) {
                // onFailure carries a message string; MineDynamicModel only ever calls onSuccess
                // or onError, so this branch is not reached through it.
                if (!isViewAttached()) {
                    return ;
                }
                emptyLayouty.setEmptyMessage(msg);
                emptyLayouty.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return ;
                }
                // Only the layout's status is set, so the empty layout keeps whatever message it
                // showed before.
                emptyLayouty.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 更多数据请求
     * @param req
     */
    public void getMoreData(DynamicListsReq req){
        // Takes no EmptyLayout, because this request only adds to a list that is already on
        // screen.
        if (!isViewAttached()) {
            return ;
        }
        // Unlike getData, a failure here shows a toast or showErr and ends the load-more, never
        // switching to the empty layout, so items already loaded stay visible.
        MineDynamicModel.getData(req,new MvpCallback<DynamicListsRep>() {
            @Override
            public void onSuccess(DynamicListsRep rep) {
                if (!isViewAttached()) {
                    return ;
                }
                // A successful page is passed whole to showMoreData; adding it to the list is the
                // view's job.
                if (rep.isSuccess()){
                    getView().showMoreData(rep);
                }else {
                    getView().showToast( rep.getMsg());
                    getView().showMoreDataFailed();
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().showToast(msg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return ;
                }
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 不感兴趣
     * @param req
     * @param adapter
     * @param position
     */
    public void OnNoIereste(NoInteresteReq req, InterestedAdapter adapter, int position){
        // No loading indicator is shown for this request, so none of its callbacks calls
        // hideLoading.
        if (!isViewAttached()) {
            return ;
        }
        MineDynamicModel.OnNoIereste(req,new MvpCallback<NoInteresteRep>() {
            @Override
            public void onSuccess(NoInteresteRep rep) {
                if (!isViewAttached()) {
                    return ;
                }
                if (rep.isSuccess()){
                    // The adapter and position are handed back unchanged so the view can act on
                    // that row of the adapter it came from.
                    getView().showNoIntereste(rep,adapter,position);
                }else {
                    getView().showToast(rep.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return ;
                }
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 关注
     * @param followAddReq
     * @param adapter
     * @param position
     */
    public void onFollowAdd(FollowAddReq followAddReq, InterestedAdapter adapter, int position){
        if (!isViewAttached()) {
            return ;
        }
        // Shown before the request; every callback path below calls hideLoading before anything
        // else, unless the view has detached.
        getView().showLoading();
        // Following goes through FollowListModel rather than MineDynamicModel, and its reply is a
        // FollowAddRep.
        FollowListModel.onFollowAdd(followAddReq,new MvpCallback<FollowAddRep>() {
            @Override
            public void onSuccess(FollowAddRep rep) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                if (rep.isSuccess()){
                    getView().onFollowAddSuccess(rep,adapter,position);
                }else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return ;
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
     * 喜欢
     * @param req
     * @param position
     */
    public void onLikeChoice(LikeChoiceReq req, int position){
        if (!isViewAttached()) {
            return ;
        }
        getView().showLoading();
        // The position is captured by the callback and used only once the reply says isSuccess().
        MineDynamicModel.onLikeChoice(req,new MvpCallback<LikeChoiceRep>() {
            @Override
            public void onSuccess(LikeChoiceRep rep) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                if (rep.isSuccess()){
                    // Like and block both call showSuccess, and Java picks the overload from the
                    // reply's static type: here LikeChoiceRep, so liking the item at position 3
                    // ends in showSuccess(rep, 3) on the like overload.
                    getView().showSuccess(rep,position);
                }else {
                    getView().showToast(rep.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return ;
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
     * 举报
     * @param req
     */
    public void onReport(ReportIndexReq req){
        if (!isViewAttached()) {
            return ;
        }
        getView().showLoading();
        // Reporting reuses NoteInfoModel's request, and a successful ReportIndexRep goes to
        // showReportSuccess without any position.
        NoteInfoModel.onReport(req,new MvpCallback<ReportIndexRep>() {
            @Override
            public void onSuccess(ReportIndexRep rep) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                if (rep.isSuccess()){
                    getView().showReportSuccess(rep);
                }else {
                    getView().showToast(rep.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 屏蔽
     * @param req
     * @param position
     */
    public void onNoRecommend(NoRecommendAddReq req, int position){
        // Same flow as onLikeChoice, but the block endpoint replies with a RepCode.
        if (!isViewAttached()) {
            return ;
        }
        getView().showLoading();
        MineDynamicModel.onNoRecommend(req,new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                if (rep.isSuccess()){
                    // Because this reply is a RepCode, it picks showSuccess(RepCode, int), not the
                    // LikeChoiceRep overload used by onLikeChoice.
                    getView().showSuccess(rep,position);
                }else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return ;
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
     * 删除文章
     * @param req
     * @param position
     */
    public void onDynamicDel(DynamicDelReq req, int position){
        // The presenter never changes the list itself; position only reaches showDelSuccess once
        // isSuccess() is true.
        if (!isViewAttached()) {
            return ;
        }
        getView().showLoading();
        MineDynamicModel.onDynamicDel(req,new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                if (rep.isSuccess()){
                    getView().showDelSuccess(rep,position);
                }else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return ;
                }
                getView().hideLoading();
                // Transport or parse failures show the generic showErr rather than a server
                // message, because MineDynamicModel passes no error details to onError.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
