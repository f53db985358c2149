package com.pelrelix.studyabroad.utils;

import com.pelrelix.studyabroad.data.upload.UpLoadRep;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts upload replies back in the order the files were picked: each reply carries the index of
 * its file (setPosition), and uploads finish in any order.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static void sort(List<UpLoadRep> list) {
        Collections.sort(list, new Comparator<UpLoadRep>() {
            @Override
            public int compare(UpLoadRep a, UpLoadRep b) {
                return Integer.compare(a.getPosition(), b.getPosition());
            }
        });
    }
}
