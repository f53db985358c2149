package com.pelrelix.studyabroad.utils;

import android.util.Xml;

import com.pelrelix.studyabroad.data.CityPlistInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the province and city list (assets/city.plist) for the city picker. The plist root is a
 * dict whose keys are the provinces, in display order, each mapped to an array of city strings.
 */
public final class PListHelp {

    private PListHelp() {
    }

    /**
     * Parses the stream and closes it. A missing or broken file gives empty lists.
     */
    public static CityPlistInfo initPlist(InputStream in) {
        List<String> provinces = new ArrayList<>();
        List<List<String>> cities = new ArrayList<>();
        if (in != null) {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                int depth = 0;
                String tag = null;
                List<String> current = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        depth++;
                        tag = parser.getName();
                        // depth 1 plist, 2 root dict, 3 key or array, 4 city string
                        if (depth == 3 && "array".equals(tag)) {
                            current = new ArrayList<>();
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if (depth == 3 && "array".equals(parser.getName()) && current != null) {
                            cities.add(current);
                            current = null;
                        }
                        depth--;
                        tag = null;
                    } else if (event == XmlPullParser.TEXT && tag != null) {
                        String text = parser.getText().trim();
                        if (depth == 3 && "key".equals(tag)) {
                            provinces.add(text);
                        } else if (depth == 4 && "string".equals(tag) && current != null) {
                            current.add(text);
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                AppLogger.d(e, e.getMessage());
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    AppLogger.d(e, e.getMessage());
                }
            }
        }
        // A province without its array would shift every later pair, so the lists are cut to
        // the same length.
        while (provinces.size() > cities.size()) {
            provinces.remove(provinces.size() - 1);
        }
        CityPlistInfo info = new CityPlistInfo();
        info.setProvinceList(provinces);
        info.setCityList(cities);
        return info;
    }
}
