/*
 * Builds the "TTHD"-prefixed commands sent to a taxi meter box and decodes the box's "TTHD"
 * replies into trip and shift values. parsing reads the status character after the prefix. "1"
 * selects a shift-totals layout of at least 53 bytes; any other character selects a trip layout of
 * at least 41 bytes, whose fare is recomputed locally from distance and waiting time using the
 * cached taxi fare and province. Each layout ends in a byte that must equal the low 8 bits of the
 * sum of the bytes before it, and saveData writes to CacheDataModel only when that check passed.
 * Decoded values live in fields and persist until a later frame overwrites them.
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

public class BlackBoxSmartTaxiMetParsing implements BlackBoxParsing {
    /**
     * isCheckSumOk stays false until the first frame long enough to be checked, and frames too
     * short to check leave it unchanged.
     */
    private boolean enableTimeWaiting, isCheckSumOk;
    private String status_car;
    private int unitPrice, waitingTimeMoney;

    private final StringBuilder timeSystem = new StringBuilder();
    private int speed = 0;
    private final StringBuilder timeLenXe = new StringBuilder();
    private int timeCho = 0;
    /**
     * -1 means no trip frame has been decoded yet; saveData's tests totalMoney > 0 and kmCoKhach
     * >= 0 reject these starting values. totalMoneyFromBox is read only by toString.
     */
    private int distanceMoney = -1, kmCoKhach = -1, totalMoney = -1, totalMoneyFromBox = -1;
    /**
     * Shift totals, rewritten whole by each long enough status "1" frame.
     */
    private final StringBuilder tongKmCoKhachTrongCa = new StringBuilder();
    private final StringBuilder tongKmTrongCa = new StringBuilder();
    private final StringBuilder tongTienTrongCa = new StringBuilder();

    /*local CMD command*/
    public static String cmdReset() {
        return "TTHD,4,#";
    }

    public static String cmdEnableTimeWaiting(boolean enable) {
        if (enable) return "TTHD,o";
        else return "TTHD,t";
    }

    /**
     * 15 bytes: ASCII "TTHD,3,", then year, month, day, hour, minute, second and day of week as
     * raw binary values, then '#'.
     */
    public static byte[] cmdUpdateTime(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yy", Locale.US);
        String year = format.format(calendar.getTime());
        // Calendar.MONTH is zero-based, so January is sent as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // Calendar numbering runs from Sunday = 1 to Saturday = 7.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 'T';
        bytes[1] = (byte) 'T';
        bytes[2] = (byte) 'H';
        bytes[3] = (byte) 'D';
        bytes[4] = (byte) ',';
        bytes[5] = (byte) '3';
        bytes[6] = (byte) ',';
        // "yy" gives the last two digits, and parseInt turns them into a number 0 to 99 that is
        // sent as one binary byte, not as ASCII digits.
        bytes[7] = (byte) Integer.parseInt(year);
        bytes[8] = (byte) month;
        bytes[9] = (byte) dayOfMonth;
        bytes[10] = (byte) hourOfDay;
        bytes[11] = (byte) minute;
        bytes[12] = (byte) second;
        bytes[13] = (byte) dayOfWeek;
        bytes[14] = (byte) '#';
        return bytes;
    }

    public static String cmdStartTrip() {
        return "TTHD,1#";
    }

    public static String cmdEndTrip() {
        return "TTHD,2#";
    }

    public static String cmdChotCa() {
        return "TTHD,5,#";
    }

    public static String cmdDocGiaCuocDongHo() {
        return "TTHD,9,#";
    }

    public static String cmdRenameBluetooth(String newName) {
        return "TTHD,7," + newName;
    }

    /**
     * 57 bytes: "TTHD,8,", six date and time bytes, then the fare parameters big-endian. The three
     * long values take 4 bytes each and the ints 2 bytes each, followed by a comma at 55 and a
     * checksum at 56.
     */
    public static byte[] cmdUpdateTaxiFare(Calendar calendar,
                                           long timeStart,
                                           int priceStart,
                                           int kmStart,
                                           int timeStartOfDay,
                                           int priceStartOfDay,
                                           int kmStartOfDay,
                                           int timeWaitingAfter,
                                           long timeEnd,
                                           int priceEnd,
                                           int kmEnd,
                                           int timeEndOfDay,
                                           long timeWaitingStart,
                                           int priceWaiting,
                                           int timeWaitingAtDay,
                                           int timeWaitingAtenight,
                                           int timeLimitMoveAtNight,
                                           int priceLimitMoveAtNight,
                                           int hourStartNight,
                                           int hourEndNight,
                                           boolean isEnableMinute) {
        SimpleDateFormat format = new SimpleDateFormat("yy", Locale.US);
        String year = format.format(calendar.getTime());
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        byte[] cmd;

        cmd = new byte[57];

        cmd[0] = 'T';
        cmd[1] = 'T';
        cmd[2] = 'H';
        cmd[3] = 'D';
        cmd[4] = ',';
        cmd[5] = (byte) '8';
        cmd[6] = ',';
        cmd[7] = (byte) Integer.parseInt(year);
        cmd[8] = (byte) month;
        cmd[9] = (byte) dayOfMonth;
        cmd[10] = (byte) hourOfDay;
        cmd[11] = (byte) minute;
        cmd[12] = (byte) second;


        // Only the low 32 bits are sent, most significant first: 123456 = 0x0001E240 becomes 0x00,
        // 0x01, 0xE2, 0x40.
        cmd[13] = (byte) ((timeStart >> 24) & 0xFF);
        cmd[14] = (byte) ((timeStart >> 16) & 0xFF);
        cmd[15] = (byte) ((timeStart >> 8) & 0xFF);
        cmd[16] = (byte) (timeStart & 0xFF);

        // 16-bit big-endian: 10000 = 0x2710 becomes 0x27, 0x10. Higher bits are dropped, so 70000
        // (0x11170) is sent as 4464.
        cmd[17] = (byte) ((priceStart >> 8) & 0xFF);
        cmd[18] = (byte) (priceStart & 0xFF);

        cmd[19] = (byte) ((kmStart >> 8) & 0xFF);
        cmd[20] = (byte) (kmStart & 0xFF);

        cmd[21] = (byte) ((timeStartOfDay >> 8) & 0xFF);
        cmd[22] = (byte) (timeStartOfDay & 0xFF);

        cmd[23] = (byte) ((priceStartOfDay >> 8) & 0xFF);
        cmd[24] = (byte) (priceStartOfDay & 0xFF);

        cmd[25] = (byte) ((kmStartOfDay >> 8) & 0xFF);
        cmd[26] = (byte) (kmStartOfDay & 0xFF);

        cmd[27] = (byte) ((timeWaitingAfter >> 8) & 0xFF);
        cmd[28] = (byte) (timeWaitingAfter & 0xFF);


        cmd[29] = (byte) ((timeEnd >> 24) & 0xFF);
        cmd[30] = (byte) ((timeEnd >> 16) & 0xFF);
        cmd[31] = (byte) ((timeEnd >> 8) & 0xFF);
        cmd[32] = (byte) (timeEnd & 0xFF);

        cmd[33] = (byte) ((priceEnd >> 8) & 0xFF);
        cmd[34] = (byte) (priceEnd & 0xFF);

        cmd[35] = (byte) ((kmEnd >> 8) & 0xFF);
        cmd[36] = (byte) (kmEnd & 0xFF);

        cmd[37] = (byte) ((timeEndOfDay >> 8) & 0xFF);
        cmd[38] = (byte) (timeEndOfDay & 0xFF);


        cmd[39] = (byte) ((timeWaitingStart >> 24) & 0xFF);
        cmd[40] = (byte) ((timeWaitingStart >> 16) & 0xFF);
        cmd[41] = (byte) ((timeWaitingStart >> 8) & 0xFF);
        cmd[42] = (byte) (timeWaitingStart & 0xFF);

        cmd[43] = (byte) ((priceWaiting >> 8) & 0xFF);
        cmd[44] = (byte) (priceWaiting & 0xFF);

        cmd[45] = (byte) ((timeWaitingAtDay >> 8) & 0xFF);
        cmd[46] = (byte) (timeWaitingAtDay & 0xFF);

        cmd[47] = (byte) ((timeWaitingAtenight >> 8) & 0xFF);
        cmd[48] = (byte) (timeWaitingAtenight & 0xFF);

        cmd[49] = (byte) ((timeLimitMoveAtNight >> 8) & 0xFF);
        cmd[50] = (byte) (timeLimitMoveAtNight & 0xFF);

        cmd[51] = (byte) ((priceLimitMoveAtNight >> 8) & 0xFF);
        cmd[52] = (byte) (priceLimitMoveAtNight & 0xFF);

        cmd[53] = (byte) ((hourStartNight >> 8) & 0xFF);
        cmd[54] = (byte) (hourStartNight & 0xFF);

        cmd[55] = ',';


        // This must run after every other byte is set; it passes length 56 so the checksum byte
        // itself is left out.
        cmd[cmd.length - 1] = VindotcomUtils.checkSum(cmd, cmd.length - 1);

        // Binary fields decode as arbitrary characters in this log line.
        AppLogger.e("devupdatetaxifare", new String(cmd));

        return cmd;
    }


    /**
     * A failed or never-run checksum leaves the cache untouched.
     */
    private void saveData(CacheDataModel cacheDataModel) {
        if (!isCheckSumOk) return;
        // A trip snapshot is stored only for raw status 2, 3 or 4 with a positive fare and
        // non-negative distance; otherwise, including status "1", the shift totals are stored.
        // status_car is non-null here because saveData is reached only after parsing sets it.
        cacheDataModel.setSmartBoxDataStore(
                totalMoney > 0 && kmCoKhach >= 0 && (status_car.equals("3") || status_car.equals("4") || status_car.equals("2"))
                        ? new SmartBoxDataStore(getStatusCard(), null, null, String.valueOf(distanceMoney), String.valueOf(waitingTimeMoney), String.valueOf(totalMoney), String.valueOf(kmCoKhach), String.valueOf(getWaitingTime()), null, null, speed)
                        : new SmartBoxDataStore(getStatusCard(), null, null, null, null, null, null, null, tongKmTrongCa.toString(), tongKmCoKhachTrongCa.toString(), speed)
        );
    }

    @Override
    public String getDistance() {
        // Reads "-1" until the first trip frame is decoded.
        return String.valueOf(kmCoKhach);
    }

    @Override
    public int getDistanceMoney() {
        return distanceMoney;
    }

    @Override
    public String getMoney() {
        // This is the locally computed fare, not the total reported by the box.
        return String.valueOf(totalMoney);
    }

    @Override
    public String getSpeed() {
        // Example: a speed of 40 gives "40km/h".
        return speed + "km/h";
    }

    /**
     * Maps raw status "1" to "0" and "2", "3" or "4" to "1"; any other value, including null or
     * empty, is returned as it is.
     */
    @Override
    public String getStatusCard() {
        if (!StringUtils.isEmpty(status_car)) {
            if (status_car.equals("1")) {
                return "0";
            } else {
                if (status_car.equals("3") || status_car.equals("2") || status_car.equals("4")) {
                    return "1";
                }
            }
        }
        return status_car;
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        return tongKmCoKhachTrongCa.toString();
    }

    @Override
    public String getSumKMOnDay() {
        return tongKmTrongCa.toString();
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return tongTienTrongCa.toString();
    }

    /**
     * Finish and start time both return the same timeLenXe value.
     */
    @Override
    public String getTimeFinish() {
        return timeLenXe.toString();
    }

    @Override
    public String getTimeStart() {
        return timeLenXe.toString();
    }

    @Override
    public String getTimeSystem() {
        return timeSystem.toString();
    }

    @Override
    public int getTripIdBox() {
        return 0;
    }

    @Override
    public int getUnitPrice() {
        return unitPrice;
    }

    @Override
    public int getWaitingTime() {
        return timeCho;
    }

    @Override
    public int getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    @Override
    public boolean isCheckSumOK() {
        return isCheckSumOk;
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return enableTimeWaiting;
    }

    @Override
    public void parsing(byte[] data, CacheDataModel cacheDataModel) {
        // The "TTHD" test and the status character use the bytes decoded with the platform
        // charset, while every numeric field is read by byte offset from data.
        final int length = data.length;
        String rawData = new String(data, 0, length);
        int sum = 0;
        if (rawData.startsWith("TTHD") && rawData.length() > 4) {
            // The character right after the prefix is the status that selects the layout below.
            status_car = rawData.substring(4, 5);
            if (status_car.equals("1")) {
                // Shift layout: bytes 5 to 10 are system time, 12 is speed, 16 to 19, 20 to 23 and
                // 24 to 27 are three 4-byte values, and 52 is the checksum. A shorter frame
                // updates only status_car.
                if (length >= 53) {

                    byte time1[] = new byte[4];
                    byte time2[] = new byte[4];
                    byte time3[] = new byte[4];

                    for (int i = 0; i < 4; i++) {
                        time1[i] = data[16 + i];
                        time2[i] = data[20 + i];
                        time3[i] = data[24 + i];
                    }

                    // The box sends these values scaled down: a raw 1234 becomes 12340 for the
                    // first two values and 123400 for the third.
                    int timeMove = VindotcomUtils.byteArrayToInt(time1) * 10;
                    int timeCoKhach = VindotcomUtils.byteArrayToInt(time2) * 10;
                    int tienCuoc = VindotcomUtils.byteArrayToInt(time3) * 100;

                    timeSystem.setLength(0);
                    // append(byte) prints signed decimals, so bytes 1 to 6 give "1/2/3/4/5/6", and
                    // values 128 to 255 would appear negative.
                    timeSystem.append(data[5]).append("/").append(data[6]).append("/").append(data[7]).append("/").append(data[8]).append("/").append(data[9]).append("/").append(data[10]);
                    // data[12] is a signed byte, so speed ranges from -128 to 127.
                    speed = data[12];

                    tongKmTrongCa.setLength(0);
                    tongKmTrongCa.append(timeMove);
                    tongKmCoKhachTrongCa.setLength(0);
                    tongKmCoKhachTrongCa.append(timeCoKhach);
                    tongTienTrongCa.setLength(0);
                    tongTienTrongCa.append(tienCuoc);

                    final int checkSum = VindotcomUtils.byte1ToInt(data[52]);

                    // Summing signed bytes still works modulo 256: 0xFF adds -1, and -1 & 0xFF is
                    // 255, the same result as adding it unsigned.
                    for (int i = 0; i < 52; i++) {
                        sum += data[i];
                    }

                    isCheckSumOk = (sum & 0xFF) == checkSum;
                }
            } else {
                // This is set before the length check, so even a short frame updates it; status
                // "4" turns waiting time off.
                enableTimeWaiting = !status_car.equals("4");
                // Trip layout: bytes 5 to 10 are system time, 12 is speed, 16 to 21 are timeLenXe,
                // 22 to 25 are the box total divided by 100, 26 to 29 are kmCoKhach, 30 to 33 are
                // timeCho, and 40 is the checksum.
                if (length >= 41) {

                    timeSystem.setLength(0);
                    timeSystem.append(data[5]).append("/").append(data[6]).append("/").append(data[7]).append("/").append(data[8]).append("/").append(data[9]).append("/").append(data[10]);
                    speed = data[12];
                    timeLenXe.setLength(0);
                    timeLenXe.append(data[16]).append("/").append(data[17]).append("/").append(data[18]).append("/").append(data[19]).append("/").append(data[20]).append("/").append(data[21]);

                    kmCoKhach = VindotcomUtils.byteArrayToInt(new byte[]{data[26], data[27], data[28], data[29]});
                    timeCho = VindotcomUtils.byteArrayToInt(new byte[]{data[30], data[31], data[32], data[33]});

                    totalMoneyFromBox = VindotcomUtils.byteArrayToInt(new byte[]{data[22], data[23], data[24], data[25]}) * 100;

                    // Fare, unit price and waiting charge come from calculatorMoneyFromDistance
                    // with the cached fare table and province, so the values stored depend on
                    // CacheDataModel being filled before parsing.
                    CalMoneyTaxi calMoneyTaxi = VindotcomUtils.calculatorMoneyFromDistance(kmCoKhach, timeCho, cacheDataModel.getTaxiFare(), cacheDataModel.getProvinceId());
                    unitPrice = (int) calMoneyTaxi.getPriceUnit();
                    totalMoney = (int) calMoneyTaxi.getTotalMoney();
                    waitingTimeMoney = (int) calMoneyTaxi.getWaitingTimeMoney();
                    // The distance part is what remains after the waiting charge: 50000 total with
                    // 8000 waiting gives 42000.
                    distanceMoney = totalMoney - waitingTimeMoney;

                    final int checkSum = VindotcomUtils.byte1ToInt(data[40]);
                    for (int i = 0; i < 40; i++) {
                        sum += data[i];
                    }

                    isCheckSumOk = (sum & 0xFF) == checkSum;
                }
            }
            // This runs for every "TTHD" frame, including short ones, which then re-store whatever
            // values and checksum flag earlier frames left.
            saveData(cacheDataModel);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Debug view; it is the only place totalMoneyFromBox is shown, next to the locally
        // computed fare.
        return "{" +
                "status_car='" + status_car + '\'' +
                ", speed=" + speed +
                ", tienCuocKhach=" + totalMoney +
                ", totalMoneyFromBox" + totalMoneyFromBox +
                ", kmCoKhach=" + kmCoKhach +
                ", timeCho=" + timeCho +
                ", timeLenXe=" + timeLenXe +
                ", tongKmCoKhachTrongCa=" + tongKmCoKhachTrongCa +
                ", tongKmTrongCa=" + tongKmTrongCa +
                ", tongTienTrongCa=" + tongTienTrongCa +
                ", timeSystem=" + timeSystem +
                ", checkSum= " + isCheckSumOk +
                '}';
    }
}
