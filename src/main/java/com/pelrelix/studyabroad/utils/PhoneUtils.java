package com.pelrelix.studyabroad.utils;

import java.util.regex.Pattern;

/**
 * Checks a mobile number against the rules of its country calling code.
 */
public final class PhoneUtils {

    private static final Pattern CHINA = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NANP = Pattern.compile("^[2-9]\\d{2}[2-9]\\d{6}$");
    private static final Pattern OTHER = Pattern.compile("^\\d{5,15}$");

    private PhoneUtils() {
    }

    /**
     * "86": 11 digits starting 13-19; "1" (US, Canada): 10 digits; other codes: 5 to 15 digits.
     */
    public static boolean validPhoneNumber(String countryCode, String phone) {
        if (phone == null) {
            return false;
        }
        String number = phone.trim();
        if ("86".equals(countryCode)) {
            return CHINA.matcher(number).matches();
        }
        if ("1".equals(countryCode)) {
            return NANP.matcher(number).matches();
        }
        return OTHER.matcher(number).matches();
    }
}
