/*
 * Converts between epoch timestamps, Date objects and display text, using SimpleDateFormat in the
 * device's default time zone and Calendar for today, tomorrow and yesterday. Most formatters take
 * whole seconds and multiply by 1000, while formatTimeByLocale and formatMonthDayTime take
 * milliseconds directly, so callers must check each method's unit. Parsing methods read fixed
 * patterns such as yyyy-MM-dd HH:mm; on a parse error some return null or false and others fall
 * back to the current time. Each method that formats or parses builds its own SimpleDateFormat, so
 * no formatter is shared between calls.
 */
package app.dial.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static final int WEEK_DAYS = 7;
    /**
     * Ordered to match Calendar.DAY_OF_WEEK, which starts with Sunday as 1, so a day's name sits
     * at index DAY_OF_WEEK - 1.
     */
    public static String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Takes epoch seconds and gives 24-hour hours and minutes in the default zone, e.g. 0 gives
     * 08:00 on a device set to UTC+8.
     */
    public static String formatClockTime(long clockTimeSeconds) {
        return new SimpleDateFormat("HH:mm").format(clockTimeSeconds * 1000);
    }

    /**
     * Example: a Date falling on a Wednesday gives DAY_OF_WEEK 4, so index 3 is returned.
     */
    public static String getWeekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The range check returns null instead of indexing outside the array.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek < 1 || dayOfWeek > WEEK_DAYS) {
            return null;
        }
        return WEEKDAY_NAMES[dayOfWeek - 1];
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default zone and returns the whole minutes from then until
     * now as text; integer division truncates toward zero, so 119 seconds gives "1", and a future
     * time gives a negative count. Unparseable text returns null.
     */
    public static String minutesSince(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long timeMillis = format.parse(str).getTime();
            return "" + ((System.currentTimeMillis() / 1000) - (timeMillis / 1000)) / 60;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sorts the age of an epoch-seconds timestamp into fixed spans: under 60 s, minutes under
     * 3600, hours under 86400, days under 2592000 (30 days), 30-day months under 31104000 (360
     * days), then 360-day years. Each step uses integer division, e.g. an age of 90000 s gives
     * 90000/3600 = 25 hours and 25/24 = 1 day. A timestamp in the future gives a negative
     * difference, which fits none of the ranges and reaches the final return.
     */
    public static String describeRelativeTime(long timestampSeconds) {
        long currentSeconds = System.currentTimeMillis() / 1000;
        long diffSeconds = currentSeconds - timestampSeconds;
        if (diffSeconds < 60 && diffSeconds >= 0) {
            return "刚刚";
        }
        if (diffSeconds >= 60 && diffSeconds < 3600) {
            return (diffSeconds / 60) + "分钟前";
        }
        if (diffSeconds >= 3600 && diffSeconds < 86400) {
            return (diffSeconds / 3600) + "小时前";
        }
        if (diffSeconds >= 86400 && diffSeconds < 2592000) {
            return ((diffSeconds / 3600) / 24) + "天前";
        }
        if (diffSeconds >= 2592000 && diffSeconds < 31104000) {
            return (((diffSeconds / 3600) / 24) / 30) + "个月前";
        }
        if (diffSeconds >= 31104000) {
            return ((((diffSeconds / 3600) / 24) / 30) / 12) + "年前";
        }
        return "刚刚";
    }

    public static String getCurrentDateTimeText() {
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence +1. Values are not zero-padded, so minute 9 prints as "9".
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        return year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒";
    }

    /**
     * Epoch seconds to a yyyy-MM-dd date in the default zone.
     */
    public static String formatDate(long timeSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(timeSeconds * 1000);
    }

    public static String formatWithPattern(String pattern, long timeSeconds) {
        // The input is in seconds and is scaled by 1000, because format reads milliseconds.
        return new SimpleDateFormat(pattern).format(timeSeconds * 1000);
    }

    /**
     * Formats the current moment with date and time, splits on whitespace and keeps the second
     * part, giving HH:mm:ss. The null branch covers text without a space.
     */
    public static String getCurrentTime() {
        String[] split = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).split("\\s");
        if (split.length > 1) {
            return split[1];
        }
        return null;
    }

    /**
     * Formats now as Greenwich wall-clock text and then parses that text with a second formatter
     * in the default zone. The result is the instant whose local time reads as the current
     * Greenwich time, so on a UTC+8 device it is 28800 seconds less than the true epoch seconds.
     */
    public static long getGreenwichTimeSeconds() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/Greenwich"));
        String format = simpleDateFormat.format(new Date());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat2.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;
    }

    public static long currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Reads the system time_12_24 setting. Only the exact value "24" selects HH:mm; any other
     * value, including an unset one, gives 12-hour hh:mm with no AM/PM marker. The long goes
     * straight to format, which reads it as milliseconds.
     */
    public static String formatTimeByLocale(Context context, long us) {
        if ("24".equals(Settings.System.getString(context.getContentResolver(), "time_12_24"))) {
            return new SimpleDateFormat("HH:mm").format(us);
        }
        return new SimpleDateFormat("hh:mm").format(us);
    }

    /**
     * Parses yyyy-MM-dd as local midnight and returns epoch seconds. If parsing fails, date keeps
     * its initial value, so the current time in seconds comes back instead of an error.
     */
    public static long parseDateToSeconds(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;
    }

    /**
     * Same fallback as parseDateToSeconds, but the text must include hours and minutes.
     */
    public static long parseMinuteToSeconds(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;
    }

    /**
     * Same split as getCurrentTime, applied to a given epoch-seconds value, so it returns its
     * HH:mm:ss part.
     */
    public static String formatTimeOfDay(long seconds) {
        String[] split = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(seconds * 1000).split("\\s");
        if (split.length > 1) {
            return split[1];
        }
        return null;
    }

    public static String getToday() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // add() carries over month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    /**
     * Subtracting a day on the 1st rolls back to the last day of the previous month.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    /**
     * Both arguments are divided by 1000 before use, and pairs more than 86400 apart after that
     * are rejected early. The remaining pairs are shifted by the zone's raw offset, which leaves
     * out daylight saving, and then compared by whole-day number. Example at UTC+8 (offset 28800):
     * 57599 maps to day 0 but 57600 maps to day 1, so they differ although they are one unit
     * apart.
     */
    public static boolean isSameDay(long seconds1, long seconds2) {
        long sec1 = Math.abs(seconds1 / 1000 - (seconds2 / 1000));
        if (sec1 > 86400) {
            return false;
        }
        // compare day numbers in local time by shifting with the raw zone offset
        long offset = Calendar.getInstance().getTimeZone().getRawOffset() / 1000;
        if ((seconds1 / 1000 + offset) / 86400 == (seconds2 / 1000 + offset) / 86400) {
            return true;
        }
        return false;
    }

    /**
     * True only when the argument is strictly greater than System.currentTimeMillis(), so it is
     * compared on the millisecond scale.
     */
    public static boolean isFuture(long sec) {
        return sec - System.currentTimeMillis() > 0;
    }

    /**
     * Parses yyyy-MM-dd HH:mm in the default zone. Any exception makes it return false rather than
     * throw, and a time equal to now also gives false.
     */
    public static boolean isFutureMinute(String dataStr) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        new Date();
        long l;
        long now;
        try {
            l = df.parse(dataStr).getTime();
            now = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return (l - now > 0);
    }

    /**
     * Returns true only when the end is strictly later. Equal times, or either string failing to
     * parse, give false.
     */
    public static boolean isEndAfterStart(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long startSec = 0;
        long endSec = 0;
        try {
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            startSec = startDate.getTime() / 1000;
            endSec = endDate.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return endSec - startSec > 0;
    }

    /**
     * Splits the current HH:mm text on the colon. true returns the two-digit hour and false
     * returns the two-digit minute, e.g. 09:05 gives "09" or "05".
     */
    public static String getHourOrMinute(boolean hour) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String[] times = format.format(System.currentTimeMillis()).split(":");
        if (hour) {
            if (times.length > 1) {
                return times[0];
            }
        } else if (times.length > 1) {
            return times[1];
        }
        return null;
    }

    /**
     * Negative once the target second has passed; the difference is narrowed to int.
     */
    public static int secondsUntil(long sec) {
        return (int) (sec - System.currentTimeMillis() / 1000);
    }

    /**
     * Whole minutes since an epoch-seconds value, truncated toward zero, returned as text.
     */
    public static String minutesElapsed(long sec) {
        return "" + (System.currentTimeMillis() / 1000 - sec) / 60;
    }

    public static String formatDateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(seconds * 1000);
    }

    public static String formatDateMinute(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(seconds * 1000);
    }

    /**
     * Unlike the neighbouring formatters, takes milliseconds and does not scale its argument.
     */
    public static String formatMonthDayTime(long millis) {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(millis);
    }
}
