package vn.vallatec.taxi.driver.data.models;

/**
 * Result of the on-app fare computation: the waiting-time part, the unit price of the band the
 * distance fell in, and the total (distance money plus waiting money).
 */
public class CalMoneyTaxi {
    private final double waitingTimeMoney;
    private final double priceUnit;
    private final double totalMoney;

    public CalMoneyTaxi(double waitingTimeMoney, double priceUnit, double totalMoney) {
        this.waitingTimeMoney = waitingTimeMoney;
        this.priceUnit = priceUnit;
        this.totalMoney = totalMoney;
    }

    public double getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    public double getPriceUnit() {
        return priceUnit;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
