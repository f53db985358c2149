/*
 * Reply bean whose data is a plain list of tag strings, with no id or count kept per tag.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * Hot tags.
 */
public class GetHotLableRep extends RepCode {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
