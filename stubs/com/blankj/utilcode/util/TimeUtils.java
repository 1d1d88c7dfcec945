// Stand-in for blankj utilcode's TimeUtils: date strings (default "yyyy-MM-dd HH:mm:ss") to millis
// and dates, time spans in a unit, and the "is today" test, all in the default time zone.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /** Millis of the text in the given format, or -1 when it does not parse. */
    public static long string2Millis(String time, DateFormat format) {
        if (time == null || format == null) {
            return -1;
        }
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The date of a "yyyy-MM-dd HH:mm:ss" text; an unparsable text gives the date of -1 ms. */
    public static Date string2Date(String time) {
        return new Date(string2Millis(time, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault())));
    }

    /** |millis0 - millis1| in whole units of unit milliseconds. */
    public static long getTimeSpan(long millis0, long millis1, int unit) {
        return Math.abs(millis0 - millis1) / unit;
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
