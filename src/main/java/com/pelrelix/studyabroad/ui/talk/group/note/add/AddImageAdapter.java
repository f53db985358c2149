package com.pelrelix.studyabroad.ui.talk.group.note.add;

import java.util.List;

/**
 * The group note editor's image grid: the same grid as the other editors (the "other" entry last
 * as the add cell, riv_icon deletes an image, setPosition caps the count).
 */
public class AddImageAdapter extends com.pelrelix.studyabroad.ui.home.note.add.AddImageAdapter {

    public AddImageAdapter(List<String> data) {
        super(data);
    }
}
