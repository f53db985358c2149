/*
 * Two-level area data for a state picker: a state name and, in data, its counties, each of which
 * lists city names in its own data.
 */
package com.pelrelix.studyabroad.data;

import java.util.List;

/**
 * One US state from assets UnitedStatesArea.json: its counties, each with its cities.
 */
public class UnitedStatesArea {

    private String state;
    /**
     * Counties of this state; each DataBean names one county and lists its cities.
     */
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One county: county is its name and data holds the names of its cities.
     */
    public static class DataBean {

        private String county;
        // 城市
        private List<String> data;

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
