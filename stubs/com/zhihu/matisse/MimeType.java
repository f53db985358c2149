// Stand-in for Matisse (not served): only the members the app calls.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** Media kinds the picker may offer, with the MIME pattern handed to the system picker. */
public enum MimeType {
    IMAGE("image/*"),
    VIDEO("video/*");

    final String pattern;

    MimeType(String pattern) {
        this.pattern = pattern;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }
}
