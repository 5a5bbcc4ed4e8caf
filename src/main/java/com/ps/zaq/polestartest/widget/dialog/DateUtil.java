/*
 * Reads the device clock in the default time zone. getToday formats the current date as
 * yyyy-MM-dd, getDateForString splits such a string on '-' into integers, and getYear returns the
 * current year.
 */
package com.ps.zaq.polestartest.widget.dialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * "yyyy-MM-dd" as [year, month 1-12, day], e.g. "1990-03-07" gives [1990, 3, 7].
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        for (String part : date.split("-")) {
            // Each part is trimmed; a non-numeric part throws NumberFormatException.
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
