/*
 * Posts a PersonNoteListReq as body parameters to the person note list endpoint and parses the
 * reply into a NoteListRep. The request runs on the io scheduler and results arrive on the Android
 * main thread, so callbacks may touch views. Each parsed reply, whether it reports success or not,
 * goes to onSuccess; errors are logged and reported through onError with no message.
 */
package com.pelrelix.studyabroad.ui.mine.note;

import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.data.person.PersonNoteListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One page of the notes a user has published, shown on the personal home pages.
 */
public class MineNoteModel {

    public static void getData(PersonNoteListReq req, final MvpCallback<NoteListRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getPersonNoteList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoteListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoteListRep>() {
                    // The Disposable is not kept, so nothing here cancels the request; callers
                    // guard against a reply arriving after their view is gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoteListRep rep) {
                        // Whether the reply reports success is left for the callback to judge.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
