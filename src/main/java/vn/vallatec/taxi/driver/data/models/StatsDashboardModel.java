/*
 * Holds one statistics answer that Gson fills from JSON through the SerializedName keys, and
 * callers then read it only through getters, since the class has no setters. Each current value
 * and its required_ counterpart form one target row, and the five star counts form the rating
 * breakdown. A field whose key is absent keeps the Java default: 0, 0.0 or null.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Driver level statistics: the driver card (name, avatar, level, dates), the current values
 * against the targets of the level (keep the level, reach the next one) and the rating counts.
 * Revenues are whole money amounts; a negative revenue hides its row.
 */
public class StatsDashboardModel extends BaseModel {
    @SerializedName("driver_name")
    private String driverName;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Gson matches the key bussiness_start_date letter for letter, so the annotation must keep
     * that spelling even if the field or getter is renamed.
     */
    @SerializedName("bussiness_start_date")
    private String bussinessStartDate;
    @SerializedName("statistic_date")
    private String statisticDate;
    /**
     * Numeric level id, while levelName and levelIcon carry what is displayed; an absent key
     * leaves 0.
     */
    @SerializedName("level_current")
    private int levelCurrent;
    @SerializedName("level_name")
    private String levelName;
    @SerializedName("level_icon")
    private String levelIcon;
    @SerializedName("level_next_name")
    private String levelNextName;
    @SerializedName("level_next_icon")
    private String levelNextIcon;
    /**
     * Paired with maintenance_target below as the current trip count and its target.
     */
    @SerializedName("num_of_completed_trip")
    private int num_of_completed_trip;
    @SerializedName("maintenance_target")
    private int maintenance_target;
    /**
     * Revenues are int, so Gson fails the whole parse on a JSON value outside the int range or
     * with a fractional part.
     */
    @SerializedName("completed_revenue")
    private int completedRevenue;
    @SerializedName("required_completed_revenue")
    private int requiredCompletedRevenue;
    /**
     * The cancellation rates arrive as text, not numbers, so any comparison with the required rate
     * needs parsing first, and a null or non-numeric value has to be handled there.
     */
    @SerializedName("self_cancellation_rate")
    private String self_cancellation_rate;
    @SerializedName("required_self_cancellation_rate")
    private String required_self_cancellation_rate;
    /**
     * Collected points and required points form one more current/target pair.
     */
    @SerializedName("collected_point")
    private int collected_point;
    @SerializedName("required_collected_point")
    private int required_collected_point;
    @SerializedName("accumulated_revenue")
    private int accumulatedRevenue;
    @SerializedName("required_accumulated_revenue")
    private int required_accumulatedRevenue;
    /**
     * The rating and its requirement are doubles, for example 4.8 against 4.5, unlike the int
     * values above.
     */
    @SerializedName("customer_rating")
    private double customer_rating;
    @SerializedName("required_customer_rating")
    private double required_customer_rating;
    /**
     * Five separate counts; nothing here sums them or checks them against customer_rating.
     */
    @SerializedName("num_of_5_star")
    private int num_of_5_star;
    @SerializedName("num_of_4_star")
    private int num_of_4_star;
    @SerializedName("num_of_3_star")
    private int num_of_3_star;
    @SerializedName("num_of_2_star")
    private int num_of_2_star;
    @SerializedName("num_of_1_star")
    private int num_of_1_star;

    public String getDriverName() {
        return driverName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBussinessStartDate() {
        return bussinessStartDate;
    }

    public String getStatisticDate() {
        return statisticDate;
    }

    public int getLevelCurrent() {
        return levelCurrent;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelNextName() {
        return levelNextName;
    }

    public String getLevelNextIcon() {
        return levelNextIcon;
    }

    public int getNum_of_completed_trip() {
        return num_of_completed_trip;
    }

    public int getMaintenance_target() {
        return maintenance_target;
    }

    public int getCompletedRevenue() {
        return completedRevenue;
    }

    public int getRequiredCompletedRevenue() {
        return requiredCompletedRevenue;
    }

    public String getSelf_cancellation_rate() {
        return self_cancellation_rate;
    }

    public String getRequired_self_cancellation_rate() {
        return required_self_cancellation_rate;
    }

    public int getCollected_point() {
        return collected_point;
    }

    public int getRequired_collected_point() {
        return required_collected_point;
    }

    public int getAccumulatedRevenue() {
        return accumulatedRevenue;
    }

    public int getRequired_accumulatedRevenue() {
        return required_accumulatedRevenue;
    }

    /**
     * Returns the raw double; any rounding for display is left to the caller.
     */
    public double getCustomer_rating() {
        return customer_rating;
    }

    public double getRequired_customer_rating() {
        return required_customer_rating;
    }

    public int getNum_of_5_star() {
        return num_of_5_star;
    }

    public int getNum_of_4_star() {
        return num_of_4_star;
    }

    public int getNum_of_3_star() {
        return num_of_3_star;
    }

    public int getNum_of_2_star() {
        return num_of_2_star;
    }

    public int getNum_of_1_star() {
        return num_of_1_star;
    }
}
