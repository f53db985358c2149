package com.pelrelix.studyabroad.data;

/**
 * Where a popup window goes and whether it opens upward. The array is stored as given, not copied.
 */
public class PopWindowPos {

    private boolean isNeedShowUp;
    private int[] windowPos;

    public boolean isNeedShowUp() {
        return isNeedShowUp;
    }

    public void setNeedShowUp(boolean needShowUp) {
        isNeedShowUp = needShowUp;
    }

    public int[] getWindowPos() {
        return windowPos;
    }

    public void setWindowPos(int[] windowPos) {
        this.windowPos = windowPos;
    }

}
