/*
 * Holds one trip row of a day's history as read by Gson: start address, request id, status code
 * with its display name, driver revenue and the request time. It does no checks or conversion;
 * fields absent from the JSON keep Java defaults, zero for numbers and null for strings.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class HistoryByDayModel extends BaseModel {
    @SerializedName("address_start")
    private String addressStart;
    @SerializedName("driver_revenue")
    private double driverRevenue;
    @SerializedName("income_status")
    private int incomeStatus;
    @SerializedName("request_id")
    private int requestId;
    @SerializedName("status")
    private int status;
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("time_client_request")
    private String timeClientRequest;

    public String getAddressStart() {
        return addressStart;
    }

    public double getDriverRevenue() {
        return driverRevenue;
    }

    public int getIncomeStatus() {
        return incomeStatus;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTimeClientRequest() {
        return timeClientRequest;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public void setDriverRevenue(double driverRevenue) {
        this.driverRevenue = driverRevenue;
    }

    public void setIncomeStatus(int incomeStatus) {
        this.incomeStatus = incomeStatus;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTimeClientRequest(String timeClientRequest) {
        this.timeClientRequest = timeClientRequest;
    }
}
