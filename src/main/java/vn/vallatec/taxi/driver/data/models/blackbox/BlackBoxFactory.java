/*
 * Routes meter commands and parser creation by box type number. Each static cmd method picks the
 * frame builder of the matching parser class and hands the frame to a BluetoothServiceFactory to
 * send, while getBlackBoxParsing returns the parser for incoming frames. Start and end trip share
 * one send counter kept in the cache data model, which shows an on-screen notice after more than
 * 20 sends. The only field is the reused LGB parser, so a factory instance must live as long as
 * that parser's state is needed.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BlackBoxFactory {

    private BlackBoxLGBParsing blackBoxLGBParsing;

    /**
     * Type 2 builds the frame from the fare fields of updateFareEvent and the current time. Type 8
     * ignores the event and only sends the read-fare request. Every other type, unknown ones
     * included, gets the full tariff frame, which also takes whether the link is BLE.
     */
    public static void cmdUpdateTaxiFare(int blackboxType, BluetoothServiceFactory bluetooth, UpdateFareEvent updateFareEvent) {
        if(blackboxType == 2){
            bluetooth.sendData(BlackboxSmartODBWithoutMoneyParsing.cmdUpdateTaxiFare(Calendar.getInstance(), updateFareEvent.maBanTin, updateFareEvent.heSoXung, updateFareEvent.brandId));
        }else if(blackboxType == 8){
            bluetooth.sendData(BlackBoxHBXParsing.cmdDocGiaCuocDongHo());
        }else {
            bluetooth.sendData(BlackBoxSmartTaxiMetParsing.cmdUpdateTaxiFare(Calendar.getInstance(), updateFareEvent.maBanTin, updateFareEvent.heSoXung, updateFareEvent.giaMoCua, updateFareEvent.soMetMoCua,
                    updateFareEvent.donGiaMoc2, updateFareEvent.buocNhayMoc2, updateFareEvent.giaBuocNhayMoc2, updateFareEvent.nguongKmMoc2,
                    updateFareEvent.dongiaMoc3, updateFareEvent.buocNhayMoc3, updateFareEvent.giaBuocNhayMoc3, updateFareEvent.nguongKmMoc3,
                    updateFareEvent.dongiaMoc4, updateFareEvent.buocNhayMoc4, updateFareEvent.giaBuocNhayMoc4,
                    updateFareEvent.thoiGianChoMienPhi, updateFareEvent.buocNhayThoiGianCho, updateFareEvent.giaBuocNhayThoiGianCho, updateFareEvent.brandId, bluetooth.isBluetoothBLE()));
        }
    }

    /**
     * Types 7 and 8 have their own time frame; any other type falls back to the full-meter
     * builder, so a new type sends that frame unless it is given its own branch.
     */
    public static void cmdUpdateTime(int blackboxType, BluetoothServiceFactory bluetooth, Calendar cal) {
        if(blackboxType == 7){
            bluetooth.sendData(BlackboxSmartODBWithoutMoneyParsing.cmdUpdateTime(cal));
        }else if(blackboxType == 8){
            bluetooth.sendData(BlackBoxHBXParsing.cmdUpdateTime(cal));
        }else {
            bluetooth.sendData(BlackBoxSmartTaxiMetParsing.cmdUpdateTime(cal));
        }
    }

    public static void cmdStartTrip(int blackboxType, BluetoothServiceFactory bluetooth, DataManager dataManager) {
        // The counter is shared with cmdEndTrip, so starts and ends add to the same count. It is
        // raised before sending, so it counts attempts, not replies.
        int count = dataManager.getCacheDataModel().getSentCountBLE() + 1;
        dataManager.getCacheDataModel().setSentCountBLE(count);
        EventBus.getDefault().post(new SentLogEvent("start_trip_box", "count=" + count));
        // Example: a stored count of 20 becomes 21 here, which starts the notice service with type
        // 3 and a fixed message and resets the count to 0; the start command is still sent below.
        if(count > 20){
            Context context = MainApp.getInstance().getApplicationContext();
            Intent service = new Intent(MainApp.getInstance().getApplicationContext(), ChatHeadService.class);
            service.putExtra("ChatHeadService:type", 3);
            service.putExtra("ChatHeadService:content", "Bắt đầu chuyến đi không thành công. Vui lòng liên hệ với tổng đài để hỗ trợ.");
            VindotcomUtils.startService(context, service);
            dataManager.getCacheDataModel().setSentCountBLE(0);
        }


        // Only types 7, 8 and 1 have a start frame; for any other type nothing is sent, though the
        // counter above has already moved.
        if(blackboxType == 7)
            bluetooth.sendData(BlackboxSmartODBWithoutMoneyParsing.cmdStartTrip());
        else if(blackboxType == 8)
            bluetooth.sendData(BlackBoxHBXParsing.cmdStartTrip());
        else if(blackboxType == 1)
            bluetooth.sendData(BlackBoxSmartTaxiMetParsing.cmdStartTrip());
    }

    /**
     * Sends through the shared BluetoothServiceFactory instance, not a passed-in one; types other
     * than 1, 8 and 2 leave cmd null and nothing is sent.
     */
    public static void cmdEnableTimeWaiting(int blackboxType, boolean enable) {
        String cmd = null;
        if(blackboxType == 1)
            cmd = BlackBoxSmartTaxiMetParsing.cmdEnableTimeWaiting(enable);
        else if(blackboxType == 8)
            cmd = BlackBoxHBXParsing.cmdEnableTimeWaiting(enable);
        else if(blackboxType == 2) {
            cmd = BlackboxSmartODBWithoutMoneyParsing.cmdEnableTimeWaiting(enable);
        }
        if(cmd != null)
            BluetoothServiceFactory.getInstance().sendData(cmd);
    }

    /**
     * Same counting and notice as cmdStartTrip, on the same counter, with an end-trip message.
     */
    public static void cmdEndTrip(int blackboxType, BluetoothServiceFactory bluetoothServiceFactory, DataManager dataManager) {
        int count = dataManager.getCacheDataModel().getSentCountBLE() + 1;
        dataManager.getCacheDataModel().setSentCountBLE(count);
        EventBus.getDefault().post(new SentLogEvent("end_trip_box", "count=" + count));
        if(count > 20){
            Context context = MainApp.getInstance().getApplicationContext();
            Intent service = new Intent(MainApp.getInstance().getApplicationContext(), ChatHeadService.class);
            service.putExtra("ChatHeadService:type", 3);
            service.putExtra("ChatHeadService:content", "Kết thúc chuyến đi không thành công. Vui lòng liên hệ với tổng đài để hỗ trợ.");
            VindotcomUtils.startService(context, service);
            dataManager.getCacheDataModel().setSentCountBLE(0);
        }

        String cmd;
        if (blackboxType == 7) {
            cmd = BlackboxSmartODBWithoutMoneyParsing.cmdEndTrip();
        } else if (blackboxType == 8) {
            cmd = BlackBoxHBXParsing.cmdEndTrip();
        }
        else if (blackboxType == 1) {
            cmd = BlackBoxSmartTaxiMetParsing.cmdEndTrip();
        }
        else {
            // Other types send nothing, after the counter was already raised.
            return;
        }
        bluetoothServiceFactory.sendData(cmd);
    }

    /**
     * The type 8 builder returns raw bytes and the type 7 builder a string; sendData takes both
     * forms.
     */
    public static void cmdRenameBluetooth(int blackboxType, BluetoothServiceFactory bluetooth, String deviceId) {
        if(blackboxType == 7) {
            String cmd = BlackboxSmartODBWithoutMoneyParsing.cmdRenameBluetooth(deviceId);
            bluetooth.sendData(cmd);
        }else if(blackboxType == 8){
            byte[] cmd = BlackBoxHBXParsing.cmdRenameBluetooth(deviceId);
            bluetooth.sendData(cmd);
        }else {
            // The default branch converts the id with convertBluetoothName and a length of 11
            // before building the frame.
            String deviceId11Len = VindotcomUtils.convertBluetoothName(deviceId, 11);
            String cmd = BlackBoxSmartTaxiMetParsing.cmdRenameBluetooth(deviceId11Len);
            bluetooth.sendData(cmd);
        }
    }

    /**
     * Only types 1 and 8 have a read-config request; other types send nothing.
     */
    public static void cmdGetConfig(int blackboxType) {
        String cmd = null;
        if(blackboxType == 1) {
            cmd = BlackBoxSmartTaxiMetParsing.cmdDocGiaCuocDongHo();
        }else if(blackboxType == 8){
            cmd = BlackBoxHBXParsing.cmdDocGiaCuocDongHo();
        }
        if(cmd != null)
            BluetoothServiceFactory.getInstance().sendData(cmd);
    }

    /**
     * Every branch except LGB returns a new parser, so state from frames seen by an earlier parser
     * does not carry over to the next call. The two OBD constants share one parser class.
     */
    public BlackBoxParsing getBlackBoxParsing(int blackBoxType){
        switch (blackBoxType){
            case 1:
                return new BlackBoxSmartTaxiMetParsing();
            case Constants.BOX_SMART_OBD_THOI:
                return new BlackboxSmartODBWithoutMoneyParsing();
            case Constants.BOX_SMART_OBD_AHG:
                return new BlackboxSmartODBWithoutMoneyParsing();
            case Constants.BOX_SMART_HBX:
                return new BlackBoxHBXParsing();
            case Constants.BOX_INFRARED:
                return new BlackBoxInfraredParsing();
            case Constants.BOX_LGB:
                // the LGB parser keeps state, so one instance is reused
                if(blackBoxLGBParsing == null){
                    blackBoxLGBParsing = new BlackBoxLGBParsing();
                }
                return blackBoxLGBParsing;
            default:
                return new BlackBoxVietekParsing();
        }
    }
}
