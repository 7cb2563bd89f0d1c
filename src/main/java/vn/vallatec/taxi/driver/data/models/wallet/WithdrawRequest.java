package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Bank transfer of a withdrawal; isFail 1 with note gives the reason it failed.
 */
public class WithdrawRequest extends BaseModel {
    @SerializedName("is_fail")
    private int isFail;
    @SerializedName("note")
    private String note;

    public int getIsFail() {
        return isFail;
    }

    public String getNote() {
        return note;
    }

    /**
     * One step of the transfer: its name, a note and the progress state of the step.
     */
    public static class WithdrawRequestLog extends BaseModel {
        @SerializedName("status_name")
        private String statusName;
        @SerializedName("note")
        private String note;
        @SerializedName("process")
        private int process;

        public String getStatusName() {
            return statusName;
        }

        public String getNote() {
            return note;
        }

        public int getProcess() {
            return process;
        }
    }
}
