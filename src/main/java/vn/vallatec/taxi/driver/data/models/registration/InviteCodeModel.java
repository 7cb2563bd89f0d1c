package vn.vallatec.taxi.driver.data.models.registration;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Invitation code carried by a sign-up dynamic link.
 */
public class InviteCodeModel extends BaseModel {
    @SerializedName("invite_code")
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }
}
