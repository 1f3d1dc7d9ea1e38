/*
 * Converts "yyyy-MM-dd HH:mm:ss" strings to Calendar, and formats a Calendar with any pattern,
 * always using the China locale.
 */
package com.example.zzproduct.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 描述：日期转换
 */
public class DateUtil {

    public static Calendar str2Calendar(String str) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str));
        } catch (ParseException e) {
            // A string that does not match the pattern surfaces as an unchecked
            // IllegalArgumentException that carries the ParseException.
            throw new IllegalArgumentException(e);
        }
        return calendar;
    }

    public static String date2Str(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
