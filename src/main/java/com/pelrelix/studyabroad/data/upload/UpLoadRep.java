package com.pelrelix.studyabroad.data.upload;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to an upload: the URL the file is served at. position is set locally (not sent by the
 * server) to put a batch of parallel uploads back in the order they were picked.
 */
public class UpLoadRep extends RepCode implements Comparable<UpLoadRep> {

    private DataBean data;
    private int position;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int compareTo(UpLoadRep other) {
        return Integer.compare(position, other.position);
    }

    public static class DataBean {

        private String file;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
