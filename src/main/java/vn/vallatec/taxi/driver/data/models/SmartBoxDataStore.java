package vn.vallatec.taxi.driver.data.models;

/**
 * Last reading of the taximeter box, kept in the cache and replaced by each parsed frame. A frame
 * of a running trip fills the trip part: trip id and start time when the box gives them, distance
 * money, waiting money, total money, passenger distance in metres and waiting time. Any other
 * frame fills the shift part: total km and km with passenger. Every value is the text the parser
 * built and is null when that frame did not carry it. speed is the box's speed byte.
 */
public class SmartBoxDataStore {
    private final String statusBox;
    private final String tripId;
    private final String startTimeTrip;
    private final String distanceMoney;
    private final String waitingTimeMoney;
    private final String totalMoneyTrip;
    private final String kmTrip;
    private final String waitingTime;
    private final String totalKmBox;
    private final String totalKmPassengerBox;
    private final int speed;

    public SmartBoxDataStore(String statusBox, String tripId, String startTimeTrip,
                             String distanceMoney, String waitingTimeMoney, String totalMoneyTrip,
                             String kmTrip, String waitingTime, String totalKmBox,
                             String totalKmPassengerBox, int speed) {
        this.statusBox = statusBox;
        this.tripId = tripId;
        this.startTimeTrip = startTimeTrip;
        this.distanceMoney = distanceMoney;
        this.waitingTimeMoney = waitingTimeMoney;
        this.totalMoneyTrip = totalMoneyTrip;
        this.kmTrip = kmTrip;
        this.waitingTime = waitingTime;
        this.totalKmBox = totalKmBox;
        this.totalKmPassengerBox = totalKmPassengerBox;
        this.speed = speed;
    }

    public String getStatusBox() {
        return statusBox;
    }

    public String getTripId() {
        return tripId;
    }

    public String getStartTimeTrip() {
        return startTimeTrip;
    }

    public String getDistanceMoney() {
        return distanceMoney;
    }

    public String getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    public String getTotalMoneyTrip() {
        return totalMoneyTrip;
    }

    public String getKmTrip() {
        return kmTrip;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public String getTotalKmBox() {
        return totalKmBox;
    }

    public String getTotalKmPassengerBox() {
        return totalKmPassengerBox;
    }

    public int getSpeed() {
        return speed;
    }
}
