// Stand-in for CountryPicker (com.sahooz.library, not served): only the members the app calls.
package com.sahooz.library;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/** A country with its international calling code; travels between activities as JSON. */
public class Country {
    /** The countries PickActivity offers. */
    static final List<Country> ALL = Arrays.asList(
            new Country(86, "中国"),
            new Country(852, "中国香港"),
            new Country(853, "中国澳门"),
            new Country(886, "中国台湾"),
            new Country(1, "美国"),
            new Country(1, "加拿大"),
            new Country(44, "英国"),
            new Country(61, "澳大利亚"),
            new Country(64, "新西兰"),
            new Country(81, "日本"),
            new Country(82, "韩国"),
            new Country(65, "新加坡"),
            new Country(49, "德国"),
            new Country(33, "法国"));

    public final int code;
    public final String name;

    public Country(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Country fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getInt("code"), object.getString("name"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a country: " + json, e);
        }
    }
}
