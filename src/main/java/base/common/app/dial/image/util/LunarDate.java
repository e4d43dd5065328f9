/*
 * Converts a Gregorian Calendar to the Chinese calendar once in the constructor and spells the
 * month and day with the NUMBERS table in toString().
 */
package base.common.app.dial.image.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day, written "<month>月<day>" with plain numerals: 一月…十二月,
 * 初一…初十, 十一…十九, 二十, 廿一…廿九, 三十.
 */
public class LunarDate {
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int month;
    private final int day;

    public LunarDate(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        // ChineseCalendar.MONTH counts from 0, so 1 is added to get months 1 to 12.
        month = chinese.get(ChineseCalendar.MONTH) + 1;
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    @Override
    public String toString() {
        // Months over 10 take the prefix 十: month 12 gives 十 plus NUMBERS[1], that is 十二.
        String monthName = month <= 10 ? NUMBERS[month - 1] : "十" + NUMBERS[month - 11];
        String dayName;
        if (day <= 10) {
            dayName = "初" + NUMBERS[day - 1];
        } else if (day < 20) {
            dayName = "十" + NUMBERS[day - 11];
        } else if (day == 20) {
            dayName = "二十";
        } else if (day < 30) {
            // Day 25 gives 廿 plus NUMBERS[4], that is 廿五.
            dayName = "廿" + NUMBERS[day - 21];
        } else {
            dayName = "三十";
        }
        return monthName + "月" + dayName;
    }
}
