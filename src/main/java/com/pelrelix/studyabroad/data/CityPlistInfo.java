package com.pelrelix.studyabroad.data;

import java.util.List;

/**
 * Provinces and their cities read from assets/city.plist, for the two-level city picker:
 * cityList.get(i) holds the cities of provinceList.get(i).
 */
public class CityPlistInfo {

    private List<String> provinceList;
    private List<List<String>> cityList;

    public List<String> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<String> provinceList) {
        this.provinceList = provinceList;
    }

    public List<List<String>> getCityList() {
        return cityList;
    }

    public void setCityList(List<List<String>> cityList) {
        this.cityList = cityList;
    }
}
