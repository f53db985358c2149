/*
 * Reply bean whose data is the list of pickable schools. It reuses GetUsaSchoolRep.DataBean as the
 * item type instead of declaring its own.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * The schools the user can pick from.
 */
public class UserSchooleListRep extends RepCode {

    private List<GetUsaSchoolRep.DataBean> data;

    public List<GetUsaSchoolRep.DataBean> getData() {
        return data;
    }

    public void setData(List<GetUsaSchoolRep.DataBean> data) {
        this.data = data;
    }
}
