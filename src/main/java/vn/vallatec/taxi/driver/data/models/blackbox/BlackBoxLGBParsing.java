/*
 * Decodes XOR-masked binary frames of 12, 24 or 43 bytes from a meter box and stores the result in
 * a CacheDataModel. parsing unmasks each byte with a key taken from the first two bytes and counts
 * byte positions in Flag, starting after a header byte run. At fixed positions it builds money,
 * distance and start time from 24-byte frames, or three daily totals from 43-byte frames. Every
 * size reads status_car from position 7, and saveData uses it to choose which set to store. The
 * key, Flag, isStart, status and decoded strings are fields that carry over between calls, so one
 * instance must see the frames in the order they arrive.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.utils.BCD;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Only status, money, distance, start time and the three daily totals are decoded; the other
 * interface getters return fixed values.
 */
public class BlackBoxLGBParsing implements BlackBoxParsing {
    /**
     * status_car becomes "1" only from a 24-byte frame, "0" only from a 12- or 43-byte frame, and
     * two spaces as a fallback; it stays null until one of these happens and is never cleared
     * afterwards.
     */
    private String status_car, tongKMCoKhach;
    private String tongKMChay;
    private String tongTien;
    /**
     * Built at positions 14 to 16 of a 24-byte frame; it starts empty rather than null.
     */
    public String distance = "";
    private String timeStart = "";
    /**
     * Null until the first 24-byte frame reaches position 21.
     */
    public String money;
    /**
     * Scratch buffers that hold partial text between positions and are cleared when their value is
     * published; as fields, text left by a frame cut short is prefixed onto the next frame's
     * value.
     */
    private final StringBuffer tien = new StringBuffer(),
            km = new StringBuffer(),
            start = new StringBuffer();

    /**
     * Byte position within the current frame: a header resets it to 0 and the same byte then
     * counts as 1. The value -1 freezes counting until the next header. Because it starts at 0, a
     * first frame without a header counts its first byte as 1.
     */
    private int Flag = 0;
    private boolean isStart = false;
    /**
     * tem_key is the key implied by the first byte; key starts at 0xa3 and is replaced only when
     * the second byte disagrees with tem_key, so it persists across calls.
     */
    private int tem_key = 0;
    private int key = 0xa3;

    /**
     * Accumulators for the 43-byte daily totals, each filled over four positions and cleared when
     * its value is published.
     */
    private final StringBuffer tongKMChayBuffer = new StringBuffer();
    private final StringBuffer tongKMCoKhachBuffer = new StringBuffer();
    private final StringBuffer tongTienBuffer = new StringBuffer();

    /**
     * Nothing is stored while status_car is empty. "1" stores start time, money and distance; any
     * other status, including "0" and the two-space fallback, stores the total money and the total
     * distance with a passenger.
     */
    private void saveData(CacheDataModel cacheDataModel) {
        if (!StringUtils.isEmpty(status_car)) {

            cacheDataModel.setSmartBoxDataStore(
                    status_car.equals("1")
                            ? new SmartBoxDataStore(getStatusCard(), null, getTimeStart(), null, null, getMoney(), distance,
                            null, null, null, 0)
                            : new SmartBoxDataStore(getStatusCard(), null, null, null, null, null, null, null, tongTien,
                            tongKMCoKhach, 0)
            );
        }
    }

    /**
     * Because << binds tighter than &, (b << i%8) & 128 tests bit 7 - i%8, so bits come out most
     * significant first: 0x05 gives "00000101", and the result is always 8 characters per byte.
     */
    private String toBinary(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for (int i = 0; i < bytes.length * 8; i++)
            sb.append((bytes[i / 8] << i % 8 & 128) == 0 ? '0' : '1');
        return sb.toString();
    }

    @Override
    public String getDistance() {
        return distance;
    }

    /**
     * No distance fare is decoded from these frames, so this is fixed at -1.
     */
    @Override
    public int getDistanceMoney() {
        return -1;
    }

    @Override
    public String getMoney() {
        return money;
    }

    @Override
    public String getSpeed() {
        return "";
    }

    @Override
    public String getStatusCard() {
        return status_car;
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        return tongKMCoKhach;
    }

    @Override
    public String getSumKMOnDay() {
        return tongKMChay;
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return tongTien;
    }

    @Override
    public String getTimeFinish() {
        return "";
    }

    @Override
    public String getTimeStart() {
        return timeStart;
    }

    @Override
    public String getTimeSystem() {
        return "";
    }

    @Override
    public int getTripIdBox() {
        return 0;
    }

    @Override
    public int getUnitPrice() {
        return 0;
    }

    @Override
    public int getWaitingTime() {
        return 0;
    }

    @Override
    public int getWaitingTimeMoney() {
        return 0;
    }

    /**
     * No checksum is verified for these frames, so every frame is reported as valid.
     */
    @Override
    public boolean isCheckSumOK() {
        return true;
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return true;
    }

    @Override
    public void parsing(byte[] bArray, CacheDataModel cacheDataModel) {
        // Frames of any other length skip decoding but still reach saveData, which stores the
        // values left by earlier frames again.
        int ibArrSize = bArray.length;
        if (ibArrSize == 12 || ibArrSize == 24 || ibArrSize == 43) {
            int ivalue = 0, key1 = 0, temp = 0;

            for (int i = 0; i < ibArrSize; i++) {
                // The hex round trip yields the unsigned byte value, 0 to 255.
                String hex = Integer.toHexString(bArray[i] & 0xFF);
                ivalue = Integer.parseInt(hex, 16);

                // Derive the XOR key from the first two bytes
                if (i == 0) {
                    temp = ivalue;
                    // Example: a first byte of 0xE4 gives 0xE4 ^ 0x47 = 0xA3; a second byte of
                    // 0xF3 gives 0xF3 ^ 0x50 = 0xA3, which matches, so key is left as it was (0xa3
                    // on the first call).
                    tem_key = temp ^ 0x47;
                    key1 = ivalue;
                }
                if (i == 1) {
                    // On a mismatch, the key becomes the first byte XOR 0x4c and replaces key for
                    // this call and later ones.
                    if (tem_key != (ivalue ^ 0x50)) {
                        temp = key1 ^ 0x4c;
                        tem_key = temp;
                        key = temp;
                    }
                }
                // temp is the unmasked byte; with key 0xA3, the byte 0xE4 unmasks to 0x47.
                temp = ivalue ^ key;

                // A 'G', 'P', 'S' sequence marks the start of a frame
                if (temp == 'G' || temp == (isStart ? 80 : -0) && isStart) {
                    isStart = true;
                } else if (temp == (isStart ? 83 : -0) && isStart) {
                    isStart = true;
                    // Flag is incremented right below, so the header's last byte is position 1 and
                    // the next byte is position 2.
                    Flag = 0;
                } else {
                    isStart = false;
                }

                // Only the 24-byte money branch sets -1, so 12- and 43-byte frames keep counting
                // past their end into the next call until a header resets Flag.
                if (Flag > -1) {
                    Flag += 1;
                }

                // Money is three BCD bytes at positions 19, 20 and 21 joined in order, with "00"
                // appended, which scales it by a hundred. Setting Flag to -1 then stops decoding
                // for the rest of this frame.
                if (Flag == 21) {
                    if (ibArrSize == 24) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tien.append(sValue_temp).append("00");
                        money = tien.toString();
                        tien.delete(0, tien.length());
                        Flag = -1;
                        isStart = false;
                    }
                }
                if (Flag == 20) {
                    if (ibArrSize == 24) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tien.append(sValue_temp);
                    }
                }
                if (Flag == 19) {
                    if (ibArrSize == 24) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tien.append(sValue_temp);
                    }
                }

                // Distance joins three pieces: position 14 as unpadded hex, position 15 as
                // two-digit hex, and position 16 as a comma plus its BCD text. For example, 0x01
                // and 0x23 give "123," followed by the third byte's text.
                if (Flag == 16) {
                    byte temp1[] = {(byte) temp};
                    if (ibArrSize == 24) {
                        String sValue_temp = ("," + BCD.BCDtoString(temp1));
                        km.append(sValue_temp);
                        distance = km.toString();
                        km.delete(0, km.length());
                    }
                }

                if (Flag == 15) {
                    if (ibArrSize == 24) {
                        // Two-digit hex text: 0x05 gives "05", and 0x23 gives "23".
                        String sValue_temp = String.format("%02x", temp);
                        km.append(sValue_temp);
                    }
                }

                // Unpadded, so 0x05 gives "5" and a leading zero is dropped only from this first
                // distance byte.
                if (Flag == 14) {
                    if (ibArrSize == 24) {
                        String sValue_temp = Integer.toHexString(temp);
                        km.append(sValue_temp);
                    }
                }

                // timeStart is positions 10 to 13, each appended as a plain decimal with no
                // padding (the hex round trip returns temp unchanged). For example, 9, 5, 30 and 0
                // give "95300".
                if (Flag == 13) {
                    if (ibArrSize == 24) {
                        Long val_temp1 = Long.parseLong(Long.toHexString(temp), 16);
                        start.append(val_temp1);
                        timeStart = start.toString();
                        start.delete(0, start.length());
                    }
                }

                if (Flag == 12) {
                    if (ibArrSize == 24) {
                        Long val_temp = Long.parseLong(Long.toHexString(temp), 16);
                        start.append(val_temp);
                    }
                }
                if (Flag == 11) {
                    if (ibArrSize == 24) {
                        Long val_temp = Long.parseLong(Long.toHexString(temp), 16);
                        start.append(val_temp);
                    }
                }
                if (Flag == 10) {
                    if (ibArrSize == 24) {
                        Long val_temp = Long.parseLong(Long.toHexString(temp), 16);
                        start.append(val_temp);
                    }
                }
                // charAt(6) and charAt(7) are the two lowest bits (values 2 and 1). Example: 0x01
                // on a 24-byte frame sets "1". Set bits on a 12- or 43-byte frame, or clear bits
                // on a 24-byte frame, leave status_car unchanged.
                if (Flag == 7) {
                    byte temp1[] = {(byte) temp};
                    String str = toBinary(temp1);
                    char bit = str.charAt(2);
                    if (str.length() == 8) {
                        if (str.charAt(6) == '1' || str.charAt(7) == '1') {
                            if (ibArrSize == 24) {
                                status_car = "1";
                            }
                        } else {
                            if (ibArrSize == 12 || ibArrSize == 43) {
                                status_car = "0";
                            }
                        }
                    } else {
                        break;
                    }
                }

                // In 43-byte frames, positions 14 to 17 build tongKMChay, 18 to 21 build
                // tongKMCoKhach and 24 to 27 build tongTien. Each is four BCD strings joined in
                // order and published on its last position.
                if (Flag == 17) {
                    byte temp1[] = {(byte) temp};
                    if (ibArrSize == 43) {
                        String sValue_temp1 = BCD.BCDtoString(temp1);
                        tongKMChayBuffer.append(sValue_temp1);
                        tongKMChay = tongKMChayBuffer.toString();
                        tongKMChayBuffer.delete(0, tongKMChayBuffer.length());
                    }
                }
                if (Flag == 16) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp1 = BCD.BCDtoString(temp1);
                        tongKMChayBuffer.append(sValue_temp1);
                    }
                }
                if (Flag == 15) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp1 = BCD.BCDtoString(temp1);
                        tongKMChayBuffer.append(sValue_temp1);
                    }
                }
                if (Flag == 14) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp1 = BCD.BCDtoString(temp1);
                        tongKMChayBuffer.append(sValue_temp1);
                    }
                }

                if (Flag == 21) {
                    byte temp1[] = {(byte) temp};
                    if (ibArrSize == 43) {
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tongKMCoKhachBuffer.append(sValue_temp);
                        tongKMCoKhach = tongKMCoKhachBuffer.toString();
                        tongKMCoKhachBuffer.delete(0, tongKMCoKhachBuffer.length());
                    }
                }
                if (Flag == 20) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tongKMCoKhachBuffer.append(sValue_temp);
                    }
                }
                if (Flag == 19) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tongKMCoKhachBuffer.append(sValue_temp);
                    }
                }
                if (Flag == 18) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tongKMCoKhachBuffer.append(sValue_temp);
                    }
                }

                if (Flag == 27) {
                    byte temp1[] = {(byte) temp};
                    if (ibArrSize == 43) {
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tongTienBuffer.append(sValue_temp);
                        tongTien = tongTienBuffer.toString();
                        tongTienBuffer.delete(0, tongTienBuffer.length());
                    }
                }
                if (Flag == 26) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tongTienBuffer.append(sValue_temp);
                    }
                }
                if (Flag == 25) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tongTienBuffer.append(sValue_temp);
                    }
                }
                if (Flag == 24) {
                    if (ibArrSize == 43) {
                        byte temp1[] = {(byte) temp};
                        String sValue_temp = BCD.BCDtoString(temp1);
                        tongTienBuffer.append(sValue_temp);
                    }
                }
            }
        }
        // saveData skips an empty status, so this fallback makes 12- and 43-byte frames with no
        // decoded status still store their totals; a status set by an earlier call is kept.
        if (StringUtils.isEmpty(status_car) && (ibArrSize == 12 || ibArrSize == 43)) status_car = "  ";
        saveData(cacheDataModel);
    }
}
