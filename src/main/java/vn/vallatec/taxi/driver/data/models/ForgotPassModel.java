package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a forgot-password step: result 1 is success, message the text to show (for
 * generate_auth it carries the encrypted key).
 */
public class ForgotPassModel extends BaseModel {
    @SerializedName("result")
    private int result;
    @SerializedName("message")
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
