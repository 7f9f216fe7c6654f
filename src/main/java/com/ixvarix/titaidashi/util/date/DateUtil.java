/*
 * Static helpers that convert between millisecond stamps, second counts, formatted date strings
 * and a relative "time ago" label, using SimpleDateFormat in the device's default time zone.
 */
package com.ixvarix.titaidashi.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * Fixed spans for the relative label: a month counts as 31 days, and a year as 12 such months,
     * or 372 days.
     */
    private static final long minute = 60 * 1000;
    private static final long hour = 60 * minute;
    private static final long day = 24 * hour;
    private static final long month = 31 * day;
    private static final long year = 12 * month;

    /**
     * 计算两个毫秒时间戳相差的秒数
     */
    public static String getSecond(long startTime, long endTime) {

        // Integer division truncates toward zero, so 2,500 ms gives "2"; the result is negative
        // when endTime comes before startTime.
        return (endTime - startTime) / 1000 + "";
    }

    /**
     * 计算两个毫秒时间戳相差的分钟数
     */
    public static String getMin(long startTime, long endTime) {

        return (endTime - startTime) / 1000 / 60 + "";
    }

    /**
     * 分钟和秒转换成毫秒，负数或无法解析时为0
     */
    public static String getMillSeconds(String min, String sec) {
        long lon = 0;
        try {
            // For min "2" and sec "30" this is 2*60000 + 30*1000 = 150000; a null or non-numeric
            // argument lands in the catch and gives "0".
            lon = Long.parseLong(min) * 60 * 1000 + Long.parseLong(sec) * 1000;
            if (lon < 0) {
                lon = 0;
            }
        } catch (Exception e) {
            lon = 0;
        }


        return lon + "";
    }


    /**
     * 时间戳转换成字符串
     */
    public static String stampToDate(String lt, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // lt must hold a decimal millisecond count; otherwise a NumberFormatException reaches the
        // caller.
        Long lon = new Long(lt);
        String d = simpleDateFormat.format(new Date(lon));

        return d;
    }

    public static String secondToDate(long second, String pattern) {
        // Takes seconds rather than milliseconds, unlike stampToDate.
        long msecond = second * 1000;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(msecond);
        Date date = cal.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String d = simpleDateFormat.format(date);
        return d;
    }


    /**
     * 日期字符串转换成毫秒时间戳
     */
    public static String dateToStamp(String timestr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;

        // Throws ParseException when timestr does not match the fixed pattern.
        d = sdf.parse(timestr);
        long l = d.getTime();
        String str = String.valueOf(l);

        return str;
    }

    /**
     * 时间转换成--多少分钟前
     *
     * @param timeStamp 按pattern格式化的时间
     */
    public static String getTimeFormatText(String timeStamp, String pattern) throws ParseException {
        if (timeStamp == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = sdf.parse(timeStamp);
        // A date in the future makes diff negative, so every check fails and the result is "刚刚".
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        // Checks run from the largest span down and use strict comparison, so exactly one minute
        // still reads "刚刚". For 40 days, diff exceeds month but not year, giving 40/31 = 1 and
        // "1个月前".
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }

        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }
}
