/*
 * Carries one meter reading as a mutable event object: distance, money, waiting time and waiting
 * money, unit price and distance money. The first constructor marks the event as coming from the
 * box with TYPE_SMART_BOX. The second lets the caller choose the type, such as
 * TYPE_CAL_MONEY_WITH_GG. Neither constructor sets speed, so it stays null until setSpeed is
 * called.
 */
package vn.vallatec.taxi.driver.data.models.events;

public class SmartTaxiMetEvent {
    /**
     * Values for type, telling which source produced the figures.
     */
    public final static int TYPE_SMART_BOX = 0;
    public final static int TYPE_CAL_MONEY_WITH_GG = 1;
    private String distance, money, speed;
    /**
     * The -1 default is always replaced, since both constructors assign waitingTime.
     */
    private int waitingTime = -1;
    private int waitingTimeMoney;
    private int distanceMoney;
    private int type, unitPrice;
    private boolean enableWaitingTime;

    /**
     * Type is fixed to TYPE_SMART_BOX here. The other parameters match the second constructor
     * without its type argument.
     */
    public SmartTaxiMetEvent(String distance, String money, int waitingTime, int waitingTimeMoney, int unitPrice, boolean enableWaitingTime, int distanceMoney) {
        this.distance = distance;
        this.money = money;
        this.type = TYPE_SMART_BOX;
        this.waitingTime = waitingTime;
        this.waitingTimeMoney = waitingTimeMoney;
        this.unitPrice = unitPrice;
        this.enableWaitingTime = enableWaitingTime;
        this.distanceMoney = distanceMoney;
    }

    /**
     * Same as the first constructor, but with type given explicitly between waitingTimeMoney and
     * unitPrice. Callers switching constructors must shift the later arguments.
     */
    public SmartTaxiMetEvent(String distance, String money, int waitingTime, int waitingTimeMoney, int type, int unitPrice, boolean enableWaitingTime, int distanceMoney) {
        this.distance = distance;
        this.money = money;
        this.waitingTime = waitingTime;
        this.waitingTimeMoney = waitingTimeMoney;
        this.type = type;
        this.unitPrice = unitPrice;
        this.enableWaitingTime = enableWaitingTime;
        this.distanceMoney = distanceMoney;
    }

    public String getDistance() {
        return distance;
    }

    public int getDistanceMoney() {
        return distanceMoney;
    }

    public void setDistanceMoney(int distanceMoney) {
        this.distanceMoney = distanceMoney;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMoney() {
        return money;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public int getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    public void setWaitingTimeMoney(int waitingTimeMoney) {
        this.waitingTimeMoney = waitingTimeMoney;
    }

    public boolean isEnableWaitingTime() {
        return enableWaitingTime;
    }

    public void setEnableWaitingTime(boolean enableWaitingTime) {
        this.enableWaitingTime = enableWaitingTime;
    }
}
