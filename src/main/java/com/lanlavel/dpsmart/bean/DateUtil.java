/*
 * Static date helpers for calendar and picker lists, built around one shared Calendar fixed to
 * GMT+8 and one shared yyyy-MM-dd formatter. getCurrent, generateSource, getPreDay and
 * getPreDateByDateAndState read that shared calendar or move it temporarily and set it back, so
 * calls touching it should not overlap across threads. Other methods read a fresh Calendar on each
 * call, some in the default time zone and some in GMT+8 through getCurrentTimeFiled. Most month
 * arguments are one-based, but generateSource and getWeekSunday take the zero-based Calendar.MONTH
 * value.
 */
package com.lanlavel.dpsmart.bean;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {

    /**
     * Created once at class load; getCurrent reads this stored instant rather than the live clock,
     * and several methods move it and restore it.
     */
    private static final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
    /**
     * Year of the shared calendar when the class loads; nothing here updates it afterwards.
     */
    public static int SEL_YEAR = calendar.get(Calendar.YEAR);
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);

    /**
     * Zero-based month; generateSource overwrites it with the shared calendar's month on each
     * call.
     */
    public static int SEL_MONTH = calendar.get(Calendar.MONTH);

    /**
     * Set by generateSource to the DAY_OF_WEEK (1 Sunday to 7 Saturday) of the first of the
     * requested month, which is also the number of filler days it adds before day 1.
     */
    public static int OFFSET = 0;

    /**
     * A time of zero or below formats the current moment instead, so the epoch itself cannot be
     * formatted here.
     */
    public static String getDateFieldInFormat(String format, long time) {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
        if (time > 0)
            return df.format(new Date(time));
        else
            return df.format(new Date());
    }

    /**
     * Returns "1" to "N" for the month's length; a month outside 1 to 12 makes getDayNum return
     * -1, and the array allocation then throws NegativeArraySizeException.
     */
    public static String[] generateMonthDays(int year, int month) {
        int dayNums = getDayNum(year, month);
        String[] days = new String[dayNums];
        for (int i = 0; i < dayNums; i++) {
            int temp = i + 1;
            days[i] = String.valueOf(temp);
        }
        return days;
    }

    /**
     * Month is one-based; February gives 29 whenever year % 4 == 0 and 28 otherwise, and any other
     * month value returns -1.
     */
    public static int getDayNum(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                if (year % 4 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
        }
        return -1;
    }

    public static String[] weekName = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };


    /**
     * Fills source with a grid for the zero-based month position in the shared calendar's year and
     * returns the index of today's day-of-month. A zero-based index equals the one-based number of
     * the month before it, so the switch picks the previous month's length (0 maps to 12) and adds
     * its last weekDay days as fillers, then days 1 to the month's maximum. Example: the first
     * falls on Tuesday (weekDay 3) and today is the 15th, so indexes 0 to 2 are fillers, day 1 is
     * at 3, and the result is 15 + 3 - 1 = 17. The index assumes source was empty.
     */
    public static int generateSource(int position, List<Day> source) {
        SEL_MONTH = DateUtil.calendar.get(Calendar.MONTH);
        int CUR_DAY = DateUtil.calendar.get(Calendar.DAY_OF_MONTH);

        int month = position;
        DateUtil.calendar.set(Calendar.MONTH, month);
        // Day 1 is set so that DAY_OF_WEEK below gives the weekday of the requested month's first
        // day.
        DateUtil.calendar.set(Calendar.DAY_OF_MONTH, 1);
        int weekDay = DateUtil.calendar.get(Calendar.DAY_OF_WEEK);
        OFFSET = weekDay;
        switch (month == 0 ? 12 : month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                for (int j = 31 - weekDay + 1; j <= 31; j++)
                    source.add(new Day(j, false));
                break;
            case 2:
                // Leap test on the shared calendar's year, checked with year % 4 only.
                if (DateUtil.calendar.get(Calendar.YEAR) % 4 == 0) {
                    for (int j = 29 - weekDay + 1; j <= 29; j++)
                        source.add(new Day(j, false));
                } else {
                    for (int j = 28 - weekDay + 1; j <= 28; j++)
                        source.add(new Day(j, false));
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                for (int j = 30 - weekDay + 1; j <= 30; j++)
                    source.add(new Day(j, false));
                break;
        }
        // getActualMaximum reads the requested month's length, because the calendar still points
        // at that month.
        for (int j = 1; j <= DateUtil.calendar.getActualMaximum(Calendar.DAY_OF_MONTH); j++)
            source.add(new Day(j, false));

        // Restores the original month and day so later getCurrent calls see them again; the year
        // is never changed here.
        DateUtil.calendar.set(Calendar.MONTH, SEL_MONTH);
        DateUtil.calendar.set(Calendar.DAY_OF_MONTH, CUR_DAY);
        int curIndex = DateUtil.getCurrent(Calendar.DATE) + weekDay - 1;
        // The same index is marked for any position, so it points at today's day number within the
        // requested month.
        source.get(curIndex).setClicked(true);
        return curIndex;
    }

    /**
     * No zero padding: year y, month 3, day 5 with "-" gives y-3-5.
     */
    public static String jointDateVals(int year, int month, int date,
                                       String splitJoint) {
        return year + splitJoint + month + splitJoint + date;
    }

    /**
     * Returns the weekday as 0 for Monday through 6 for Sunday. January and February count as
     * months 13 and 14 of the previous year, so the leap day falls at the end of the counted year.
     * y/4 - y/100 + y/400 adds the Gregorian leap days, and 2m + (m+1)*3/5 accounts for the uneven
     * month lengths.
     */
    public static int CalculateWeekDay(int y, int m, int d) {
        if (m == 1 || m == 2) {
            m += 12;
            y--;
        }
        d = (y + y / 4 - y / 100 + y / 400 + d + m * 2 + ((m + 1) * 3) / 5) % 7;

        return d;
    }

    /**
     * Formats the current moment with the shared formatter, which uses its own default time zone
     * rather than the calendar's GMT+8.
     */
    public static String getCurrentDateInFormat() {
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    /**
     * Parses a yyyy-MM-dd value, steps the shared calendar back one unit of dateState and formats
     * the result; a March 1 input with DAY gives the last day of February. Null or empty input
     * returns null, and an unparseable value comes back unchanged.
     */
    public static String getPreDateByDateAndState(String dateVal,
                                                  DateState dateState) {
        if (checkInvalid(dateVal)) {
            return null;
        }
        // The calendar's time is saved and restored on both paths, so the shared calendar is not
        // left on the parsed date.
        Date tempDate = calendar.getTime();
        try {
            Date parseDate = sdf.parse(dateVal);
            calendar.setTime(parseDate);
            switch (dateState) {
                case DAY:
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    break;
                case MONTH:
                    calendar.add(Calendar.MONTH, -1);
                    break;
                case YEAR:
                    calendar.add(Calendar.YEAR, -1);
                    break;
                default:
                    break;
            }
            dateVal = sdf.format(calendar.getTime());
            calendar.setTime(tempDate);
            return dateVal;
        } catch (ParseException e) {
            calendar.setTime(tempDate);
            e.printStackTrace();
            return dateVal;
        }
    }

    private static boolean checkInvalid(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Splits date on splitter, which String.split treats as a regular expression, and parses each
     * part as an int. At most three parts fit: fewer leave trailing zeros, more throw
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException. Null or
     * empty input returns null.
     */
    public static int[] getDateFiledsInIntArray(String date, String splitter) {
        if (!checkInvalid(date) && !checkInvalid(splitter)) {
            int[] vals = new int[3];
            String[] temp = getDateFiledsInStrArray(date, splitter);
            int index = 0;
            for (String value : temp) {
                vals[index++] = Integer.parseInt(value);
            }
            return vals;
        }
        return null;
    }

    public static String[] getDateFiledsInStrArray(String date, String splitter) {
        if (!checkInvalid(date) && !checkInvalid(splitter)) {
            return date.split(splitter);
        }
        return null;
    }

    /**
     * Reads fresh GMT+8 fields, not the shared calendar; the month is shifted to one-based and
     * nothing is padded, so day 3 of month 5 in year y reads y-5-3.
     */
    public static String getCurrentYMD() {
        return getCurrentTimeFiled(Calendar.YEAR) + "-"
                + (getCurrentTimeFiled(Calendar.MONTH) + 1) + "-"
                + getCurrentTimeFiled(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the previous day's day-of-month from the shared calendar's stored instant,
     * zero-padded to two digits by the formatter; the calendar is moved back a day and then
     * forward again.
     */
    public static String getPreDay() {
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String preDate = sdf.format(calendar.getTime());
        String preDay = preDate.substring(preDate.lastIndexOf("-") + 1);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return preDay;
    }

    /**
     * Builds seven cells for one week, with blanks for days outside the month. When the one-based
     * selMonth is the shared calendar's month, cells run Monday to Sunday: today sits at
     * (DAY_OF_WEEK + 5) % 7, so Monday (2) maps to 0 and Sunday (1) to 6, earlier days fill
     * backwards and later ones forwards up to getMonthDays. Example: Wednesday the 2nd gives "",
     * "1", "2", "3", "4", "5", "6". For other months the cells start with the 1st at
     * getWeekDayFromDate's index, where 0 is Sunday.
     */
    public static List<String> getDateSourceFormatWeek(int selYear, int selMonth) {
        String f_pos;
        int cur_pos;
        int day;
        String[] daySource = new String[7];
        if (selYear == calendar.get(Calendar.YEAR) && selMonth == calendar.get(Calendar.MONTH) + 1) {
            f_pos = "cur_month";
        } else {
            f_pos = "no_cur_month";
        }
        switch (f_pos) {
            case "cur_month":
                int nowDay = getCurrent(Calendar.DAY_OF_MONTH);
                int weekPos = getCurrent(Calendar.DAY_OF_WEEK);
                cur_pos = (weekPos + 5) % 7;
                day = nowDay;
                int i = cur_pos;
                int suffix = 0;
                while (i >= 0) {
                    int temp = nowDay - (suffix++);
                    if (temp <= 0) {
                        daySource[i] = "";
                    } else {
                        daySource[i] = String.valueOf(temp);
                    }
                    i--;
                }
                for (int j = cur_pos + 1; j < 7; j++) {
                    int temp = ++day;
                    daySource[j] = temp > getMonthDays(selYear, selMonth) ? "" : String.valueOf(temp);
                }

                break;
            case "no_cur_month":
                cur_pos = getWeekDayFromDate(selYear, selMonth);
                i = cur_pos - 1;
                while (i >= 0) {
                    daySource[i] = "";
                    i--;
                }
                day = 1;
                for (int j = cur_pos; j < 7; j++) {
                    daySource[j] = String.valueOf(day++);
                }
                break;
        }
        return Arrays.asList(daySource);
    }

    /**
     * Builds picker entries padded with two blanks before and three after. Calendar.YEAR lists the
     * ten years ending at the shared calendar's year, and Calendar.MONTH lists 1 to 12.
     * Calendar.DAY_OF_MONTH lists days up to today when the one-based selMonth is the current
     * month, otherwise the month's full length. Any other flag yields only the five blanks.
     */
    public static List<String> getDateSourceInList(int flag, int selYear,
                                                   int selMonth) {
        List<String> sourceList = new ArrayList<String>();
        sourceList.add("");
        sourceList.add("");
        switch (flag) {
            case Calendar.YEAR:
                int span = 9;
                while (span >= 0) {
                    int year = getCurrent(Calendar.YEAR) - (span--);
                    sourceList.add(String.valueOf(year));
                }
                break;
            case Calendar.MONTH:
                for (int i = 1; i <= 12; i++) {
                    sourceList.add(String.valueOf(i));
                }
                break;
            case Calendar.DAY_OF_MONTH:
                int maxRange;
                if (selYear == calendar.get(Calendar.YEAR) && selMonth == calendar.get(Calendar.MONTH) + 1) {
                    maxRange = getCurrentMonthDay();
                } else {
                    maxRange = getDayNum(selYear, selMonth);
                }
                for (int i = 1; i <= maxRange; i++) {
                    sourceList.add(String.valueOf(i));
                }
                break;
        }
        sourceList.add("");
        sourceList.add("");
        sourceList.add("");
        return sourceList;
    }

    /**
     * Two-digit month strings starting at "01". With showBlank and the current year the list stops
     * at the current month, so zero-based month 4 gives "01" to "05"; showBlank also adds two
     * blanks at each end.
     */
    public static List<String> getMonthSequence(int year, boolean showBlank) {
        List<String> result = new ArrayList<String>();
        int end =(showBlank && (year ==  getCurrent(Calendar.YEAR))) ? getCurrent(Calendar.MONTH)+1:12;
        for (int i = 1; i <= end; i++) {
            String month = i<10?"0"+String.valueOf(i):String.valueOf(i);
            result.add(month);
        }
        if (showBlank) {
            result.add(0, "");
            result.add(0, "");
            result.add("");
            result.add("");
        }
        return result;
    }

    /**
     * Years from 2010 through the shared calendar's year, with two blanks at each end when
     * showBlank is set.
     */
    public static List<String> getYearSequence(boolean showBlank) {
        List<String> result = new ArrayList<String>();
        for (int year = 2010; year <= getCurrent(Calendar.YEAR); year++) {
            result.add(String.valueOf(year));
        }
        if (showBlank) {
            result.add(0, "");
            result.add(0, "");
            result.add("");
            result.add("");
        }
        return result;
    }

    /**
     * Reads the shared calendar, which holds its class-load instant as adjusted by the other
     * methods, not the live clock.
     */
    public static int getCurrent(int tag) {
        return calendar.get(tag);
    }

    /**
     * The one-based month wraps one step: any month above 12 becomes January of the next year, and
     * any below 1 becomes December of the previous year. The full Gregorian leap rule applies, so
     * February has 28 days in 1900 and 29 in 2000.
     */
    public static int getMonthDays(int year, int month) {
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        int[] arr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        int days = 0;

        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            arr[1] = 29;
        }

        try {
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }

    /**
     * This getter and the ones below read a fresh default-zone Calendar on each call, unlike
     * getCurrent.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);

    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }


    public static int getCurrentMonthDay() {
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.DAY_OF_MONTH);
    }

    public static int getWeekDay() {
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.DAY_OF_WEEK);
    }

    public static int getHour() {
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.MINUTE);
    }

    /**
     * Adds 8 - DAY_OF_WEEK days, so a Sunday (1) moves a full week ahead and a Saturday (7) moves
     * one day; the returned month is one-based.
     */
    public static CustomDate getNextSunday() {
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DAY_OF_MONTH, 7 - getWeekDay() + 1);
        return new CustomDate(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1,
                ca.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Month is the zero-based Calendar value, while the returned array holds the year, the
     * one-based month and the day after adding nextNum days.
     */
    public static int[] getWeekSunday(int year, int month, int day, int nextNum) {

        int[] sunday = new int[3];
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.add(Calendar.DAY_OF_MONTH, nextNum);
        sunday[0] = c.get(Calendar.YEAR);
        sunday[1] = c.get(Calendar.MONTH) + 1;
        sunday[2] = c.get(Calendar.DAY_OF_MONTH);

        return sunday;
    }

    /**
     * Returns the weekday of the first of the one-based month, 0 for Sunday through 6 for
     * Saturday.
     */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFromString(year, month));
        int week_index = cal.get(Calendar.DAY_OF_WEEK);

        week_index--;
        if (week_index < 0) {
            week_index = 0;
        }
        return week_index;
    }

    /**
     * Zero-pads the month, so month 3 of year y becomes y-03-01; on a parse error the message is
     * printed and null is returned.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date getDateFromString(int year, int month) {
        String dateString = year + "-"
                + (month > 9 ? month : ("0" + month)) + "-01";
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return date;
    }

    /**
     * Compares against fresh default-zone fields with a one-based month, so the CustomDate must
     * hold a one-based month.
     */
    public static boolean isToday(CustomDate date) {
        return (date.year == getYear() && date.month == getMonth() && date.day == getCurrentMonthDay()) ? true
                : false;
    }

    public static boolean isCurrentMonth(CustomDate date) {
        return (date.year == getYear() && date.month == getMonth()) ? true
                : false;
    }

    public static int getCurrentTimeFiled(int index) {
        return Calendar.getInstance(calendar.getTimeZone()).get(index);
    }

    /**
     * Builds the month and day, then the weekday: substring(1) drops the first character of the
     * weekName entry before it is appended after the prefix.
     */
    public static String getNowDateInFormat() {
        String monthAndDay = (getCurrentTimeFiled(Calendar.MONTH) + 1) + "月"
                + getCurrentTimeFiled(Calendar.DATE) + "日";
        return monthAndDay + " 星期"
                + weekName[getCurrentTimeFiled(Calendar.DAY_OF_WEEK) - 1].substring(1);
    }

    public static String getNowDateInYMD() {
        int day = getCurrentTimeFiled(Calendar.DAY_OF_MONTH);
        String format = "/";
        return getCurrentTimeFiled(Calendar.YEAR) + format
                + (getCurrentTimeFiled(Calendar.MONTH) + 1) + format + day;
    }

    public static String getNowDateInY_M_D() {
        int day = getCurrentTimeFiled(Calendar.DAY_OF_MONTH);
        String format = "-";
        return getCurrentTimeFiled(Calendar.YEAR) + format
                + (getCurrentTimeFiled(Calendar.MONTH) + 1) + format + day;
    }

    /**
     * Fields are not padded, so 9 hours 5 minutes 3 seconds reads 9:5:3.
     */
    public static String getNowTimeInHMS() {
        Calendar now = Calendar.getInstance(calendar.getTimeZone());
        String format = ":";
        return now.get(Calendar.HOUR_OF_DAY) + format
                + now.get(Calendar.MINUTE) + format
                + now.get(Calendar.SECOND);
    }

    /**
     * Uses a dot separator without padding, so 09:05 reads 9.5.
     */
    public static String getNowTimeInHM() {
        String format = ".";
        return getCurrentTimeFiled(Calendar.HOUR_OF_DAY) + format
                + getCurrentTimeFiled(Calendar.MINUTE);
    }

    public static int[] getNowTimeInHMArray() {
        int[] nowTime = new int[2];
        nowTime[0] = getCurrentTimeFiled(Calendar.HOUR_OF_DAY);
        nowTime[1] = getCurrentTimeFiled(Calendar.MINUTE);
        return nowTime;
    }

    /**
     * Shifts an H:M:S string forward by shiftSecond seconds, carrying into minutes and hours;
     * hours are neither wrapped at 24 nor padded. Example: "10:59:50" plus 15 gives 65 seconds, so
     * minute 60 and hour 11, giving "11:00:05". Minutes are repadded only when the seconds
     * carried.
     */
    public static String getShiftHMS(String targeTime, int shiftSecond) {
        String[] hms = targeTime.split(":");
        int second = Integer.parseInt(hms[2]);
        int minute = Integer.parseInt(hms[1]);
        int hour;
        second += shiftSecond;
        if (second >= 60) {
            minute += second / 60;
            if (minute >= 60) {
                hour = Integer.parseInt(hms[0]) + minute / 60;
                hms[0] = String.valueOf(hour);
                minute %= 60;
            }
            if (minute < 10) {
                hms[1] = "0" + String.valueOf(minute);
            } else {
                hms[1] = String.valueOf(minute);
            }
        }
        second %= 60;
        if (second < 10) {
            hms[2] = "0" + String.valueOf(second);
        } else {
            hms[2] = String.valueOf(second);
        }
        return hms[0] + ":" + hms[1] + ":" + hms[2];
    }
}
