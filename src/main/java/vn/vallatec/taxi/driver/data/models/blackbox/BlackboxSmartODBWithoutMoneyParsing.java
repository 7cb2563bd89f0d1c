/*
 * Decodes binary "SB" frames from a meter box, computes the fare from the reported distance and
 * waiting time, and publishes the results into the shared CacheDataModel. parsing reads the status
 * character at index 2. It then decodes either a full trip frame of 30 bytes or more, or a
 * status-1 frame of 20 bytes or more that holds only a clock, and ends with saveData. The static
 * cmd methods build outgoing command frames, and cmdUpdateTaxiFare appends a byte-sum checksum.
 * State lives in fields across calls, so frames too short to decode leave earlier readings in
 * place.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BlackboxSmartODBWithoutMoneyParsing implements BlackBoxParsing {
    private String status_car;
    private int speed = 0;
    private int tienCuocKhach;
    private int kmCoKhach = -1;
    private int timeCho = 0;
    private int distanceMoney = -1;
    private int unitPrice;
    private int waitingTimeMoney = 0;
    /**
     * Reused buffers, cleared and refilled in parsing rather than reallocated for each frame.
     */
    private final StringBuilder timeLenXe = new StringBuilder();
    private final StringBuilder timeSystem = new StringBuilder();

    @Override
    public void parsing(byte[] lineByte, CacheDataModel cacheDataModel) {
        int length = lineByte.length;
        String command = new String(lineByte, 0, length);
        // Frames not starting with "SB" are ignored entirely, leaving all state and the cache
        // untouched.
        if (!command.startsWith("SB")) return;
        status_car = command.substring(2, 3);
        if (!status_car.equals("1")) {
            // Frames shorter than 30 bytes are skipped here, but saveData still runs with the
            // previous values.
            if (length >= 30) {
                timeSystem.setLength(0);
                timeLenXe.setLength(0);
                // StringBuilder.append(byte) writes each byte as a signed decimal number, so bytes
                // 24, 5, 17 become "24/5/17".
                timeSystem.append(lineByte[3]).append("/").append(lineByte[4]).append("/").append(lineByte[5])
                        .append("/").append(lineByte[6]).append("/").append(lineByte[7]).append("/").append(lineByte[8]);
                timeLenXe.append(lineByte[12]).append("/").append(lineByte[13]).append("/").append(lineByte[14])
                        .append("/").append(lineByte[15]).append("/").append(lineByte[16]).append("/").append(lineByte[17]);
                // Bytes 18 to 21 and bytes 22 to 25 are each turned into one int by
                // VindotcomUtils.byteArrayToInt.
                byte[] arr1byteKM = {lineByte[18], lineByte[19], lineByte[20], lineByte[21]};
                kmCoKhach = VindotcomUtils.byteArrayToInt(arr1byteKM);
                byte[] arr2byteCho = {lineByte[22], lineByte[23], lineByte[24], lineByte[25]};
                timeCho = VindotcomUtils.byteArrayToInt(arr2byteCho);
                // Java bytes are signed, so a raw value above 127 is read as negative.
                speed = lineByte[26];
                // The fare is computed on the app side from the cached fare table and province,
                // not read from the frame.
                CalMoneyTaxi calMoneyTaxi = VindotcomUtils.calculatorMoneyFromDistance(kmCoKhach, timeCho,
                        cacheDataModel.getTaxiFare(), cacheDataModel.getProvinceId());
                tienCuocKhach = (int) calMoneyTaxi.getTotalMoney();
                waitingTimeMoney = (int) calMoneyTaxi.getWaitingTimeMoney();
                unitPrice = (int) calMoneyTaxi.getPriceUnit();
                // The distance share is the total minus the waiting share: a total of 50000 with
                // 8000 waiting money gives 42000.
                distanceMoney = tienCuocKhach - waitingTimeMoney;
            }
        } else {
            // In status-1 frames the clock sits at bytes 5 to 10, two bytes later than in the trip
            // frame, and only timeSystem is refreshed.
            if (length >= 20) {
                timeSystem.setLength(0);
                timeSystem.append(lineByte[5]).append("/").append(lineByte[6]).append("/").append(lineByte[7])
                        .append("/").append(lineByte[8]).append("/").append(lineByte[9]).append("/").append(lineByte[10]);
            }
        }
        saveData(cacheDataModel);
        AppLogger.e("------print", this.toString());
    }
    private void saveData(CacheDataModel cacheDataModel) {
        // Full figures are stored only with a positive fare, a non-negative distance and raw
        // status 2, 3 or 4. Any other case, including status 1, stores just the mapped status and
        // the speed. Nothing is stored when the status is empty.
        if (!StringUtils.isEmpty(status_car))
            if (tienCuocKhach > 0 && kmCoKhach >= 0 && (status_car.equals("3") || status_car.equals("4") || status_car.equals("2"))) {
                SmartBoxDataStore dataStore = new SmartBoxDataStore(getStatusCard(), null,
                        null, String.valueOf(distanceMoney),
                        waitingTimeMoney + "", tienCuocKhach + "",
                        kmCoKhach + "", timeCho + "",
                        null, null, speed);
                cacheDataModel.setSmartBoxDataStore(dataStore);
            } else {
                SmartBoxDataStore dataStore = new SmartBoxDataStore(getStatusCard(), null, null, null, null, null,
                        null, null, null, null, speed);
                cacheDataModel.setSmartBoxDataStore(dataStore);
            }
    }

    @Override
    public String getMoney() {
        return tienCuocKhach+"";
    }

    @Override
    public int getDistanceMoney() {
        return distanceMoney;
    }

    @Override
    public int getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    /**
     * Start and finish both read the same timeLenXe buffer, so they return equal strings.
     */
    @Override
    public String getTimeStart() {
        return timeLenXe.toString();
    }

    @Override
    public String getTimeFinish() {
        return timeLenXe.toString();
    }

    /**
     * Maps raw status "1" to "0" and "2", "3" or "5" to "1". Any other value, such as "4", passes
     * through unchanged, and so does null or empty.
     */
    @Override
    public String getStatusCard() {
        if(!StringUtils.isEmpty(status_car)){
            if(status_car.equals("1")){
                return "0";
            }else {
                if(status_car.equals("3") || status_car.equals("2") || status_car.equals("5")){
                    return "1";
                }
            }
        }
        return status_car;
    }

    @Override
    public String getDistance() {
        return kmCoKhach + "";
    }

    @Override
    public String getSpeed() {
        return speed + "km/h";
    }

    @Override
    public String getTimeSystem() {
        return timeSystem.toString();
    }

    @Override
    public int getUnitPrice() {
        return unitPrice;
    }

    @Override
    public boolean isCheckSumOK() {
        return true;
    }

    @Override
    public int getWaitingTime() {
        return timeCho;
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
        return "0";
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        return "0";
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return "0";
    }

    /**
     * Adds the first size bytes with byte wraparound, giving their sum modulo 256: 0x80 plus 0x90
     * yields 0x10.
     */
    private static byte checkSum(byte[] st, int size) {
        byte cs = 0x00;
        for (int i = 0; i < size; i++) {
            cs += st[i];
        }
        cs = (byte) (0xFF & cs);
        return cs;
    }
    /**
     * Plain text commands made of "SB" plus a one-character code. cmdRenameBluetooth appends the
     * new name after code 7.
     */
    public static String cmdStartTrip() {
        return "SB1";
    }
    public static String cmdGetConfig() {
        return "SB9";
    }
    public static String cmdEndTrip() {
        return "SB2";
    }
    public static String cmdRenameBluetooth(String name) {
        return "SB7" + name;
    }
    public static String cmdEnableTimeWaiting(boolean isEnable) {
        if (isEnable) {
            return "SBo";
        }
        return "SBt";
    }
    /**
     * Ten-byte frame: "SB3", then the two-digit year, month, day, hour, minute and second as raw
     * byte values, then '#'. Calendar.MONTH is zero-based, hence the plus one.
     */
    public static byte[] cmdUpdateTime(Calendar calendar) {
        SimpleDateFormat df = new SimpleDateFormat("yy", Locale.US);
        String strYear = df.format(calendar.getTime());
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        byte[] lineByte = new byte[10];
        lineByte[0] = (byte) 'S';
        lineByte[1] = (byte) 'B';
        lineByte[2] = (byte) '3';
        // The "yy" pattern yields 00 to 99, which always fits in a byte.
        lineByte[3] = Byte.parseByte(strYear);
        lineByte[4] = (byte) month;
        lineByte[5] = (byte) day;
        lineByte[6] = (byte) hour;
        lineByte[7] = (byte) minute;
        lineByte[8] = (byte) second;
        lineByte[9] = '#';
        return lineByte;
    }
    /**
     * Twenty-byte frame: "SB8" and six clock bytes as in cmdUpdateTime, then kmMoneyStart and
     * kmUnitPrice as four big-endian bytes each. waitingTime follows as two big-endian bytes, and
     * the last byte is a checksum of bytes 0 to 18.
     */
    public static byte[] cmdUpdateTaxiFare(Calendar calendar, long kmMoneyStart, int kmUnitPrice, int waitingTime) {
        SimpleDateFormat df = new SimpleDateFormat("yy", Locale.US);
        String strYear = df.format(calendar.getTime());
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        byte[] lineByte = new byte[20];
        lineByte[0] = (byte) 'S';
        lineByte[1] = (byte) 'B';
        lineByte[2] = (byte) '8';
        lineByte[3] = Byte.parseByte(strYear);
        lineByte[4] = (byte) month;
        lineByte[5] = (byte) day;
        lineByte[6] = (byte) hour;
        lineByte[7] = (byte) minute;
        lineByte[8] = (byte) second;
        // Only the low 32 bits of the long are sent. For the same layout below, a unit price of
        // 11000 (0x2AF8) becomes bytes 00 00 2A F8.
        lineByte[9] = (byte) ((kmMoneyStart >> 24) & 0xFF);
        lineByte[10] = (byte) ((kmMoneyStart >> 16) & 0xFF);
        lineByte[11] = (byte) ((kmMoneyStart >> 8) & 0xFF);
        lineByte[12] = (byte) (kmMoneyStart & 0xFF);
        lineByte[13] = (byte) ((kmUnitPrice >> 24) & 0xFF);
        lineByte[14] = (byte) ((kmUnitPrice >> 16) & 0xFF);
        lineByte[15] = (byte) ((kmUnitPrice >> 8) & 0xFF);
        lineByte[16] = (byte) (kmUnitPrice & 0xFF);
        // Only the low 16 bits of waitingTime are sent, so values above 65535 wrap.
        lineByte[17] = (byte) ((waitingTime >> 8) & 0xFF);
        lineByte[18] = (byte) (waitingTime & 0xFF);
        // The checksum must be computed last, after every other byte is in place.
        lineByte[19] = checkSum(lineByte, 19);
        AppLogger.e("tienldupdatetaxifare", new String(lineByte));
        return lineByte;
    }
    @NonNull
    @Override
    public String toString() {
        return "BlackBoxSmartTaxiMetParsing{" +
                "status_car='" + status_car + '\'' +
                ", speed=" + speed +
                ", tienCuocKhach=" + tienCuocKhach +
                ", kmCoKhach=" + kmCoKhach +
                ", timeCho=" + timeCho +
                ", timeLenXe=" + timeLenXe +
                ", timeSystem=" + timeSystem +
                '}';
    }
}
