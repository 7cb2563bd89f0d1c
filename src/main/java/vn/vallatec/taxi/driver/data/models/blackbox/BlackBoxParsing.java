/*
 * Contract for meter-box frame parsers: parsing decodes one received byte frame and may write it
 * into the CacheDataModel, after which the getters report the values kept from the frames decoded
 * so far.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public interface BlackBoxParsing {
    String getDistance();

    int getDistanceMoney();

    String getMoney();

    String getSpeed();

    String getStatusCard();

    String getSumKMHavePassengerOnDay();

    String getSumKMOnDay();

    String getSumMoneyPassengerOnDay();

    String getTimeFinish();

    String getTimeStart();

    String getTimeSystem();

    int getTripIdBox();

    int getUnitPrice();

    int getWaitingTime();

    int getWaitingTimeMoney();

    boolean isCheckSumOK();

    boolean isEnableTimeWaiting();

    void parsing(byte[] bArr, CacheDataModel cacheDataModel);
}
