/*
 * Runs the major-list request for SchoolMajorView and turns the outcome into either a showData
 * call or an EmptyLayout state. Each entry point and callback first checks that a view is
 * attached, and returns if none is, both before attachView and after detachView.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.major;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorRep;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class SchoolMajorPresenter extends BasePresenter<SchoolMajorView>
{
	public void getData(UserLeaderGetMajorReq req, EmptyLayout emptyLayout)
	{
		if(!isViewAttached())
		{
			return;
		}

		SchoolMajorModel.getData(req, new MvpCallback<UserLeaderGetMajorRep>()
		{
			@Override
			public void onSuccess(UserLeaderGetMajorRep rep)
			{
				if(!isViewAttached())
				{
					return;
				}

				// A reply can arrive but report failure. Its message is then shown with the
				// no-network state and the view gets no data.
				if(rep.isSuccess())
				{
					// The empty layout is hidden before showData, which can set it back to no-data
					// when the list is empty.
					emptyLayout.hide();
					getView().showData(rep);
				}
				else
				{
					emptyLayout.setEmptyMessage(rep.getMsg());
					emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
				}

			}

			@Override
			public void onFailure(String message)
			{
				if(!isViewAttached())
				{
					return;
				}
				emptyLayout.setEmptyMessage(message);
				emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
			}

			@Override
			public void onError()
			{
				if (!isViewAttached()) return;
				emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
			}

			@Override
			public void onComplete()
			{

			}
		});
	}
}
