/*
 * Gson target for a pickup reply with a request id and an enable_2way value, both 0 when their
 * keys are missing.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class PickupModel extends BaseModel {
    @SerializedName("request_id")
    private int requestId;
    @SerializedName("enable_2way")
    private int enable2way;

    public PickupModel() {
    }

    public int getEnable2way() {
        return enable2way;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setEnable2way(int enable2way) {
        this.enable2way = enable2way;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
