/*
 * Decodes comma-separated text frames from a meter device into string fields and reports them
 * through the BlackBoxParsing getters. parsing splits each frame on commas and fills the full
 * field set when the frame contains the "$DTXG,1" prefix, or only money when it contains
 * "$DTXG,2". It sets the checksum flag when a frame was read. Fields persist between calls, so
 * each getter returns the latest value its field received, possibly from an earlier frame.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import androidx.annotation.NonNull;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.AppLogger;

public class BlackBoxVietekParsing implements BlackBoxParsing {
    public String date, status_car, status_engine, lat, lng, vec_gps, vec, money, distance_have_passenger, time_wait, money_wait, engine, eye_god;
    public static String TAG = "BlackBoxVietekParsing";
    /**
     * Indexes into the comma-split frame. The prefix fills indexes 0 and 1, so "$DTXG,1,D,..."
     * puts D at pos_date 2. Longitude comes before latitude in the frame.
     */
    public static int pos_date = 2;
    public static int pos_status_car = 3;
    public static int pos_status_engine = 4;
    public static int pos_lng = 5;
    public static int pos_lat = 6;
    public static int pos_vec_gps = 7;
    public static int pos_vec = 8;
    public static int pos_money = 9;
    public static int pos_distance_have_passenger = 10;
    public static int pos_time_wait = 11;
    public static int pos_money_wait = 12;
    public static int pos_engine = 13;
    public static int pos_eye_god = 14;
    /**
     * Reset to false at the start of every parsing call, so it tells only whether the latest frame
     * was recognised and fully read.
     */
    private boolean isCheckSumOk = false;
    @Override
    public void parsing(byte[] buffer, CacheDataModel cacheDataModel) {
        // Bytes are decoded with the platform default charset.
        String data = new String(buffer);
        String[] arr = data.split(",");
        isCheckSumOk = false;
        // A frame with fewer than 15 fields throws at the first missing index. Fields assigned
        // before that index keep their new values, while isCheckSumOk stays false.
        try {
            // contains is used rather than startsWith, so the prefix may appear anywhere in the
            // frame. This check and the one below run independently on the same frame.
            if (data.contains(Prefix.type1.toString())) {
                date = arr[pos_date];
                status_car = arr[pos_status_car];
                status_engine = arr[pos_status_engine];
                lat = arr[pos_lat];
                lng = arr[pos_lng];
                vec_gps = arr[pos_vec_gps];
                vec = arr[pos_vec];
                money = arr[pos_money];
                distance_have_passenger = arr[pos_distance_have_passenger];
                time_wait = arr[pos_time_wait];
                money_wait = arr[pos_money_wait];
                engine = arr[pos_engine];
                // The last field carries the frame terminator, which is stripped here.
                eye_god = arr[pos_eye_god].replace("#\r\n", "");
                isCheckSumOk=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (data.contains(Prefix.type2.toString())) {
                // Type 2 frames carry money at index 12, the last field, so the terminator is
                // stripped from it as well.
                money = arr[12].replace("#\r\n", "");
                isCheckSumOk=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.d(TAG, ""+money);
        saveData(cacheDataModel);
    }

    private void saveData(CacheDataModel cacheDataModel) {

    }

    /**
     * These String getters return null until a frame that sets the matching field has been read.
     */
    @Override
    public String getMoney() {
        return money;
    }

    @Override
    public int getDistanceMoney() {
        return -1;
    }

    @Override
    public int getWaitingTimeMoney() {
        return 0;
    }

    @Override
    public String getTimeStart() {
        return date;
    }

    @Override
    public String getTimeFinish() {
        return date;
    }

    @Override
    public String getStatusCard() {
        return status_car;
    }

    @Override
    public String getDistance() {
        return distance_have_passenger;
    }

    @Override
    public String getSpeed() {
        return "";
    }

    @Override
    public String getTimeSystem() {
        return "";
    }

    @Override
    public int getUnitPrice() {
        return 0;
    }

    @Override
    public boolean isCheckSumOK() {
        return isCheckSumOk;
    }

    @Override
    public int getWaitingTime() {
        return 0;
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return true;
    }

    @Override
    public int getTripIdBox() {
        return 0;
    }

    @Override
    public String getSumKMOnDay() {
        return null;
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        return null;
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return null;
    }
    /**
     * Each constant's toString gives the frame prefix that parsing searches for.
     */
    public enum Prefix {
        type1,
        type2;

        @NonNull
        @Override
        public String toString() {
            if (this == type1) return "$DTXG,1";
            if (this == type2) return "$DTXG,2";
            return "";
        }
    }
}
