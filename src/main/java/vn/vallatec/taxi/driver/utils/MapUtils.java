/*
 * Static geometry and time helpers: great-circle distance and destination point on a spherical
 * earth, plausibility checks on movement between two fixes, choices among three location sources
 * by pairwise distance, and conversions between "yyyy-MM-dd HH:mm:ss" strings and epoch
 * milliseconds. The distance function feeds the location checks; each date helper builds its own
 * formatter, so no state is shared between calls.
 */
package vn.vallatec.taxi.driver.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MapUtils {
    /**
     * Used by isValidLocation as the distance allowed per unit of timeDiff when timeDiff is at
     * most 1, and always by the Location overload.
     */
    public static final int SPEED_LIMIT_PER_FIVE_SECOND = 120;
    /**
     * Used by the coordinate overload of isValidLocation as the distance allowed per unit of
     * timeDiff when timeDiff exceeds 1.
     */
    public static final int SPEED_LIMIT_PER_FIVE_SECOND_AVG = 50;

    /**
     * Haversine formula on a sphere of radius 6371000 m, result in meters; two points 0.01 degree
     * of latitude apart on one meridian give dLat of about 0.0001745 rad and a distance of about
     * 1112 m.
     */
    public static double DistanceInMeter(double lat1, double lng1, double lat2, double lng2) {
        final int RADIUS = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lng2 - lng1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.sin(dLon / 2) * Math.sin(dLon / 2)
                                * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        // The atan2 form keeps c accurate both for tiny separations and near-antipodal points.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return RADIUS * c;
    }

    /**
     * Spherical destination from a start point, a distance in meters and a bearing in degrees
     * clockwise from north; an EARTH_RADIUS of 0 selects 6371000. From (0, 0), 111195 m at bearing
     * 90 gives distRadius of about 0.01745 rad, latitude 0 and longitude about 1 degree.
     */
    public static LatLng destinationPoint(double latPoint, double lngPoint, double distance, double bearing, double EARTH_RADIUS) {
        if (EARTH_RADIUS == 0) {
            EARTH_RADIUS = 6371000;
        }
        double distRadius = distance / EARTH_RADIUS;
        double bearingRad = Math.toRadians(bearing);
        double fromLatRad = Math.toRadians(latPoint);
        double fromLngRad = Math.toRadians(lngPoint);
        double cosDistRadius = Math.cos(distRadius);
        double sinDistRadius = Math.sin(distRadius);
        double sinFromLatRad = Math.sin(fromLatRad);
        double cosFromLatRad = Math.cos(fromLatRad);
        double sinLat = cosDistRadius * sinFromLatRad + sinDistRadius * cosFromLatRad * Math.cos(bearingRad);
        double lat = Math.asin(sinLat);
        double y = Math.sin(bearingRad) * sinDistRadius * cosFromLatRad;
        double x = cosDistRadius - sinFromLatRad * sinLat;
        double lng = fromLngRad + Math.atan2(y, x);

        // Wraps longitude into [-π, π); a raw 190 degrees comes out as -170 degrees. Adding 3π
        // first keeps the dividend positive, since Java's % keeps the sign of the left operand.
        lng = (lng + 3 * Math.PI) % (2 * Math.PI) - Math.PI;

        return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
    }

    /**
     * Compares the three pairwise distances: agps–wifi closest returns wifi, while wifi–cell or
     * agps–cell closest returns cellNetWork. Ties resolve in the order tested; null comes back
     * only when no comparison matches, as with a NaN distance.
     */
    public static Location getCheckLocation(Location agps, Location wifi, Location cellNetWork) {
        double ac = DistanceInMeter(agps.getLatitude(), agps.getLongitude(), wifi.getLatitude(), wifi.getLongitude());

        double bc = DistanceInMeter(agps.getLatitude(), agps.getLongitude(), cellNetWork.getLatitude(), cellNetWork.getLongitude());

        double ab = DistanceInMeter(wifi.getLatitude(), wifi.getLongitude(), cellNetWork.getLatitude(), cellNetWork.getLongitude());

        double min = Math.min(Math.min(ac, bc), ab);

        if (min == ab) {
            return cellNetWork;
        } else if (min == bc) {
            return cellNetWork;
        } else if (min == ac) {
            return wifi;
        }
        return null;
    }

    /**
     * Smallest of the distances from agps to wifi, to cellNetWork and to latLngCheck, in meters.
     */
    public static double getDistanceMinLocation(Location agps, Location wifi, Location cellNetWork, Location latLngCheck) {
        double ac = DistanceInMeter(agps.getLatitude(), agps.getLongitude(), wifi.getLatitude(), wifi.getLongitude());

        double bc = DistanceInMeter(agps.getLatitude(), agps.getLongitude(), cellNetWork.getLatitude(), cellNetWork.getLongitude());

        double ab = DistanceInMeter(agps.getLatitude(), agps.getLongitude(), latLngCheck.getLatitude(), latLngCheck.getLongitude());

        return Math.min(Math.min(ac, bc), ab);
    }

    /**
     * Formats to whole seconds and parses back in the same default zone, so the result is the
     * input with its milliseconds dropped; 1000123 becomes 1000000, and 0 short-circuits to 0.
     */
    public static long getTime(long number) {
        if (number == 0) return 0;

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        String b = df.format(new Date(number));

        try {
            Date d2 = df.parse(b);

            return d2.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Parses in the device default time zone; an empty string or a parse failure yields 0.
     */
    public static long getTime(String date) {
        long time = 0;

        if (!date.equals("")) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            try {
                Date d2 = dateFormat.parse(date);
                return d2.getTime();

            } catch (ParseException e) {
                return 0;
            }
        }

        return time;
    }

    /**
     * Valid only if the points moved more than 0 and less than timeDiff times the allowed rate.
     * For timeDiff 5 the limit is 5 × 50 = 250 m, so 300 m fails, and identical points fail too.
     */
    public static boolean isValidLocation(double lat1, double lng1, double lat2, double lng2, double timeDiff) {
        double distancePerSec = timeDiff > 1 ? SPEED_LIMIT_PER_FIVE_SECOND_AVG : SPEED_LIMIT_PER_FIVE_SECOND;

        double maxDistance = timeDiff * distancePerSec;
        double distance = DistanceInMeter(lat1, lng1, lat2, lng2);
        return distance > 0 && distance < maxDistance;
    }

    /**
     * Always uses the rate of 120 and Location.distanceTo; with timeDiff 2 a move must be strictly
     * between 0 and 240 m.
     */
    public static boolean isValidLocation(Location from, Location to, double timeDiff) {
        double distancePerSec = SPEED_LIMIT_PER_FIVE_SECOND;
        double maxDistance = timeDiff * distancePerSec;
        double distance = from.distanceTo(to);
        return distance > 0 && distance < maxDistance;
    }

    /**
     * Returns start minus end in milliseconds, so a start one minute before the end gives -60000;
     * an empty input or a parse failure leaves 0.
     */
    public static long parseDeltaTime(String startTime, String endTime) {
        long delta = 0;

        if (!startTime.equals("") && !endTime.equals("")) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date d1, d2;
            try {
                d1 = dateFormat.parse(startTime);
                d2 = dateFormat.parse(endTime);

                long startTimes = d1.getTime();
                long endTimes = d2.getTime();

                delta = startTimes - endTimes;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return delta;
    }

    /**
     * Reads the string as wall time in timeZone and rewrites it as the device's local wall time in
     * the same pattern; 12:00:00 read as UTC becomes 19:00:00 on a UTC+7 device. An empty input or
     * a parse failure returns "".
     */
    public static String parseTime(String date, String timeZone) {
        if (date.equals("")) return "";
        String Time = "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        TimeZone timeZoneBegin = TimeZone.getDefault();
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date dateTime;
        try {

            dateTime = dateFormat.parse(date);
            // The zone is switched only after parsing, so format renders the same instant in local
            // time.
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneBegin.getID()));

            Time = dateFormat.format(dateTime.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Time;
    }
}
