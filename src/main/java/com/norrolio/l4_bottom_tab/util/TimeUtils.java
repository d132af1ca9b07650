package com.norrolio.l4_bottom_tab.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times ("yyyy-MM-dd HH:mm:ss") and count-downs to them.
 */
public class TimeUtils {

    private static final long SECOND = 1000;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 3600 * SECOND;

    /**
     * The server time as a Date, or null when empty or not in that form.
     */
    public static Date getTime(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            // A new SimpleDateFormat on each call, since one instance is not safe to share across
            // threads. The text is read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whole days, rounded up, from now to the time ("3天"); null when it is past or unreadable.
     */
    public static String countDownDays(String time) {
        Date date = getTime(time);
        long remaining = date == null ? 0 : date.getTime() - System.currentTimeMillis();
        // Rounds up: 1.5 days left gives (1.5 + 1) days - 1 ms, over DAY, which is 2, so "2天".
        // Exactly one day left gives "1天".
        return remaining <= 0 ? null : (remaining + DAY - 1) / DAY + "天";
    }

    /**
     * Time left from now to start (ms) as parseTimeToString gives it; "00:00:00" once started.
     */
    public static String countDownTime(long start) {
        String left = parseTimeToString(start - System.currentTimeMillis());
        return left == null ? "00:00:00" : left;
    }

    /**
     * A remaining time as "HH:mm:ss", with "N天" before it from one day on; null when none is
     * left.
     */
    public static String parseTimeToString(long remainingMs) {
        // Zero or negative means nothing is left. countDownTime turns this null into "00:00:00".
        if (remainingMs <= 0) {
            return null;
        }
        // Milliseconds are truncated, so 1,999 ms shows as "00:00:01".
        long seconds = remainingMs / SECOND;
        // Hours are taken mod 24 because whole days go into the "N天" prefix. For example
        // 90,061,000 ms is 90,061 s and gives "1天01:01:01".
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return remainingMs >= DAY ? remainingMs / DAY + "天" + time : time;
    }
}
