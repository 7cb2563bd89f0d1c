package vn.vallatec.taxi.driver.data.models;

/**
 * Fare reading taken when a trip ends, before the invoice opens: position, the taximeter box's
 * figures (passenger km, distance money, waiting time, waiting money, all as the box gave them),
 * the fare with its distance in km, and the box's speed (the fare is closed only at 5 km/h or
 * less). Without a box the box figures are null.
 */
public class InvoiceUpdateMoney {
    private final double lat;
    private final double lng;
    private final String taximeterKm;
    private final String taximeterMoney;
    private final String taximeterTime;
    private final String taximeterTimeMoney;
    private final double moneyTemp;
    private final double kmCoKhach;
    private final String note;
    private final int speed;
    private final String tripId;

    public InvoiceUpdateMoney(double lat, double lng, String taximeterKm, String taximeterMoney,
                              String taximeterTime, String taximeterTimeMoney, double moneyTemp,
                              double kmCoKhach, String note, int speed, String tripId) {
        this.lat = lat;
        this.lng = lng;
        this.taximeterKm = taximeterKm;
        this.taximeterMoney = taximeterMoney;
        this.taximeterTime = taximeterTime;
        this.taximeterTimeMoney = taximeterTimeMoney;
        this.moneyTemp = moneyTemp;
        this.kmCoKhach = kmCoKhach;
        this.note = note;
        this.speed = speed;
        this.tripId = tripId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getTaximeter_km() {
        return taximeterKm;
    }

    public String getTaximeter_money() {
        return taximeterMoney;
    }

    public String getTaximeter_time() {
        return taximeterTime;
    }

    public String getTaximeter_time_money() {
        return taximeterTimeMoney;
    }

    public double getMoneyTemp() {
        return moneyTemp;
    }

    public double getKmCoKhach() {
        return kmCoKhach;
    }



    public int getSpeed() {
        return speed;
    }

    public String getTripId() {
        return tripId;
    }
}
