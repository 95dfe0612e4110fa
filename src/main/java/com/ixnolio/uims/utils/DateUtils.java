/*
 * Static helpers that turn epoch timestamps into display strings with fixed android DateFormat
 * patterns. formatNews and format show only the time for moments after the start of today and add
 * the date otherwise. formatNews and formatRead expect seconds; the rest expect milliseconds.
 * Loading the class also sets the process-wide default locale to English.
 */
package com.ixnolio.uims.utils;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
    static Locale locale = Locale.ENGLISH;

    static {
        Locale.setDefault(Locale.ENGLISH);
    }

    public static String formatNews(long mills){
        Calendar calendar = Calendar.getInstance(locale);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Today at 00:00 with the current second and millisecond kept, since only the hour and
        // minute are reset.
        long look_out = calendar.getTimeInMillis();
        // the timestamp is given in seconds
        calendar.setTimeInMillis(mills * 1000);
        if (mills * 1000 > look_out){
            return DateFormat.format("hh:mm a", calendar).toString();
        }else{
            return DateFormat.format("yyyy/MM/dd hh:mm a", calendar).toString();
        }
    }

    public static String format(long mills){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        long look_out = calendar.getTimeInMillis();
        calendar.setTimeInMillis(mills);
        if (mills > look_out){
            return DateFormat.format("hh:mm a", calendar).toString();
        }else{
            return DateFormat.format("yyyy/MM/dd", calendar).toString();
        }
    }

    public static String formatDate(long mills){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // setTimeInMillis replaces the hour and minute just set, so the result depends only on
        // mills.
        calendar.setTimeInMillis(mills);
        return DateFormat.format("yyyy/MM/dd", calendar).toString();
    }

    public static String formatTime(long mills){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return DateFormat.format("hh:mm a", calendar).toString();
    }

    /**
     * Splits a duration by integer division with no zero padding: 90,061,000 ms gives 1 day, 1 h,
     * 1 min and 1 s, so "1:1:1:1". Under a day the days part is left out, as in "0:5:9".
     */
    public static String formatRemaining(long mills){
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(mills);
        long days = mills / 86400000;
        mills %= 86400000;
        long hours = mills / 3600000;
        mills %= 3600000;
        long min = mills / 60000;
        mills %= 60000;
        long sec = mills / 1000;
        if (days > 0)
            return days + ":" + hours + ":" + min + ":" + sec;
        else
            return hours + ":" + min + ":" + sec;
    }

    public static String formatRead(long seconds){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return DateFormat.format("yyyy/MM/dd hh:mm a", calendar).toString();
    }

    public static String formatLong(long mills){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return DateFormat.format("yyyy/MM/dd hh:mm a", calendar).toString();
    }

    /**
     * Same as formatLong but with a 24-hour clock and no AM/PM marker.
     */
    public static String formatLong24(long mills){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return DateFormat.format("yyyy/MM/dd HH:mm", calendar).toString();
    }
}
