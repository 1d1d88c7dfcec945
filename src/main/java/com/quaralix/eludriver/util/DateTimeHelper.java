/*
 * Turns epoch millisecond timestamps into short day labels, and computes the first and last
 * instants of a day or month counted back from now. millis2Recently measures from getWeeOfToday's
 * local midnight. The range methods step back from DateTime.now() and clamp each field to its
 * minimum or maximum.
 */
package com.quaralix.eludriver.util;

import java.util.Calendar;

import org.joda.time.DateTime;

public class DateTimeHelper {

    public static String millis2Recently(long s) {
        long todayStartMills = getWeeOfToday();
        // 86400000 ms is one day, so the windows are [midnight, +1 day) for 今天, [+1, +2 days) for
        // 明天 and [+2, +3 days) for 后天; anything before today's midnight or three or more days
        // ahead gets the full date form.
        if (s >= todayStartMills && s < todayStartMills + 86400000)
            return String.format("今天 %tR", s);
        if (s >= todayStartMills + 86400000 && s < todayStartMills + 172800000) {
            return String.format("明天 %tR", s);
        } else if (s >= todayStartMills + 172800000 && s < todayStartMills + 259200000) {
            return String.format("后天 %tR", s);
        } else {
            // The timestamp is passed twice because %tF and %tR each consume one argument, giving
            // yyyy-MM-dd HH:mm.
            return String.format("%tF %tR", s, s);
        }
    }

    public static long getWeeOfToday() {
        // Zeroing every time field of the current default-zone time gives today's local midnight
        // in epoch milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getDayStartMills(int backDays){
        DateTime dateTime = DateTime.now();
        long millis = dateTime.minusDays(backDays)
                .hourOfDay().withMinimumValue()
                .minuteOfHour().withMinimumValue()
                .secondOfMinute().withMinimumValue()
                .millisOfSecond().withMinimumValue()
                .getMillis();
        String millisText = String.valueOf(millis);
        // A value with exactly 10 decimal digits is treated as seconds and scaled by 1000; the
        // other range methods repeat this check.
        if (millisText.length() ==10){
            return millis * 1000;
        }
        return millis;
    }

    public static long getDayEndMills(int backDays){
        DateTime dateTime = DateTime.now();
        // Only hour, minute and second are set to their maximum, so the result is 23:59:59 of that
        // day with the millisecond part taken from the current time.
        long millis = dateTime.minusDays(backDays)
                .hourOfDay().withMaximumValue()
                .minuteOfHour().withMaximumValue()
                .secondOfMinute().withMaximumValue()
                .getMillis();
        String millisText = String.valueOf(millis);
        if (millisText.length() ==10){
            return millis * 1000;
        }
        return millis;
    }

    public static long getMonthStartMills(int backMonths){
        DateTime dateTime = DateTime.now();
        long millis = dateTime.minusMonths(backMonths)
                .dayOfMonth().withMinimumValue()
                .hourOfDay().withMinimumValue()
                .minuteOfHour().withMinimumValue()
                .secondOfMinute().withMinimumValue()
                .millisOfSecond().withMinimumValue()
                .getMillis();
        String millisText = String.valueOf(millis);
        if (millisText.length() ==10){
            return millis * 1000;
        }
        return millis;
    }

    public static long getMonthEndMills(int backMonths){
        DateTime dateTime = DateTime.now();
        long millis = dateTime.minusMonths(backMonths)
                .dayOfMonth().withMaximumValue()
                .hourOfDay().withMaximumValue()
                .minuteOfHour().withMaximumValue()
                .secondOfMinute().withMaximumValue()
                .getMillis();
        String millisText = String.valueOf(millis);
        if (millisText.length() ==10){
            return millis * 1000;
        }
        return millis;
    }

}
