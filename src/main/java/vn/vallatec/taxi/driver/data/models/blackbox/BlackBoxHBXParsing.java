/*
 * Builds command frames for the HBX box and decodes its status frames into trip and daily-total
 * values. Outgoing frames start with "TOT" and a command character. The plain ones are ASCII text
 * ending in "#\r\n"; the byte-array ones add a checksum byte from VindotcomUtils.checkSum and end
 * in CR LF. parsing reads the fourth character as the car status, fills the fields from one of two
 * frame layouts and checks the frame's sum byte, and saveData then stores a SmartBoxDataStore in
 * the cache data model. Fields keep their values between frames, so the getters report the most
 * recent full frame.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BlackBoxHBXParsing implements BlackBoxParsing{
    /**
     * Fourth character of the last frame that started with "TOT", null until one arrives; "1"
     * selects the daily-totals layout, anything else the trip layout.
     */
    private String status_car;

    /**
     * Set only by a full-length frame; a short frame leaves the previous result, which saveData
     * then reuses.
     */
    private boolean isCheckSumOk;

    private boolean enableTimeWaiting;

    /**
     * Reused builders, cleared and refilled on each full frame, holding six byte values joined by
     * "/".
     */
    private final StringBuilder timeSystem = new StringBuilder();

    private int speed = 0;
    private int tongKmCoKhach;
    private int tongKmKhongKhach;

    private int tripIdBox;
    private int unitPrice;
    private final StringBuilder timeLenXe = new StringBuilder();
    private int timeCho = 0;
    /**
     * -1 means no trip frame has been priced yet; saveData needs totalMoney and kmCoKhach at 0 or
     * more before it stores trip data.
     */
    private int distanceMoney = -1;
    private int waitingTimeMoney;
    private int totalMoney = -1;
    private int kmCoKhach = -1;


    /**
     * true sends the "on" variant and false the "off" variant; the frame is plain ASCII with no
     * checksum.
     */
    public static String cmdEnableTimeWaiting(boolean isLongTime) {
        String s;
        if (isLongTime) {
            s = "TOTon#\r\n";
        } else {
            s = "TOToff#\r\n";
        }
        return s;
    }
    public static String cmdDocGiaCuocDongHo() {
        return "TOT9#\r\n" ;
    }
    public static String cmdEndTrip(){
        return "TOT5#\r\n";
    }
    public static String cmdStartTrip(){
        return "TOT2#\r\n";
    }
    /**
     * Frame: "TOT8", six date-time bytes, four bytes of maBanTin, four of heSoXung, checksum, CR,
     * LF. Only the low 32 bits of maBanTin are sent, high byte first.
     */
    public static byte[] cmdUpdateTaxiFare(Calendar cal, long maBanTin, int heSoXung) {
        // The year goes in as its last two digits in a single byte, read from the "yy" format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy", Locale.US);
        String yearStr = simpleDateFormat.format(cal.getTime());
        // Calendar.MONTH counts from 0, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        int date = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        String s = "TOT8";

        // 4 + 14 = 18 data bytes; the array adds 3 for checksum, CR and LF, so bytes.length - 3
        // gives the checksum exactly those 18 bytes.
        int dataLen = s.length() + 14;
        byte[] bytes = new byte[dataLen + 3];
        bytes[0] = 'T';
        bytes[1] = 'O';
        bytes[2] = 'T';
        bytes[3] = '8';
        bytes[4] = (byte) Integer.parseInt(yearStr);
        bytes[5] = (byte) month;
        bytes[6] = (byte) date;
        bytes[7] = (byte) hour;
        bytes[8] = (byte) min;
        bytes[9] = (byte) second;
        bytes[10] = (byte) ((maBanTin >> 24) & 0xFF);
        bytes[11] = (byte) ((maBanTin >> 16) & 0xFF);
        bytes[12] = (byte) ((maBanTin >> 8) & 0xFF);
        bytes[13] = (byte) (maBanTin & 0xFF);
        bytes[14] = (byte) ((heSoXung >> 24) & 0xFF);
        bytes[15] = (byte) ((heSoXung >> 16) & 0xFF);
        bytes[16] = (byte) ((heSoXung >> 8) & 0xFF);
        bytes[17] = (byte) (heSoXung & 0xFF);
        bytes[18] = (VindotcomUtils.checkSum(bytes, bytes.length - 3)); //check sum
        bytes[19] = 13; // \r
        bytes[20] = 10; // \n
        return bytes;
    }
    /**
     * 13-byte frame: "TOT6", six date-time bytes laid out as in cmdUpdateTaxiFare, a checksum over
     * the first 10 bytes, CR, LF.
     */
    public static byte[] cmdUpdateTime(Calendar cal) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy", Locale.US);
        String yearStr = simpleDateFormat.format(cal.getTime());
        int month = cal.get(Calendar.MONTH) + 1;
        int date = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        byte[] bytes = new byte[13];
        bytes[0] = 'T';
        bytes[1] = 'O';
        bytes[2] = 'T';
        bytes[3] = '6';
        bytes[4] = (byte) Integer.parseInt(yearStr);
        bytes[5] = (byte) month;
        bytes[6] = (byte) date;
        bytes[7] = (byte) hour;
        bytes[8] = (byte) min;
        bytes[9] = (byte) second;
        bytes[10] = (VindotcomUtils.checkSum(bytes, bytes.length - 3)); //check sum
        bytes[11] = 13; // \r
        bytes[12] = 10; // \n
        return bytes;
    }
    /**
     * The frame is "TOT7" plus the name, a checksum and CR LF, in 23 bytes. An encoded name of up to
     * 16 bytes leaves zero bytes at the end; a longer one lengthens the frame to fit.
     */
    public static byte[] cmdRenameBluetooth(String deviceNameId){
        String s = "TOT7" + deviceNameId;
        int dataLen = s.getBytes().length;
        byte[] bytes = new byte[Math.max(23, dataLen + 3)];
        int i = 0;
        for (byte aByte : s.getBytes()) {
            bytes[i] = aByte;
            i++;
        }
        // The checksum goes right after the name, at index dataLen, followed by CR and LF; any
        // bytes past them stay zero.
        bytes[i] = VindotcomUtils.checkSum(bytes, dataLen);i++;//check sum
        bytes[i] = 13; // \r //CR
        bytes[++i] = 10; // \n  //LF
        return bytes;
    }
    /**
     * Layout: "TOTprint" (8 bytes), six characters from LSGT, six 4-byte values written high byte
     * first, ten characters from maSoNV, then checksum, CR, LF. The array holds 8 + 40 = 48 data
     * bytes plus 3, which fits exactly when the two converted strings have 6 and 10 characters.
     */
    public static byte[] sendPrint(final String LSGT, String maSoNV, double tongcuoc, double tongCuocDongHo, double tongCuocKhuyenMai, double pgcpgt, int WaitingTime, int sumDistance) {
        String s = "TOTprint";

        int dataLen = s.length() + 40;
        byte[] bytes = new byte[dataLen + 3];
        bytes[0] = 'T';
        bytes[1] = 'O';
        bytes[2] = 'T';
        bytes[3] = 'p';
        bytes[4] = 'r';
        bytes[5] = 'i';
        bytes[6] = 'n';
        bytes[7] = 't';

        int index = 8;

        String LSGT6Len = VindotcomUtils.convertTaxiCode6Len(LSGT);
        for (char ch : LSGT6Len.toCharArray()){
            bytes[index] = (byte) ch;index++;
        }

        // Money values are scaled by 1,000,000 and truncated, so 12.5 becomes 12500000. The send
        // order is meter fare, total fare, pgcpgt, then promotion.
        int v1 = (int) (tongCuocDongHo * 1000000);
        bytes[index] = (byte) ((v1 >> 24) & 0xFF);index++;
        bytes[index] = (byte) ((v1 >> 16) & 0xFF);index++;
        bytes[index] = (byte) ((v1 >> 8) & 0xFF);index++;
        bytes[index] = (byte) ((v1) & 0xFF);index++;

        int v2 = (int) (tongcuoc * 1000000);
        bytes[index] = (byte) ((v2 >> 24) & 0xFF);index++;
        bytes[index] = (byte) ((v2 >> 16) & 0xFF);index++;
        bytes[index] = (byte) ((v2 >> 8) & 0xFF);index++;
        bytes[index] = (byte) ((v2) & 0xFF);index++;

        int v3 = (int) (pgcpgt * 1000000);
        bytes[index] = (byte) ((v3 >> 24) & 0xFF);index++;
        bytes[index] = (byte) ((v3 >> 16) & 0xFF);index++;
        bytes[index] = (byte) ((v3 >> 8) & 0xFF);index++;
        bytes[index] = (byte) ((v3) & 0xFF);index++;

        int v4 = (int) (tongCuocKhuyenMai * 1000000);
        bytes[index] = (byte) ((v4 >> 24) & 0xFF);index++;
        bytes[index] = (byte) ((v4 >> 16) & 0xFF);index++;
        bytes[index] = (byte) ((v4 >> 8) & 0xFF);index++;
        bytes[index] = (byte) ((v4) & 0xFF);index++;

        // WaitingTime and sumDistance are sent as given, without scaling.
        bytes[index] = (byte) ((WaitingTime >> 24) & 0xFF);index++;
        bytes[index] = (byte) ((WaitingTime >> 16) & 0xFF);index++;
        bytes[index] = (byte) ((WaitingTime >> 8) & 0xFF);index++;
        bytes[index] = (byte) ((WaitingTime) & 0xFF);index++;

        bytes[index] = (byte) ((sumDistance >> 24) & 0xFF);index++;
        bytes[index] = (byte) ((sumDistance >> 16) & 0xFF);index++;
        bytes[index] = (byte) ((sumDistance >> 8) & 0xFF);index++;
        bytes[index] = (byte) ((sumDistance) & 0xFF);index++;

        String maSoNV10Len = VindotcomUtils.convertTaxiSerial10Len(maSoNV);
        for (char ch : maSoNV10Len.toCharArray()){
            bytes[index] = (byte) ch;index++;
        }

        // Here the checksum length is the running index, 48 when the strings have the expected
        // lengths.
        bytes[index] = VindotcomUtils.checkSum(bytes, index); //check sum
        index++;
        bytes[index++] = 13; // \r
        bytes[index] = 10; // \n
        return bytes;
    }

    /**
     * Frames shorter than four characters or not starting with "TOT" are ignored and change
     * nothing. Any frame that passes reaches saveData, even if it is too short to decode.
     */
    @Override
    public void parsing(byte[] buffer, CacheDataModel cacheDataModel) {
        int length = buffer.length;
        // The string serves only to test the prefix and read the status character; the binary
        // fields below are read from buffer itself.
        String str = new String(buffer, 0, length);
        if(str.startsWith("TOT") && str.length() >= 4){
            status_car = str.substring(3, 4);

            if(status_car.equals("1")){
                // Daily-totals layout, 20 bytes: 4–9 system time, 10 speed, 11–14 km with
                // passenger, 15–18 km without, 19 checksum.
                if(length >= 20){
                    timeSystem.setLength(0);
                    timeSystem.append(buffer[4]).append("/").append(buffer[5]).append("/").append(buffer[6]).append("/").append(buffer[7]).append("/").append(buffer[8]).append("/").append(buffer[9]);
                    speed = buffer[10];

                    byte[] kmBuffer = new byte[4];
                    kmBuffer[0] = buffer[11];
                    kmBuffer[1] = buffer[12];
                    kmBuffer[2] = buffer[13];
                    kmBuffer[3] = buffer[14];//byte[] -> int
                    tongKmCoKhach = VindotcomUtils.byteArrayToInt(kmBuffer);

                    kmBuffer[0] = buffer[15];
                    kmBuffer[1] = buffer[16];
                    kmBuffer[2] = buffer[17];
                    kmBuffer[3] = buffer[18];//byte[] -> int
                    tongKmKhongKhach = VindotcomUtils.byteArrayToInt(kmBuffer);

                    // The checksum is the low 8 bits of the sum of bytes 0 to 18. Adding signed
                    // bytes gives the same low 8 bits as adding them unsigned; for example, a sum
                    // of 0x1A3 keeps 0xA3.
                    int checkSum = VindotcomUtils.byte1ToInt(buffer[19]);
                    int check = 0;
                    for (int i = 0; i < 19; i++) {
                        check += buffer[i];
                    }
                    check = (check & 0xFF);
                    isCheckSumOk = check == checkSum;
                }
            }else{
                // Any status other than "1" is a trip frame, and waiting time counts as enabled
                // unless the status is "4". This flag is set even when the frame is too short for
                // the rest.
                enableTimeWaiting = (!status_car.equals("4"));

                // Trip layout, 28 bytes: 4–9 system time, 10 speed, 11–16 boarding time, 17–20 km
                // with passenger, 21–24 waiting time, 25–26 trip id, 27 checksum over bytes 0–26.
                if (length >= 28) {

                    timeSystem.setLength(0);
                    timeSystem.append(buffer[4]).append("/").append(buffer[5]).append("/").append(buffer[6]).append("/").append(buffer[7]).append("/").append(buffer[8]).append("/").append(buffer[9]);
                    speed = buffer[10];

                    timeLenXe.setLength(0);
                    timeLenXe.append(buffer[11]).append("/").append(buffer[12]).append("/").append(buffer[13]).append("/").append(buffer[14]).append("/").append(buffer[15]).append("/").append(buffer[16]);

                    byte[] kmBuffer = new byte[4];
                    kmBuffer[0] = buffer[17];
                    kmBuffer[1] = buffer[18];
                    kmBuffer[2] = buffer[19];
                    kmBuffer[3] = buffer[20];//byte[] -> int
                    kmCoKhach = VindotcomUtils.byteArrayToInt(kmBuffer);

                    byte[] timeChoBuffer = new byte[4];
                    timeChoBuffer[0] = buffer[21];
                    timeChoBuffer[1] = buffer[22];
                    timeChoBuffer[2] = buffer[23];
                    timeChoBuffer[3] = buffer[24];
                    timeCho = VindotcomUtils.byteArrayToInt(timeChoBuffer);

                    // Only the first two bytes are filled; byte2ArrayToInt reads the trip id from
                    // them.
                    byte[] tripIdBoxBuffer = new byte[4];
                    tripIdBoxBuffer[0] = buffer[25];
                    tripIdBoxBuffer[1] = buffer[26];

                    tripIdBox = VindotcomUtils.byte2ArrayToInt(tripIdBoxBuffer);

                    // Money is not read from the frame but computed from distance and waiting
                    // time, using the fare and province stored in the cache data model.
                    CalMoneyTaxi calMoneyTaxi = VindotcomUtils.calculatorMoneyFromDistance(kmCoKhach, timeCho, cacheDataModel.getTaxiFare(), cacheDataModel.getProvinceId());

                    unitPrice = (int) calMoneyTaxi.getPriceUnit();
                    totalMoney = (int) calMoneyTaxi.getTotalMoney();
                    waitingTimeMoney = (int) calMoneyTaxi.getWaitingTimeMoney();
                    // Distance money is what remains after waiting money: a total of 50000 with
                    // 8000 waiting gives 42000.
                    distanceMoney = totalMoney - waitingTimeMoney;

                    int checkSum = VindotcomUtils.byte1ToInt(buffer[27]);
                    int check = 0;
                    for (int i = 0; i < 27; i++) {
                        check += buffer[i];
                    }
                    check = (check & 0xFF);
                    isCheckSumOk = check == checkSum;
                }
            }

            saveData(cacheDataModel);
        }
    }

    /**
     * Stores nothing when the last checksum failed. Trip data is stored only when a trip has been
     * priced and the status is 2, 3 or 4; otherwise daily totals are stored, so a "1" frame after
     * a trip still stores totals.
     */
    private void saveData(CacheDataModel cacheDataModel) {
        if(!isCheckSumOk)
            return;

        if(totalMoney >= 0 && kmCoKhach >= 0 && (status_car.equals("3") || status_car.equals("4") || status_car.equals("2"))){
            SmartBoxDataStore smartBoxDataStore = new SmartBoxDataStore(
                    getStatusCard(),
                    String.valueOf(getTripIdBox()),
                    getTimeStart(),
                    String.valueOf(distanceMoney),
                    String.valueOf(waitingTimeMoney),
                    String.valueOf(totalMoney),
                    String.valueOf(kmCoKhach),
                    String.valueOf(getWaitingTime()),
                    null,
                    null,
                    speed);
            cacheDataModel.setSmartBoxDataStore(smartBoxDataStore);
        }else{
            // Daily-totals record: the trip fields are null and only the two km totals and speed
            // are filled.
            SmartBoxDataStore smartBoxDataStore = new SmartBoxDataStore(
                    getStatusCard(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    String.valueOf(tongKmCoKhach + tongKmKhongKhach),
                    String.valueOf(tongKmCoKhach),
                    speed);
            cacheDataModel.setSmartBoxDataStore(smartBoxDataStore);
        }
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
    public String getTimeSystem() {
        return timeSystem.toString();
    }

    @Override
    public String getTimeStart() {
        return timeLenXe.toString();
    }

    @Override
    public String getDistance() {
        return String.valueOf(kmCoKhach);
    }

    @Override
    public String getMoney() {
        return String.valueOf(totalMoney);
    }

    @Override
    public String getSpeed() {
        return speed + "km/h";
    }

    /**
     * Returns the same boarding time as getTimeStart; neither frame layout carries a separate
     * finish time.
     */
    @Override
    public String getTimeFinish() {
        return timeLenXe.toString();
    }

    /**
     * Maps status "1" to "0" and "2", "3", "4" to "1"; any other value is returned unchanged.
     */
    @Override
    public String getStatusCard() {
        if(!StringUtils.isEmpty(status_car)) {
            if (status_car.equals("1")) {
                return "0";
            } else if (status_car.equals("3") || status_car.equals("2") || status_car.equals("4")) {
                return "1";
            }
        }
        return status_car;
    }

    @Override
    public int getTripIdBox() {
        return tripIdBox;
    }

    @Override
    public int getWaitingTime() {
        return timeCho;
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        return String.valueOf(tongKmCoKhach);
    }

    /**
     * Fixed text instead of a number, as neither frame layout carries daily money.
     */
    @Override
    public String getSumMoneyPassengerOnDay() {
        return "Không tính";
    }

    /**
     * Example: 120 km with passenger and 80 without gives "200".
     */
    @Override
    public String getSumKMOnDay() {
        return String.valueOf(tongKmCoKhach + tongKmKhongKhach);
    }

    @Override
    public int getUnitPrice() {
        return unitPrice;
    }

    /**
     * -1 until the first full trip frame is priced.
     */
    @Override
    public int getDistanceMoney() {
        return distanceMoney;
    }

    @Override
    public int getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    /**
     * Debug summary of the decoded fields; kmSum and kmSum2 are the totals with and without
     * passenger.
     */
    @NonNull
    @Override
    public String toString() {
        return "{" +
                "status_car='" + status_car + '\'' +
                ", checksum=" + isCheckSumOk +
                ", speed=" + speed +
                ", money=" + totalMoney +
                ", km=" + kmCoKhach +
                ", waitingTime=" + timeCho +
                ", trip_id_box=" + tripIdBox +
                ", timeStart=" + timeLenXe +
                ", kmSum=" + tongKmCoKhach +
                ", kmSum2=" + tongKmKhongKhach +
                ", timeSys=" + timeSystem +
                '}';
    }
}
