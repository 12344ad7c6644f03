/*
 * Converts between Date and yyyy-MM-dd strings and reads calendar fields such as weekday, month
 * and day of year, all in the device's default time zone. Each call builds its own Calendar or
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.evrivex.biodynamics.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，日期格式为 yyyy-MM-dd
 */
public class DateUtil {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * "yyyy-MM-dd" 转 Date，格式不对时为 null
     */
    public static Date StrToDate(String str) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls into the next year instead of giving null.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String strToStrUserdefined(Date date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static Date getDate() {
        return new Date();
    }

    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 星期一 … 星期日
     */
    public static String getWeek(Date date) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so a Monday gives 2 - 1 = 1 and reads 星期一.
        return WEEK[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Mon … Sun
     */
    public static String getWeekEn(Date date) {
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(date);
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so January becomes 1.
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static boolean leapYear(int year) {
        // 1900 is divisible by 100 but not by 400, so it gives false; 2000 is divisible by 400, so
        // it gives true.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 一年中的第几天，1 月 1 日为 1
     */
    public static int getDaysForToday(Date date) {
        return calendar(date).get(Calendar.DAY_OF_YEAR);
    }

    public static int getDaysForToday() {
        return getDaysForToday(new Date());
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String stampToDatenyrYYYYMMDD(String millis) {
        // A non-numeric string throws NumberFormatException from Long.parseLong.
        return dateToString(new Date(Long.parseLong(millis)));
    }
}
