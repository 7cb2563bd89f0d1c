/*
 * Carries one driver sign-up record that Gson fills from JSON, while the fourteen image fields
 * also have setters so a caller can replace a stored address with a newly picked file. The
 * identity and contact fields (id, phone, province name, hotline, support email) have getters only
 * and change only through parsing. The images come as front/back pairs for each paper, plus four
 * exterior and two interior vehicle shots; an absent key leaves a field null.
 */
package vn.vallatec.taxi.driver.data.models.registration;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Driver sign-up record: the registration id and phone, the chosen province with its support
 * contacts, and the addresses of the papers and vehicle photos (a photo just picked on the device
 * is held as its local file path).
 */
public class RegistrationInfoModel extends BaseModel {
    /**
     * An int that defaults to 0 when the key is absent, so a 0 here cannot be told apart from a
     * missing id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("phone")
    private String phone;
    /**
     * Only the province name is kept, not its id, next to the hotline and support email.
     */
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("hotline")
    private String hotline;
    @SerializedName("email_support")
    private String emailSupport;
    /**
     * Each image field holds either a server address or a local file path; nothing in this class
     * records which, so the caller has to tell them apart.
     */
    @SerializedName("front_img_id_card")
    private String front_img_id_card;
    @SerializedName("back_img_id_card")
    private String back_img_id_card;
    @SerializedName("front_img_license")
    private String front_img_license;
    @SerializedName("back_img_license")
    private String back_img_license;
    @SerializedName("front_img_registration")
    private String front_img_registration;
    @SerializedName("back_img_registration")
    private String back_img_registration;
    @SerializedName("front_img_insurance")
    private String front_img_insurance;
    @SerializedName("back_img_insurance")
    private String back_img_insurance;
    /**
     * The four exterior shots are front, back and two sides named side1 and side2.
     */
    @SerializedName("front_img_exterior")
    private String front_img_exterior;
    @SerializedName("back_img_exterior")
    private String back_img_exterior;
    @SerializedName("side1_img_exterior")
    private String side1_img_exterior;
    @SerializedName("side2_img_exterior")
    private String side2_img_exterior;
    /**
     * Two interior shots, numbered rather than named by view.
     */
    @SerializedName("img1_interior")
    private String img1_interior;
    @SerializedName("img2_interior")
    private String img2_interior;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * The hotline and support email are set only by parsing, as they have no setters.
     */
    public String getHotline() {
        return hotline;
    }

    public String getEmailSupport() {
        return emailSupport;
    }

    public String getFront_img_id_card() {
        return front_img_id_card;
    }

    /**
     * Setters overwrite without any check; passing null clears the image, and the new value lives
     * only in this object.
     */
    public void setFront_img_id_card(String front_img_id_card) {
        this.front_img_id_card = front_img_id_card;
    }

    public String getBack_img_id_card() {
        return back_img_id_card;
    }

    public void setBack_img_id_card(String back_img_id_card) {
        this.back_img_id_card = back_img_id_card;
    }

    public String getFront_img_license() {
        return front_img_license;
    }

    public void setFront_img_license(String front_img_license) {
        this.front_img_license = front_img_license;
    }

    public String getBack_img_license() {
        return back_img_license;
    }

    public void setBack_img_license(String back_img_license) {
        this.back_img_license = back_img_license;
    }

    public String getFront_img_registration() {
        return front_img_registration;
    }

    public void setFront_img_registration(String front_img_registration) {
        this.front_img_registration = front_img_registration;
    }

    public String getBack_img_registration() {
        return back_img_registration;
    }

    public void setBack_img_registration(String back_img_registration) {
        this.back_img_registration = back_img_registration;
    }

    public String getFront_img_insurance() {
        return front_img_insurance;
    }

    public void setFront_img_insurance(String front_img_insurance) {
        this.front_img_insurance = front_img_insurance;
    }

    public String getBack_img_insurance() {
        return back_img_insurance;
    }

    public void setBack_img_insurance(String back_img_insurance) {
        this.back_img_insurance = back_img_insurance;
    }

    public String getFront_img_exterior() {
        return front_img_exterior;
    }

    public void setFront_img_exterior(String front_img_exterior) {
        this.front_img_exterior = front_img_exterior;
    }

    public String getBack_img_exterior() {
        return back_img_exterior;
    }

    public void setBack_img_exterior(String back_img_exterior) {
        this.back_img_exterior = back_img_exterior;
    }

    public String getSide1_img_exterior() {
        return side1_img_exterior;
    }

    public void setSide1_img_exterior(String side1_img_exterior) {
        this.side1_img_exterior = side1_img_exterior;
    }

    public String getSide2_img_exterior() {
        return side2_img_exterior;
    }

    public void setSide2_img_exterior(String side2_img_exterior) {
        this.side2_img_exterior = side2_img_exterior;
    }

    public String getImg1_interior() {
        return img1_interior;
    }

    public void setImg1_interior(String img1_interior) {
        this.img1_interior = img1_interior;
    }

    public String getImg2_interior() {
        return img2_interior;
    }

    /**
     * Last of the image setters; each image field follows the same plain get/set pattern with no
     * validation.
     */
    public void setImg2_interior(String img2_interior) {
        this.img2_interior = img2_interior;
    }
}
