/*
 * Turns server date-time strings and millisecond durations into display text. Parsing uses
 * yyyy-MM-dd HH:mm:ss with Locale.US. getTimeCalculator parses two such strings and passes their
 * difference to getTimeString, which writes the duration with unit words from string resources.
 * getTimeMediaFromDuration instead gives clock-style h:mm:ss or mm:ss. Each method creates its own
 * SimpleDateFormat, so no formatter state is shared.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;

public class DateUtil {

    /**
     * Milliseconds per hour and per minute, used to split a duration into its parts.
     */
    public static final int HOUR = 60*60*1000;
    public static final int MINUTED = 60*1000;

    /**
     * Reformats the value to HH:mm dd/MM/yyyy; if parsing fails, including for null, the input is
     * returned unchanged.
     */
    public static String convertDateTimeFromServer(String dateTimeServer) {
        try {
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = sp.parse(dateTimeServer);
            SimpleDateFormat spResult = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US);
            return spResult.format(date);
        } catch (Exception ex) {

        }
        return dateTimeServer;
    }

    public static String formatTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.US);
        return formatter.format(date);
    }

    /**
     * Both strings are parsed in the device's default time zone, so the zone cancels out of the
     * difference. A request time later than the current time gives a negative duration, which
     * getTimeString shows as "0"; a parse failure gives an empty string.
     */
    public static String getTimeCalculator(String timeRequest, String timeCurrent, Context context) {
        try {
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date pastDate = sp.parse(timeRequest);
            Date nowDate = sp.parse(timeCurrent);
            long duration = nowDate.getTime() - pastDate.getTime();
            return getTimeString(duration, context);
        } catch (Exception ex) {

        }
        return "";
    }

    public static String getTimeMediaFromDuration(long duration) {

        try {
            int hours;
            int minutes;
            int second;
            // Example: 3725000 ms gives 1 hour, the remaining 125000 ms gives 2 minutes, and the
            // last 5000 ms gives 5 seconds, shown as 1:02:05. 65000 ms shows as 01:05, and zero or
            // negative shows as 00:00. The int cast applies to duration before the division.
            if (duration > 0) {
                hours = (int) duration / HOUR;
                duration -= hours * HOUR;
                minutes = (int) duration / MINUTED;
                duration -= minutes * MINUTED;
                second = (int) duration / 1000;
            } else {
                hours = 0;
                minutes = 0;
                second = 0;
            }
            StringBuilder builder = new StringBuilder();
            if (hours > 0) {
                builder.append(hours);
                builder.append(":");
                if (minutes < 10) {
                    builder.append("0");
                }
                builder.append(minutes);
                builder.append(":");
                if (second < 10) {
                    builder.append("0");
                }
                builder.append(second);
            } else{
                if (minutes < 10) {
                    builder.append("0");
                }
                builder.append(minutes);
                builder.append(":");
                if (second < 10) {
                    builder.append("0");
                }
                builder.append(second);
            }
            return builder.toString();
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Seconds are shown only below one hour, and a zero part is left out. 3725000 ms gives "1
     * hour-word 2 minute-word", 45000 ms gives " 45 seconds-word" with a leading space, and a
     * positive value under one second gives an empty string. Zero or negative returns "0".
     */
    public static String getTimeString(long duration, Context context) {
        if (duration > 0) {
            int hours = (int) duration / HOUR;
            duration -= hours * HOUR;
            int minutes = (int) duration / MINUTED;
            duration -= minutes * MINUTED;
            int second = (int) duration / 1000;
            StringBuilder builder = new StringBuilder();
            if (hours > 0) {
                builder.append(hours);
                builder.append(" ");
                builder.append(context.getString(R.string.hour));
                if (minutes > 0) {
                    builder.append(" ");
                    builder.append(minutes);
                    builder.append(" ");
                    builder.append(context.getString(R.string.minute));
                }
            } else{
                if (minutes > 0) {
                    builder.append(minutes);
                    builder.append(" ");
                    builder.append(context.getString(R.string.minute));
                }
                if (second > 0) {
                    builder.append(" ");
                    builder.append(second);
                    builder.append(" ");
                    builder.append(context.getString(R.string.seconds));
                }
            }
            return builder.toString();
        }
        return "0";
    }
}
