/*
 * Sends the major-list request as a POST with the fields of req as body parameters and parses the
 * reply into UserLeaderGetMajorRep. The call runs on the IO scheduler and delivers on the Android
 * main thread. A parsed reply goes to callback.onSuccess and any error to callback.onError.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.major;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorRep;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SchoolMajorModel
{
	public static void getData(UserLeaderGetMajorReq req, final MvpCallback<UserLeaderGetMajorRep> callback)
	{
		Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserLeaderGetMajor())
				.addBodyParameter(req)
				.build()
				.getObjectObservable(UserLeaderGetMajorRep.class)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<UserLeaderGetMajorRep>()
				{
					@Override
					public void onSubscribe(Disposable d)
					{

					}

					@Override
					public void onNext(UserLeaderGetMajorRep rep)
					{
						callback.onSuccess(rep);
					}

					@Override
					public void onError(Throwable e)
					{
						// The throwable is not passed on, so the presenter shows the no-network
						// state without a message.
						callback.onError();
					}

					@Override
					public void onComplete()
					{

					}
				});
	}
}
