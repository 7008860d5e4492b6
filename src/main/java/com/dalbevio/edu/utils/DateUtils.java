/*
 * Static helpers that format, parse and compare dates and times held as strings, mostly in the
 * compact yyyyMMdd and yyyyMMddHHmmss forms, using SimpleDateFormat and Calendar in the device's
 * default time zone. Formatters are created inside the methods that use them, and the class keeps
 * no mutable state, so the methods can be called in any order. Many helpers build on one another.
 * dateConvert reshapes a string from one pattern to another and backs the year, month and day
 * extractors. The day-count helpers divide millisecond differences by the length of a day.
 * getConsultTime combines getDayofweek, dateConvert and getTimeZi into one display string. Most
 * parse failures are caught and printed, and the method then returns null, an empty string or its
 * input; the day and time counters instead let ParseException reach the caller.
 */
package com.dalbevio.edu.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 默认时间格式
     */
    public static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 默认日期格式
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 默认服务器的日期格式
     */
    public static final String DEFAULT_SERVICE_DATE_FORMAT = "yyyyMMdd";

    /**
     * 默认服务器的时间格式
     */
    public static final String DEFAULT_SERVICE_DATE_TIME_FORMAT = "yyyyMMddHHmmss";

    /**
     * 时间格式转换
     *
     * @return "yyyy-MM-dd HH:mm"
     */
    public static String getStandardTime() {
        // Builds a new formatter on each call and formats the current moment in the default locale
        // and time zone, e.g. 2015-10-10 08:05. Seconds are left out, unlike getTimeToSecond.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * 时间格式转换
     *
     * @return "yyyyMMddHHmmss"
     */
    public static String getTimeToSecond() {
        // Same as getStandardTime but with the compact pattern, e.g. 20151010080530 for 08:05:30.
        // The literal matches DEFAULT_SERVICE_DATE_TIME_FORMAT.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * Formats the current moment with a pattern the caller supplies. An invalid pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException, and nothing here catches it.
     * isBeforeCurrentTime calls this with HHmmss.
     */
    public static String getCurrentTime(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrentDateStr(String pattern) {
        // Works exactly like getCurrentTime. isBeforeToday and getConsultTime call it with
        // yyyyMMdd to get today's date as eight digits.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 获取当前日期（yyyyMMdd）
     */
    public static String getCurrentDay() {
        // Passing null makes getDay fall back to the current date, so the result is today as
        // yyyyMMdd, e.g. 20151010. getOldYears, todayIsInWeek and todayIsInMonth split or compare
        // this string.
        return getDay(null);

    }

    /**
     * 获取日期（yyyyMMdd）
     */
    public static String getDay(Date date) {

        SimpleDateFormat f = new SimpleDateFormat(DEFAULT_SERVICE_DATE_FORMAT);
        // A null date means now rather than an exception, so getDay(null) and getDay(new Date())
        // give the same day.
        return f.format(date == null ? new Date() : date);
    }

    /**
     * Formats a date with any pattern and returns an empty string for a null date.
     * getDateForPattern(String, Date) below does the same formatting without that guard.
     */
    public static String getStringData(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }


    /**
     * 获取指定的日期格式
     *
     * @param pattern 日期格式
     * @param d
     * @return
     */
    public static String getDateForPattern(String pattern, Date d) {
        // There is no null check on d here, unlike getStringData.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        return f.format(d);
    }

    /**
     * 从字符串中获取指定格式的日期
     *
     * @param pattern 日期格式
     * @param str
     * @return
     */
    public static Date getDateForPattern(String pattern, String str) {
        // A ParseException is printed and swallowed, so callers get null for text that cannot be
        // parsed and must check before use. SimpleDateFormat is lenient by default, so an
        // out-of-range field such as month 13 rolls into the next year instead of failing.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        Date d = null;
        try {
            d = f.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 获取日期（yyyy-MM-dd），为空时取当前日期
     */
    public static String getDay_yyyy_mm_dd(Date date) {

        // Same fallback as getDay: null means today, giving e.g. 2015-10-10.
        SimpleDateFormat f = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        return f.format(date == null ? new Date() : date);
    }

    /**
     * @param beforeFormatDate  需要转换的字符串时间（带转换string）
     * @param beforeFormatRMode 需要转换的字符串的时间格式（如：yyyy-MM-dd）
     * @param afterFormatRMode  需要格式的字符串的时间格式（如：yyMMdd）
     */

    public static String dateConvert(String beforeFormatDate, String beforeFormatRMode, String afterFormatRMode) {
        // time stays empty both when the input is empty and when it cannot be parsed, so an empty
        // result covers either case. Example: 2015-10-10 read with yyyy-MM-dd and written with
        // yyMMdd gives 151010. Both formatters are built before the emptiness check, so a bad
        // pattern throws even for empty input.
        String time = "";
        SimpleDateFormat f = new SimpleDateFormat(afterFormatRMode);
        SimpleDateFormat format = new SimpleDateFormat(beforeFormatRMode);
        try {
            if (!TextUtils.isEmpty(beforeFormatDate)) {
                time = f.format(format.parse(beforeFormatDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 在指定的日期上加毫秒数
     *
     * @param patternDate  时间格式，如yyyyMMdd
     * @param orginDate    原始日期，如 20151010
     * @param mileseconds  需要增据的毫秒数 如一天为 24*3600*1000
     * @return
     */
    public static String dateAddMilliseconds(String patternDate, String orginDate, long mileseconds) {
        // Parses orginDate, adds the offset to its epoch milliseconds and formats the result with
        // the same pattern, so any part the pattern lacks is dropped. Adding 86400000 to 20151010
        // gives 20151011, while adding one hour still gives 20151010. On a ParseException the
        // input is returned unchanged.
        SimpleDateFormat format = new SimpleDateFormat(patternDate);
        try {
            long time = format.parse(orginDate).getTime();
            Date date = new Date(time + mileseconds);
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return orginDate;
    }

    /**
     * 计算两个日期之间的天数
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return
     * @throws ParseException
     */
    public static int daysBetween(Date start, Date end) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Formatting to yyyyMMdd and parsing back drops the time of day and leaves both dates at
        // local midnight, so the count is of calendar days. For example, 23:00 on 20151010 to
        // 01:00 on 20151011 gives 1, although only two hours pass.
        start = sdf.parse(sdf.format(start));
        end = sdf.parse(sdf.format(end));
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "yyyyMMdd");
        Date dst = sdf2.parse(sdf2.format(start));
        Date det = sdf2.parse(sdf2.format(end));
        Calendar cal = Calendar.getInstance();
        cal.setTime(dst);
        long time1 = cal.getTimeInMillis();
        cal.setTime(det);
        long time2 = cal.getTimeInMillis();
        // The long difference is divided by 86400000 and truncated toward zero, and an end before
        // the start gives a negative count. Integer.parseInt on the decimal string narrows the
        // value to int and throws NumberFormatException if it falls outside the int range.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 计算两个日期之间的天数，使用yyyyMMdd的格式
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return
     * @throws ParseException
     */
    public static int daysBetween(String start, String end) throws ParseException {
        // Strings of eight or more characters are cut to their first eight, so a yyyyMMddHHmmss
        // value such as 20151010120000 counts as the day 20151010. Shorter strings go to the
        // parser unchanged. dateBisection and isBeforeToday depend on this cut.
        if (start.length() >= 8) {
            start = start.substring(0, 8);
        }
        if (end.length() >= 8) {
            end = end.substring(0, 8);
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        // Parse failures are not caught here, so the ParseException propagates to the caller.
        cal.setTime(sdf2.parse(start));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf2.parse(end));
        long time2 = cal.getTimeInMillis();
        // Example: 20151010 to 20151017 is 604800000 ms, and dividing by 86400000 gives 7.
        // Swapping the arguments gives -7.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 计算两个日期之间天数
     *
     * @param start   开始日期 如：2016-05-05
     * @param end     结束日期 如:2016-05-06
     * @param pattern 日期格式 例如：yyyy-MM-dd
     * @return
     * @throws ParseException
     */
    public static int daysBetween(String start, String end, String pattern) throws ParseException {
        // Uses the caller's pattern without stripping the time of day, so the count is whole
        // 24-hour blocks truncated toward zero. With yyyy-MM-dd HH, 2016-05-05 12 to 2016-05-06 11
        // gives 0; with yyyy-MM-dd, 2016-05-05 to 2016-05-06 gives 1.
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf2.parse(start));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf2.parse(end));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 计算两个时间之间的分钟数,使用yyyyMMddHHmmss的格式
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return
     * @throws ParseException
     */
    public static float secondBetween(String start, String end) throws ParseException {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf2.parse(start));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf2.parse(end));
        long time2 = cal.getTimeInMillis();
        // The division runs on longs, so the milliseconds are cut to whole seconds and then to
        // whole minutes before the float conversion, and the result never has a fraction. Example:
        // 20151010000000 to 20151010000130 is 90000 ms, which is 90 s and then 1 minute, returned
        // as 1.0.
        float between_minute = (time2 - time1) / 1000 / 60;

        return between_minute;
    }


    /**
     * 根据时间得到星期几
     *
     * @param time 时间
     * @return
     */
    public static String getDayofweek(String time) {
        // Null or empty input returns an empty string before any parsing.
        if (TextUtils.isEmpty(time))
            return "";
        Date date1;

        Calendar cal = Calendar.getInstance();
        if (time.equals("")) {
            date1 = new Date(System.currentTimeMillis());
            cal.setTime(date1);
        } else {
            // getDateByStr2 reads the string with the 14-digit yyyyMMddHHmmss pattern and yields
            // null when it cannot parse it, and getTime on that null then throws
            // NullPointerException. getConsultTime passes its yyyyMMddHHmmss input here.
            date1 = new Date(getDateByStr2(time).getTime());
            cal.setTime(date1);
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the chain below maps
        // these values to the long Chinese weekday names. Example: 20151010000000 is a Saturday,
        // so dow is 7 and the last branch applies.
        int dow = cal.get(Calendar.DAY_OF_WEEK);
        String dayStr = "";

        if (dow == 1) {
            dayStr = "星期日";
        } else if (dow == 2) {
            dayStr = "星期一";
        } else if (dow == 3) {
            dayStr = "星期二";
        } else if (dow == 4) {
            dayStr = "星期三";
        } else if (dow == 5) {
            dayStr = "星期四";
        } else if (dow == 6) {
            dayStr = "星期五";
        } else if (dow == 7) {
            dayStr = "星期六";

        }
        return dayStr;
    }

    /**
     * 获取当前星期（包含时分秒）
     *
     * @param time
     * @return
     */

    public static String getWeek(String time) {
        if (TextUtils.isEmpty(time))
            return "";
        Date date1;
        // An eight-digit yyyyMMdd value is padded to midnight, so 20151010 becomes 20151010000000
        // and the 14-digit parser in getDateByStr2 accepts it. Strings of other lengths pass
        // through unchanged.
        if (time.length() == 8) {
            time = time + "000000";
        }
        Calendar cal = Calendar.getInstance();
        if (time.equals("")) {
            date1 = new Date(System.currentTimeMillis());
            cal.setTime(date1);
        } else {
            date1 = new Date(getDateByStr2(time).getTime());
            cal.setTime(date1);
        }
        // Uses the same mapping as getDayofweek, 1 for Sunday to 7 for Saturday, but to the short
        // weekday forms.
        int dow = cal.get(Calendar.DAY_OF_WEEK);
        String dayStr = "";

        if (dow == 1) {
            dayStr = "周日";
        } else if (dow == 2) {
            dayStr = "周一";
        } else if (dow == 3) {
            dayStr = "周二";
        } else if (dow == 4) {
            dayStr = "周三";
        } else if (dow == 5) {
            dayStr = "周四";
        } else if (dow == 6) {
            dayStr = "周五";
        } else if (dow == 7) {
            dayStr = "周六";

        }
        return dayStr;
    }


    /**
     * 返回日期
     *
     * @param times
     * @return
     */
    private static Date getDateByStr2(String times) {
        // getDayofweek and getWeek both use this method. A ParseException is printed and null is
        // returned.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d = null;
        try {
            d = f.parse(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 对日期（yyyyMMddHHmmss）进行等分
     *
     * @param startTime 开始时间 如20151010000000
     * @param endTime   结束时间 如做有效期期间的二等份，则该值为有效期结束时间
     * @param count     平分的数量
     * @param format    日期格式
     * @return
     */

    public static String[] dateBisection(String startTime, String endTime, int count, String format) {
        // The array is sized by count before the emptiness check. A negative count throws
        // NegativeArraySizeException, and a count of 0 with non-empty times reaches the division
        // below and throws ArithmeticException.
        String[] timeList = new String[count];
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                // daysBetween(String, String) cuts both times to yyyyMMdd, and integer division
                // drops the remainder. Example: 20151010000000 to 20151031000000 is 21 days, so a
                // count of 2 gives a step of 10 days.
                int timeDifference = daysBetween(startTime, endTime) / count;//每份的间隔天数
                for (int i = 0; i < count; i++) {
                    // The L suffix makes the product a long, so offsets longer than about 24 days
                    // do not overflow int. In the example above, entry 0 is the start and entry 1
                    // is 20151020000000; the start's time of day is kept.
                    timeList[i] = dateAddMilliseconds("yyyyMMddHHmmss", startTime, i * 86400000L * timeDifference);
                    // Each entry is then converted from yyyyMMddHHmmss into the caller's format,
                    // so with yyyy-MM-dd entry 1 becomes 2015-10-20.
                    timeList[i] = dateConvert(timeList[i], "yyyyMMddHHmmss", format);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // A missing start or end time returns an empty array rather than an array of length
            // count.
            return new String[0];
        }
        return timeList;
    }

    /**
     * 某个时间点是否在当前时间之前
     *
     * @param time 格式："HHmmss","HH:mm:ss","HH:mm"
     * @return
     */

    public static boolean isBeforeCurrentTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        // Inputs shorter than six characters get :00 appended, and then every colon is removed, so
        // each accepted form ends up as HHmmss digits. For example, 08:30 becomes 08:30:00 and
        // then 083000, and 08:30:15 becomes 083015.
        String timeStr = time.length() < 6 ? time + ":00" : time;
            /*获得准备开始时间*/
        timeStr = timeStr.replace(":", "");
            /*获得当前时间*/
        String currentTimeStr = getCurrentTime("HHmmss");

        // Both values are fixed-width HHmmss, so numeric order matches clock order within a day.
        // Example: 083000 parses as 83000, which is smaller than a current 091500, so the method
        // returns true. An equal time also returns true. Text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(timeStr) > Integer.valueOf(currentTimeStr)) {

            return false;
        }
        return true;
    }

    /**
     * 某个日期是否不晚于今天
     *
     * @param startDate 格式：yyyyMMdd
     * @return
     */
    public static boolean isBeforeToday(String startDate) {
        // The -1 default makes a parse failure return false. Otherwise the day count from
        // startDate to today decides the result. With today 20151010, startDate 20151009 gives 1
        // and true, today itself gives 0 and true, and tomorrow gives -1 and false.
        int startTime = -1;
        try {
            startTime = daysBetween(startDate, getCurrentDateStr("yyyyMMdd"));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime >= 0;
    }


    /**
     * 根据服务器返回时间取出date
     *
     * @param serverStr 格式yyyyMMddHHmmss
     * @return
     */
    public static Date getDataFromServerStringData(String serverStr) {
        // Null or empty input gives null without parsing. Any exception from parse is printed and
        // also gives null.
        if (TextUtils.isEmpty(serverStr)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_SERVICE_DATE_TIME_FORMAT);
        Date date = null;
        try {
            date = format.parse(serverStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据服务器返回时间取出date
     *
     * @param pattern
     * @param serverStr
     */
    public static Date getDataFromServerStringData(String pattern, String serverStr) {
        // A variant that takes a pattern and skips the emptiness check. A string that cannot be
        // parsed gives null.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format.parse(serverStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * 计算两个日期时间差
     * 时间格式：yyyyMMddHHmmss
     *
     * @param timeUnit 1=小时；2=分；其他=秒
     * @param startTime
     * @param endTime
     * @return
     * @throws ParseException
     */
    public static long timeBetween(int timeUnit, String startTime, String endTime) throws ParseException {
        // Parse failures propagate to the caller. The millisecond difference is reduced to the
        // chosen unit by long division, truncating toward zero. Example: 20151010000000 to
        // 20151010013000 is 5400000 ms, which gives 1 for unit 1, 90 for unit 2 and 5400 for any
        // other unit value.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf2.parse(startTime));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf2.parse(endTime));
        long time2 = cal.getTimeInMillis();
        long between_time;
        if (timeUnit == 1) {
            between_time = (time2 - time1) / 1000 / 60 / 60;
        } else if (timeUnit == 2) {
            between_time = (time2 - time1) / 1000 / 60;
        } else {
            between_time = (time2 - time1) / 1000;
        }

        return between_time;
    }

    /**
     * 从服务器返回的时间格式
     * 年
     */
    public static String getYearFromDate(String str) {

        // Reads the string as yyyyMMdd and keeps only the year, so 20151005 gives 2015. A parse
        // failure makes dateConvert return an empty string.
        if (!TextUtils.isEmpty(str))
            return dateConvert(str, "yyyyMMdd", "yyyy");
        return "";
    }

    /**
     * 从服务器返回的时间格式
     * 月
     */
    public static String getMonthFromDate(String str) {

        // Returns the month as two digits, so 20151005 gives 10. Empty input or a parse failure
        // gives an empty string.
        if (!TextUtils.isEmpty(str))
            return dateConvert(str, "yyyyMMdd", "MM");
        return "";
    }

    /**
     * 从服务器返回的时间格式
     * 日
     */
    public static String getDayFromDate(String str) {

        // Returns the day of the month as two zero-padded digits, so 20151005 gives 05.
        // collapseCalendarIsTwoMonth and todayIsInWeek use this result.
        if (!TextUtils.isEmpty(str))
            return dateConvert(str, "yyyyMMdd", "dd");
        return "";
    }

    /**
     * 根据出生日期算年龄,格式为yyyyMMdd
     *
     * @param birthday
     * @return
     */
    public static String getOldYears(String birthday) {
        String years = "";
        if (!TextUtils.isEmpty(birthday)) {
            // Only an eight-character birthday is handled. Any other length, including null or
            // empty input, returns an empty string.
            if (birthday.length() == 8) {
                String currentYear;
                String currentMonth;
                String currentDay;

                String birthdayYear;
                String birthdayMonth;
                String birthdayDay;

                // Today comes from getCurrentDay as yyyyMMdd, and both dates are split at fixed
                // positions, so a non-digit character in the birthday makes Integer.parseInt throw
                // NumberFormatException. Example: birthday 20000315 with today 20151010 gives 15,
                // and with today 20150310 it gives 14.
                String date = getCurrentDay();
                currentYear = date.substring(0, 4);
                currentMonth = date.substring(4, 6);
                currentDay = date.substring(6, 8);

                birthdayYear = birthday.substring(0, 4);
                birthdayMonth = birthday.substring(4, 6);
                birthdayDay = birthday.substring(6, 8);

                // One year is subtracted while the birthday in the current year is still ahead:
                // birth month later than the current month, e.g. 05 against 03, or the same month
                // with a birth day after today's day.
                int age = Integer.parseInt(currentYear) - Integer.parseInt(birthdayYear);
                if (Integer.parseInt(birthdayMonth) == Integer.parseInt(currentMonth)) {
                    if (Integer.parseInt(birthdayDay) > Integer.parseInt(currentDay)) {
                        age -= 1;
                    }
                } else if (Integer.parseInt(birthdayMonth) > Integer.parseInt(currentMonth)) {
                    age -= 1;
                }
                // A birthday after today leaves a negative value, which is clamped to 0. Example:
                // 20160101 with today 20151010 gives -1, and the method returns 0.
                if (age < 0) {
                    age = 0;
                }
                years = String.valueOf(age);
            }
        }


        return years;
    }

    /**
     * 秒钟转换成00:00:00格式
     *
     * @param second
     * @return
     */

    public static String secondChangeTime(long second) {
        // The output has three parts only from one hour up, and hours do not wrap at 24. For
        // example, 3725 gives 01:02:05, 90000 gives 25:00:00, 125 gives 02:05 and 45 gives 00:45.
        // Negative input matches no branch and keeps 00:00.
        String changeTime = "00:00";
        if (second >= 60 * 60) {
            long hour = second / 3600;
            long surplusSecond = second % 3600;
            long minute = surplusSecond / 60;
            long newSecond = surplusSecond % 60;
            changeTime = addZero(0, hour) + ":" + addZero(1, minute) + ":" + addZero(2, newSecond);
        } else if (second >= 60) {
            long minute = second / 60;
            long newSecond = second % 60;
            changeTime = addZero(1, minute) + ":" + addZero(2, newSecond);
        } else if (second >= 0) {
            changeTime = "00:" + addZero(2, second);
        }
        return changeTime;
    }

    /**
     * 补零 （用于时间  分 秒钟的补位）
     *
     * @param type
     * @param time
     * @return
     */
    public static String addZero(int type, long time) {
        String newTime = "";
        // Values below ten get a leading zero, so each field has two digits. For example, 0 gives
        // 00, 7 gives 07 and 42 stays 42.
        if (time == 0) {
            newTime = "00";
        } else if (time < 10) {
            newTime = "0" + time;
        } else {
            newTime = String.valueOf(time);
        }
        return newTime;
    }


    /**
     * 根据年 月 获取对应的月份 天数
     */

    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // month is 1-based here while Calendar months are 0-based, hence the minus one. The day is
        // set to 1 and then rolled back one day. roll wraps within the month without changing the
        // month or year, so it lands on the month's last day: (2016, 2) gives 29 and (2015, 2)
        // gives 28.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 今天 到 另一个日期的剩余天数
     * 格式：yyyy-MM-dd
     *
     * @param date2
     * @return
     */
    public static int betweenTwoDays(String date1, Date date2) {
        long betweenDays = 0;
        try {
            // Empty date1 returns 0 before any parsing, and a ParseException returns -1.
            if (TextUtils.isEmpty(date1)) {
                return 0;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date dateSt;
            dateSt = simpleDateFormat.parse(date1);
            Calendar calendarSt = Calendar.getInstance();
            calendarSt.setTime(dateSt);
            // Both calendars are cut to midnight, so only whole days differ. Example: date1
            // 2015-10-10 and date2 at 18:00 on 2015-10-12 are 2 days apart.
            calendarSt.set(Calendar.HOUR_OF_DAY, 0);
            calendarSt.set(Calendar.MINUTE, 0);
            calendarSt.set(Calendar.SECOND, 0);
            calendarSt.set(Calendar.MILLISECOND, 0);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(date2);
            calendarEnd.set(Calendar.HOUR_OF_DAY, 0);
            calendarEnd.set(Calendar.MINUTE, 0);
            calendarEnd.set(Calendar.SECOND, 0);
            calendarEnd.set(Calendar.MILLISECOND, 0);
            long time1 = calendarEnd.getTime().getTime();
            long time2 = calendarSt.getTime().getTime();
            betweenDays = (time1 - time2) / (1000 * 3600 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }

        // One is added so that both end days count. The example above returns 3, and two equal
        // days return 1.
        return (int) betweenDays + 1;
    }


    /**
     * 两个时间相差的年份
     * 日期格式：yyyyMM  或  yyyyMMdd
     *
     * @param earlierTime --- date1 时间最小
     * @param laterTime   ---- date2 时间最大
     * @return
     */
    public static String yearsBetween(String earlierTime, String laterTime) {
        if (TextUtils.isEmpty(earlierTime) || TextUtils.isEmpty(laterTime))
            return "";
        String startYear = "0";
        String startMonth = "0";
        String startDay = "0";
        String endYear = "0";
        String endMonth = "0";
        String endDay = "0";
        boolean hasDay = false;
        // Year and month are read only when earlierTime has six or eight characters and laterTime
        // is at least as long, and the day is read only when earlierTime has eight. Otherwise the
        // fields keep their "0" defaults.
        if ((earlierTime.length() == 6 || earlierTime.length() == 8) && (laterTime.length() >= earlierTime.length())) {
            startYear = earlierTime.substring(0, 4);
            startMonth = earlierTime.substring(4, 6);
            endYear = laterTime.substring(0, 4);
            endMonth = laterTime.substring(4, 6);
        }
        if (earlierTime.length() == 8 && (laterTime.length() >= earlierTime.length())) {
            startDay = earlierTime.substring(6, 8);
            endDay = laterTime.substring(6, 8);
            hasDay = true;
        }

        // Starts from the difference in years and subtracts one when the later date has not yet
        // reached the earlier date's point in the year. Example: 201003 to 201505 gives 5, while
        // 20100520 to 20150510 gives 4. With equal months, a year counts only if the end day is
        // strictly later; without days, an equal month always subtracts one.
        int laterYear = Integer.parseInt(endYear) - Integer.parseInt(startYear);
        if (Integer.parseInt(startMonth) == Integer.parseInt(endMonth)) {
            if (hasDay) {
                if (Integer.valueOf(startDay) >= Integer.valueOf(endDay)) {
                    laterYear -= 1;
                }
            } else {
                laterYear -= 1;
            }
        } else if (Integer.parseInt(startMonth) >= Integer.parseInt(endMonth)) {
            laterYear -= 1;
        } else {
            // The clamp to zero applies only in this branch, where the end month is later than the
            // start month.
            if (laterYear < 0) {
                laterYear = 0;
            }
        }
        return "" + laterYear;
    }


    /**
     * 根据时间返回问诊时间显示格式
     * 时间格式：yyyyMMddHHmmss
     *
     * @param beforeTime
     * @return
     */
    public static String getConsultTime(String beforeTime) {
        String end = "";
        if (!TextUtils.isEmpty(beforeTime)) {
            String nowDate = getCurrentDateStr("yyyyMMdd");
            // startDate is beforeTime reduced to its yyyyMMdd day through dateConvert, so it can
            // be compared with today's nowDate.
            String startDate = dateConvert(beforeTime, "yyyyMMddHHmmss", "yyyyMMdd");
            // The two yyyyMMdd dates are compared as a count of calendar days. A value up to 0
            // (the same day, or later) shows only HH:mm:ss,
            // 1 to 6 shows the weekday and time, and 7 or more shows the full date and time.
            Double subDay;
            try {
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                // The millisecond gap between the two midnights is divided by the length of a day
                // and rounded with Math.round to the nearest whole number, so a gap of 0.96 days
                // counts as 1.
                subDay = (double) Math.round((dayFormat.parse(nowDate).getTime() - dayFormat.parse(startDate).getTime()) / (1000d * 3600 * 24));
            } catch (ParseException e) {
                // If either day fails to parse, the two yyyyMMdd strings are subtracted as numbers
                // instead; for example, 20151010 minus 20151008 is 2.
                subDay = Double.valueOf(nowDate) - Double.valueOf(startDate);
            }
            // Example with today 20151010: 20151008093000 is 2 days back and shows the weekday
            // name for Thursday plus 09:30:00. 20151001093000 is 9 days back and goes to
            // getTimeZi.
            if (subDay > 0 && subDay < 7) {
                String dayWeek = getDayofweek(beforeTime);
                String time = dateConvert(beforeTime, "yyyyMMddHHmmss", "HH:mm:ss");
                end = dayWeek + " " + time;
            } else if (subDay >= 7) {
                // getTimeZi turns 20151001093000 into 2015-10-01 09:30:00.
                end = getTimeZi(beforeTime);
            } else {
                end = dateConvert(beforeTime, "yyyyMMddHHmmss", "HH:mm:ss");
            }
        }
        return end;
    }

    /**
     * Inserts separators at fixed positions into a 14-character yyyyMMddHHmmss string without
     * parsing it, so 20151010093000 becomes 2015-10-10 09:30:00. Any other length, and null, give
     * an empty string.
     */
    public static String getTimeZi(String string) {
        String sTime = "";
        try {
            if (!TextUtils.isEmpty(string)) {
                if (string.length() == 14) {
                    sTime = string.substring(0, 4) + "-" + //yyyy
                            string.substring(4, 6) + "-" + //MM
                            string.substring(6, 8) + " " + //dd
                            string.substring(8, 10) + ":" + //HH
                            string.substring(10, 12) + ":" + //mm
                            string.substring(12, 14);//ss
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sTime;
    }

    /**
     * 计算年龄
     *
     * @param birthDate
     * @return
     */
    public String getAge(Date birthDate) {
        /** 当前Date对象 */
        Calendar calendar = Calendar.getInstance();
        /** 当前年份 */
        int yearNow = calendar.get(Calendar.YEAR);
        /** 当前月份 */
        int monthNow = calendar.get(Calendar.MONTH);
        /** 当前日期 */
        int dayNow = calendar.get(Calendar.DATE);

        /** 判断开始时间和结束时间的关系，若开始时间大于结束时间，返回null */
        if (calendar.getTime().before(birthDate)) {
            return null;
        }
        // The same Calendar is reused: the current year, month and day were read above, before
        // setTime switches it to the birth date. getAge is an instance method, so it needs a
        // DateUtils object, unlike the static methods.
        calendar.setTime(birthDate);
        /** 生日年份 */
        int yearBirth = calendar.get(Calendar.YEAR);
        /** 生日月份 */
        int monthBirth = calendar.get(Calendar.MONTH);
        /** 生日日期 */
        int dayBirth = calendar.get(Calendar.DATE);
        /** 出生日期和当前日期差的年份 */
        int ageYear = yearNow - yearBirth;
        /** 当前月份未到出生月份，或同月但未到出生日，说明还没过生日，年龄-1 */
        if (monthNow <= monthBirth) {
            // Calendar months are 0-based on both sides, so comparing them directly is consistent.
            // Example: born 2000-10-15 with today 2015-10-10 gives 15 minus 1, which is 14.
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth)
                    ageYear--;
            } else {
                ageYear--;
            }
        }
        return String.valueOf(ageYear);
    }

    /**
     * 判断收缩日历 是否跨月
     *
     * @param day
     * @return
     */
    public static boolean collapseCalendarIsTwoMonth(String day) {
        if (!TextUtils.isEmpty(getDayFromDate(day))) {
            // tag is the day number six days later. If it exceeds the length of the month, the
            // seven days starting at day run into the next month. Example: 20151026 gives 32
            // against October's 31 and returns true, while 20151025 gives 31, which does not
            // exceed 31, so it returns false. A date that cannot be parsed gives an empty day, and
            // the method returns false.
            int tag = Integer.valueOf(getDayFromDate(day)) + 6;
            if (getDaysByYearMonth(Integer.valueOf(getYearFromDate(day)), Integer.valueOf(getMonthFromDate(day))) < tag) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前日期，是否在一周的日期内
     *
     * @param time
     * @return
     */
    public static boolean todayIsInWeek(String time) {
        String beginWeek = getDayFromDate(time);
        // endWeek is the date six days after time, as yyyyMMdd. It is empty if time cannot be
        // parsed, and the method then returns false.
        String endWeek = DateUtils.getDayAgoOrAfter(time, "yyyyMMdd", 6);
        if (!TextUtils.isEmpty(beginWeek) && !TextUtils.isEmpty(endWeek)) {
            // now is today as the eight-digit integer from getCurrentDay, and the range test below
            // includes both ends.
            int now = Integer.valueOf(DateUtils.getCurrentDay());
            if ((now >= Integer.valueOf(beginWeek)) && (now <= Integer.valueOf(endWeek))) {
                return true;
            }
        }
        return false;
    }

    public static boolean dayIsInWeek(String day, String startWeekDay) {
        // The week ends on the Sunday that getWeekEndDay finds. day counts as inside when it falls
        // between startWeekDay and that Sunday, inclusive, compared as integers, because
        // fixed-width yyyyMMdd values sort in date order. Example: start 20151005 gives end
        // 20151011, so day 20151011 returns true.
        String endWeekDay = DateUtils.getWeekEndDay(startWeekDay, "yyyyMMdd");
        if (!TextUtils.isEmpty(startWeekDay) && !TextUtils.isEmpty(endWeekDay)) {
            int today = Integer.valueOf(day);
            if ((today >= Integer.valueOf(startWeekDay)) && (today <= Integer.valueOf(endWeekDay))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否在同一个月份 格式yyyyMMdd
     *
     * @param otherDay
     * @return
     */
    public static boolean todayIsInMonth(String otherDay) {

        // Both dates are reduced to yyyyMM and compared as strings. An otherDay that cannot be
        // parsed becomes an empty string, which never equals the current month, so the method
        // returns false.
        if (DateUtils.dateConvert(otherDay, "yyyyMMdd", "yyyyMM").equals(DateUtils.dateConvert(DateUtils.getCurrentDay(), "yyyyMMdd", "yyyyMM"))) {

            return true;
        }
        return false;

    }

    /**
     * 获取 下月的第一天
     *
     * @param dateTime
     * @param pattern
     * @return
     */
    public static String getFirstDayOfNextMonth(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Setting the day to 1 before adding a month keeps month-end dates from spilling over:
            // 20150131 becomes 20150101 and then 20150201. A parse failure returns an empty
            // string.
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.MONTH, 1);
            return simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间的 前一天或者 后一天时间
     *
     * @param dateTime 需要获取的时间（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @param day      负数为前一天
     *                 正数为后一天
     * @return
     */
    public static String getDayAgoOrAfter(String dateTime, String pattern, int day) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries across month and year ends, so 20151231 plus 1 gives 20160101
            // and 20150301 minus 1 gives 20150228. todayIsInWeek calls this with 6.
            calendar.add(Calendar.DATE, day);
            return simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 当前周的星期一
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getWeekStartDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            // With Monday as the first day of the week, setting DAY_OF_WEEK to 2 (Monday) moves to
            // the Monday of the week that holds the date. A Sunday therefore maps back six days:
            // 20151011 gives 20151005.
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setTime(date);
            cal.add(Calendar.WEEK_OF_YEAR, 0);
            cal.set(Calendar.DAY_OF_WEEK, 2);
            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 当前周的星期日
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getWeekEndDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setTime(date);
            // getActualMaximum(DAY_OF_WEEK) is 7, Saturday, which is the sixth day of a
            // Monday-first week, and one more day gives that week's Sunday. Example: 20151007 goes
            // to 20151010 and then to 20151011. dayIsInWeek uses the result as the last day of the
            // week.
            cal.set(Calendar.DAY_OF_WEEK, cal.getActualMaximum(Calendar.DAY_OF_WEEK));
            cal.add(Calendar.DAY_OF_WEEK, +1);
            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 当前日期三天后
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getWeekMiddleDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setTime(date);
            // Adding to DAY_OF_WEEK moves the date by that many days across week and month ends.
            // For example, 20151010 gives 20151013 and 20151030 gives 20151102.
            cal.add(Calendar.DAY_OF_WEEK, 3);
            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 上周的星期一
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getLastWeekStartDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setTime(date);
            // Stepping back one week and then setting Monday gives the previous week's Monday.
            // Example: 20151011, a Sunday, goes back to 20151004, which lies in the Monday-first
            // week starting 20150928, so the result is 20150928.
            cal.add(Calendar.WEEK_OF_YEAR, -1);
            cal.set(Calendar.DAY_OF_WEEK, 2);
            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 上周的星期日
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getLastWeekEndDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            // DAY_OF_WEEK 1 is Sunday, the last day of a Monday-first week, so the result is the
            // Sunday that ends the previous week. Example: 20151007 goes back to 20150930 and then
            // to 20151004.
            cal.setTime(date);
            // WEEK_OF_YEAR 代表 周
            cal.add(Calendar.WEEK_OF_YEAR, -1);
            // DAY_OF_WEEK 代表 星期几
            cal.set(Calendar.DAY_OF_WEEK, 1);
            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 本月第一天
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getThisMonthStartDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            //设置为1号,当前日期既为本月第一天
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // Adding zero months leaves the date unchanged, so the result is the 1st of the
            // input's month; for example, 20151020 gives 20151001. A pattern with a time of day
            // keeps the parsed time.
            cal.add(Calendar.MONTH, 0);

            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 本月最后一天
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getThisMonthEndDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // getActualMaximum follows the length of the month and leap years, so 20160210 gives
            // 20160229 and 20151005 gives 20151031.
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            cal.add(Calendar.MONTH, 0);

            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 上月第一天
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getLastMonthStartDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            //设置为1号,当前日期既为本月第一天
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // The day is set to 1 before stepping back a month, so the result is the 1st of that
            // month: 20150331 becomes 20150301 and then 20150201.
            cal.add(Calendar.MONTH, -1);
            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 上月最后一天
     *
     * @param dateTime 需要获取的时间戳（格式 “yyyyMMdd”）
     * @param pattern  解析的时间格式 （格式 “yyyyMMdd”）
     * @return
     */
    public static String getLastMonthEndDay(String dateTime, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The month is moved back first, and Calendar.add clamps the day to fit the shorter
            // month; the day is then raised to that month's last day. Example: 20150331 gives
            // 20150228 and stays on the 28th, while 20160315 gives 20160215 and then 20160229.
            cal.add(Calendar.MONTH, -1);
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            return simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 本季度第一天
     *
     * @param dateTime 需要获取的时间戳
     * @param pattern  解析的时间格式
     * @return
     */
    public static String getThisQuarterStartDay(String dateTime, String pattern) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(date);

            // Calendar.MONTH is 0-based, so one is added to get a value from 1 to 12. Each
            // quarter's months then map to its first month; 20150817 is month 8 and goes to July.
            int currentMonth = currentDate.get(Calendar.MONTH)
                    + 1;
            // Logs the computed month at error level on every call.
            Log.e("1currentMonth:", "" + currentMonth);

            if (currentMonth >= 1 && currentMonth <= 3)
                currentDate.set(Calendar.MONTH, Calendar.JANUARY);
            else if (currentMonth >= 4 && currentMonth <= 6)
                currentDate.set(Calendar.MONTH, Calendar.APRIL);
            else if (currentMonth >= 7 && currentMonth <= 9)
                currentDate.set(Calendar.MONTH, Calendar.JULY);
            else if (currentMonth >= 10 && currentMonth <= 12)
                currentDate.set(Calendar.MONTH, Calendar.OCTOBER);

            // 设置为1号,当前日期既为本月第一天
            currentDate.set(Calendar.DAY_OF_MONTH, 1);
            // The time of day is reset to midnight, which shows only when the pattern contains
            // time fields. With yyyyMMdd, 20150817 gives 20150701.
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.MILLISECOND, 0);

            return simpleDateFormat.format(currentDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时间戳  距 本季度最后一天
     *
     * @param dateTime 需要获取的时间戳
     * @param pattern  解析的时间格式
     * @return
     */
    public static String getThisQuarterEndDay(String dateTime, String pattern) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        try {
            Date date = simpleDateFormat.parse(dateTime);
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(date);
            int currentMonth = currentDate.get(Calendar.MONTH)
                    + 1;
            Log.e("2currentMonth:", "" + currentMonth);
            // The day is set to 1 before the month changes, so a day such as 31 cannot overflow
            // into the following month when the quarter ends in a 30-day month. For example,
            // 20150531 goes to June 1 rather than spilling into July.
            currentDate.set(Calendar.DAY_OF_MONTH, 1);

            if (currentMonth >= 1 && currentMonth <= 3) {
                currentDate.set(Calendar.MONTH, Calendar.MARCH);
            } else if (currentMonth >= 4 && currentMonth <= 6) {
                currentDate.set(Calendar.MONTH, Calendar.JUNE);
            } else if (currentMonth >= 7 && currentMonth <= 9) {
                currentDate.set(Calendar.MONTH, Calendar.SEPTEMBER);
            } else if (currentMonth >= 10 && currentMonth <= 12) {
                currentDate.set(Calendar.MONTH, Calendar.DECEMBER);
            }
            // Moves to the last day of the quarter's final month at 23:59:59.999. For example,
            // 20150531 gives 20150630 and 20151105 gives 20151231.
            currentDate.set(Calendar.DAY_OF_MONTH, currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            currentDate.set(Calendar.HOUR_OF_DAY, 23);
            currentDate.set(Calendar.MINUTE, 59);
            currentDate.set(Calendar.SECOND, 59);
            currentDate.set(Calendar.MILLISECOND, 999);
            return simpleDateFormat.format(currentDate.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

}
