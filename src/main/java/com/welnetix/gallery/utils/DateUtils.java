/*
 * Formats a Date or epoch milliseconds with a pattern, in the default locale and time zone.
 */
package com.welnetix.gallery.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getStampByDate(Date date, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String longToDateString(long millis, String pattern) {
        return getStampByDate(new Date(millis), pattern);
    }
}
