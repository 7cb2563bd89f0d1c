/*
 * Decodes frames from an infrared sensor box into a passenger status and reports it through the
 * same parser interface as the meter boxes. Only getStatusCard, getEyeStatus and getUseEye reflect
 * the frames. The other getters return fixed values, and the checksum is always reported as
 * passing.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BlackBoxInfraredParsing implements BlackBoxParsing{
    public static String TAG = "BlackBoxVietekParsing";
    private String status;//0,1
    private int eyeStatus;
    private int useEye;

    private void saveData(CacheDataModel cacheDataModel) {
    }

    @Override
    public void parsing(byte[] buffer, CacheDataModel cacheDataModel) {
        // Null frames and frames shorter than 9 bytes are dropped, leaving every field as it was.
        if (buffer == null || buffer.length < 9)
            return;
        // A positive value from byte 6 counts as status "1" below; byte 8 is only stored for
        // getUseEye.
        eyeStatus = VindotcomUtils.byte1ToInt(buffer[6]);
        useEye = VindotcomUtils.byte1ToInt(buffer[8]);

        // status1 and lastStatus1 are static, so all instances share them and a new parser picks
        // up from the last readings. status follows status1 once two frames agree and is null after the very
        // first frame.
        String lastStatus = status1;
        lastStatus1 = status1;
        status1 = eyeStatus > 0 ? "1" : "0";

        // the new status is taken only when it matches the previous reading
        status = status1.equals(lastStatus) ? status1 : status;

        saveData(cacheDataModel);
    }

    @Override
    public boolean isCheckSumOK() {
        return true;
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return true;
    }

    @Override
    public String getTimeSystem() {
        return "";
    }

    @Override
    public String getTimeStart() {
        return "";
    }

    @Override
    public String getDistance() {
        return "";
    }

    @Override
    public String getMoney() {
        return "";
    }

    @Override
    public String getSpeed() {
        return "";
    }

    @Override
    public String getTimeFinish() {
        return "";
    }

    @Override
    public String getStatusCard() {
        return status;
    }

    @Override
    public int getTripIdBox() {
        return 0;
    }

    @Override
    public int getWaitingTime() {
        return 0;
    }

    /**
     * Raw reading from byte 6 of the last frame, taken before the two-frame agreement applied to
     * the status.
     */
    public int getEyeStatus() {
        return eyeStatus;
    }

    public int getUseEye() {
        return useEye;
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        return null;
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return null;
    }

    @Override
    public String getSumKMOnDay() {
        return null;
    }

    @Override
    public int getUnitPrice() {
        return 0;
    }

    @Override
    public int getDistanceMoney() {
        return -1;
    }

    @Override
    public int getWaitingTimeMoney() {
        return 0;
    }

    public static String status1;
    public static String lastStatus1;
}
