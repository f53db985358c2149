package com.pelrelix.studyabroad.data;

import java.io.Serializable;

/**
 * Content to open after launch, from a browser link (?type=..&id=..) or a push: type says what
 * kind of page, id which one. Travels as an Intent extra.
 */
public class ThirdPartyInfo implements Serializable {

    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
