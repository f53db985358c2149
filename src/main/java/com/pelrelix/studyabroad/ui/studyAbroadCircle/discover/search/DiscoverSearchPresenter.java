/*
 * Drives three loads for the search screen: the first page of a label search, further pages, and
 * hot labels. Each one checks that the view is attached before it starts and again in every
 * callback, because replies arrive later on the main thread and the screen may be gone by then.
 * The first-page and hot-label loads show failure through the passed EmptyLayout in no-network
 * state. Load-more uses a toast and showMoreDataFailed instead, so rows already listed are left in
 * place.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableRep;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableReq;
import com.pelrelix.studyabroad.data.usercommon.LableSearchRep;
import com.pelrelix.studyabroad.data.usercommon.LableSearchReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create.CreateTopicModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class DiscoverSearchPresenter extends BasePresenter<DiscoverSearchView> {
    //初始化搜索话题数据
    public void getData(LableSearchReq lableSearchReq, final EmptyLayout emptyLayout){
        // Nothing is requested when no view is attached.
        if (!isViewAttached())return;
        DiscoverSearchModel.getData(lableSearchReq, new MvpCallback<LableSearchRep>() {
            @Override
            public void onSuccess(LableSearchRep lableSearchRep) {
                // The reply may come after the view detached, and getView would then have nothing
                // to update.
                if (!isViewAttached())return;
                // A parsed reply can still carry a server failure flag, whose msg then becomes the
                // empty-layout message.
                if(lableSearchRep.isSuccess()){
                    emptyLayout.hide();
                    getView().showData(lableSearchRep);
                }else {
                    emptyLayout.setEmptyMessage(lableSearchRep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    // The view is told as well, so it can react beside the empty layout.
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // No message is available here, so only the status is set.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //加载更多数据
    public void getMoreData(LableSearchReq lableSearchReq){
        if (!isViewAttached())return;
        DiscoverSearchModel.getData(lableSearchReq, new MvpCallback<LableSearchRep>() {
            @Override
            public void onSuccess(LableSearchRep lableSearchRep) {
                if (!isViewAttached())return;
                if(lableSearchRep.isSuccess()){
                    // Success here leaves the empty layout untouched, since it only covers the
                    // first page.
                    getView().showMoreData(lableSearchRep);
                }else {
                    getView().showToast(lableSearchRep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())return;
                getView().showToast(msg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // A transport error has no message, so the view's generic error is shown before
                // the load-more failure.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //获取热门话题
    public void getHotLable(GetHotLableReq getHotLableReq, final EmptyLayout emptyLayout){
        if (!isViewAttached()) return;
        // Hot labels come from CreateTopicModel, the same call used when creating a topic.
        CreateTopicModel.getHotLable(getHotLableReq, new MvpCallback<GetHotLableRep>() {
            @Override
            public void onSuccess(GetHotLableRep lableRep) {
                if (!isViewAttached()) return;
                if (lableRep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showHotData(lableRep);
                }else {
                    emptyLayout.setEmptyMessage(lableRep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
