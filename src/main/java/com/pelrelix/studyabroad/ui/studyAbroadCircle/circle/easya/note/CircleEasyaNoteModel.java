/*
 * Posts a note-list request to the index note-list endpoint, with the request's fields as body
 * parameters, and parses the reply into NoteListRep. The network work runs on the io scheduler and
 * the result is delivered on the Android main thread. A parsed reply goes to callback.onSuccess
 * and any error goes to callback.onError. The two methods build the same pipeline, and the
 * presenter calls getData for both the first and later pages.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.data.index.note.NoteListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CircleEasyaNoteModel {
    public static void getData(NoteListReq req, final MvpCallback<NoteListRep> callback) {
        // Which page and type are fetched comes only from the fields of req.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getIndexNoteList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoteListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoteListRep>() {
                    // The Disposable is not kept, so nothing here cancels the request. A response
                    // can therefore arrive after the view has gone, which is why the presenter
                    // checks attachment on arrival.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoteListRep noteListRep) {
                        callback.onSuccess(noteListRep);
                    }

                    // The Throwable is not passed on, because callback.onError takes no argument.
                    @Override
                    public void onError(Throwable e) {
                        callback.onError();
                    }

                    // Completion after onNext needs no action, and callback.onComplete is never
                    // called from this observer.
                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds the same request and delivery pipeline as getData.
     */
    public static void getMoreData(NoteListReq req, final MvpCallback<NoteListRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getIndexNoteList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoteListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoteListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoteListRep noteListRep) {
                        callback.onSuccess(noteListRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
