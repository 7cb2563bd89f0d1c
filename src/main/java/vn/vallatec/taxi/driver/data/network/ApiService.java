/*
 * Declares the driver app's HTTP contract with its server as a Retrofit interface. Every method is
 * a POST that returns an RxJava Observable, and Retrofit generates the implementation that builds
 * each request from the annotations. Most calls send form-encoded fields. The upload calls send
 * multipart bodies, and a few calls take their URL at call time. Responses are parsed into the
 * model types, usually wrapped in DataParser as either a list, a single object or the raw type.
 * The calls are grouped by area: support and registration, login and profile, trips and feedback,
 * payments and vouchers, wallet and top-up, statistics, inbox and chat.
 */
package vn.vallatec.taxi.driver.data.network;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.ChatModel;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.data.models.CheckActiveModel;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;
import vn.vallatec.taxi.driver.data.models.CheckStatusModel;
import vn.vallatec.taxi.driver.data.models.CheckVersionModel;
import vn.vallatec.taxi.driver.data.models.CommonModel;
import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.DriverOperatorModel;
import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.data.models.Feedback;
import vn.vallatec.taxi.driver.data.models.ForgotPassModel;
import vn.vallatec.taxi.driver.data.models.GeocodeAddressModel;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.data.models.LoginModel;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.data.models.PickupModel;
import vn.vallatec.taxi.driver.data.models.ProfileModel;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.data.models.RefreshTokenModel;
import vn.vallatec.taxi.driver.data.models.SearchAddressModel;
import vn.vallatec.taxi.driver.data.models.SearchData;
import vn.vallatec.taxi.driver.data.models.StatLevel;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.TripDetailHistory;
import vn.vallatec.taxi.driver.data.models.UploadReport;
import vn.vallatec.taxi.driver.data.models.VoucherParser;
import vn.vallatec.taxi.driver.data.models.registration.InviteCodeModel;
import vn.vallatec.taxi.driver.data.models.registration.ProvinceModel;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.CallWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckMoneyWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryDetailModel;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSupportModel;

public interface ApiService {

    /* ALL */

    // Check active
    @POST("driver/check_active")
    Observable<CheckActiveModel> checkActive();

    // Check version
    @POST("driver/check_version/{company_id}")
    Observable<CheckVersionModel> checkVersion(@Path("company_id") int company_id);

    /**
     * Thông tin về app và hotline
     */
    @POST("about")
    Observable<DataParser<ArrayList<SupportModel>>> about();

    /**
     * Takes no arguments, so Retrofit posts an empty body. It shares the list-of-SupportModel
     * response shape with about() and getSupportDetail, so one parsing path can serve the help
     * menu, its detail pages and the about screen.
     */
    @POST("help/menu")
    Observable<DataParser<ArrayList<SupportModel>>> getSupports();

    @POST
    Observable<DataParser<ArrayList<SupportModel>>> getSupportDetail(@Url String url);

    // Điều khoản sử dụng
    @FormUrlEncoded
    @POST
    Observable<DataParser<ArrayList<SupportModel>>> termsOfUse(@Url String url,
                                                               @Field("company_id") String company_id);

    // Check status khi theo dõi trạng thái khi network thay đổi
    @POST("driver/check_status_network")
    Observable<DataParser<CheckStatusModel>> checkStatus();

    /**
     * The int goes out as its decimal text, so ready = 1 sends ready=1. The response is declared
     * with the raw DataParser type, so callers get no typed payload and can only act on what
     * DataParser itself exposes.
     */
    @FormUrlEncoded
    @POST("driver-stats/driver-ready")
    Observable<DataParser> sendLogReady(@Field("ready") int ready);

    /**
     * Posts to the same support/request-support path as submitReport but with a different field
     * set: a coordinate pair, two address strings, dtt and a phone list. The server must tell the
     * two requests apart by their keys. Each double is written as text in the form body, and a
     * null string argument drops that key entirely.
     */
    @FormUrlEncoded
    @POST("support/request-support")
    Observable<DataParser> insertAliMap(@Field("lat") double lat,
                                                            @Field("lng") double lng,
                                                            @Field("address_google") String address_google,
                                                            @Field("acronym_address") String acronym_address,
                                                            @Field("dtt") String dtt,
                                                            @Field("phone_list") String phone_list);

    // Check điện thoại
    @FormUrlEncoded
    @POST
    Observable<CheckPhoneModel> checkPhone(@Url String url,
                                           @Field("phone") String phone,
                                           @Field("company_id") int company_id,
                                           @Field("package") String packag,
                                           @Field("platfom") String platfom);

    // Check điện thoại khi đăng ký lái xe
    @FormUrlEncoded
    @POST
    Observable<DataParser> checkPhoneRegistration(@Url String url,
                                                  @Field("phone") String phone,
                                                  @Field("company_id") int company_id,
                                                  @Field("province_id") String province_id,
                                                  @Field("invitation_code") String invitation_code);

    // Gửi yêu cầu lấy OTP
    @FormUrlEncoded
    @POST("driver_registration/generate_otp")
    Observable<DataParser> generateOTPRegistration(@Field("phone") String phone,
                                                   @Field("company_id") String company_id,
                                                   @Field("province_id") String province_id);

    // Check OTP
    @FormUrlEncoded
    @POST("driver_registration/check_otp")
    Observable<DataParser> verifyOTPRegistration(@Field("phone") String phone,
                                                 @Field("company_id") String company_id,
                                                 @Field("otp") String otp,
                                                 @Field("province_id") String province_id);

    /**
     * company_id is an int here but a String in generateOTPRegistration and verifyOTPRegistration.
     * Both forms reach the server as the same text, for example 12 or "12" both send
     * company_id=12. The result is the same RegistrationInfoModel wrapper that registrationLogin
     * returns.
     */
    @FormUrlEncoded
    @POST("driver_registration/create_password")
    Observable<DataParser<RegistrationInfoModel>> createPassRegistration(@Field("company_id") int company_id,
                                                                         @Field("phone") String phone,
                                                                         @Field("password") String password,
                                                                         @Field("province_id") String province_id,
                                                                         @Field("invitation_code") String invitation_code);

    // Update password
    @FormUrlEncoded
    @POST("driver_registration/update_password")
    Observable<DataParser> updatePassForgotRegister(@Field("phone") String phone,
                                                    @Field("company_id") String company_id,
                                                    @Field("password") String password);

    // Đăng ký lái xe
    @Headers({
            "CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"
    })
    @Multipart
    @POST("driver_registration/upload_image")
    Observable<DataParser> uploadImageRegistration(@Part MultipartBody.Part part,
                                                   @Part("company_id") int company_id,
                                                   @Part("type") int type,
                                                   @Part("phone") RequestBody phone,
                                                   @Part("reg_id") int reg_id);

    // Danh sách tỉnh khi Đăng ký lái xe
    @FormUrlEncoded
    @POST("driver_registration/options/province")
    Observable<DataParser<ArrayList<ProvinceModel>>> getProvincesRegistration(@Field("company_id") int company_id);

    // List company Đăng ký lái xe
    @FormUrlEncoded
    @POST("company/list")
    Observable<DataParser<ArrayList<CompanyModel>>> getCompanyList(@Field("phone") String phone, @Field("company_id") int company_id);

    // Check phone trước đăng ký lái xe
    @FormUrlEncoded
    @POST
    Observable<DataParser<RegistrationInfoModel>> registrationLogin(@Url String url,
                                                                    @Field("phone") String phone,
                                                                    @Field("company_id") int company_id,
                                                                    @Field("password") String password);

    // Get link Đăng ký lái xe
    @FormUrlEncoded
    @POST("driver_registration/dynamic-link")
    Observable<DataParser<ArrayList<InviteCodeModel>>> getDynamicLinkRegistration(@Field("link") String link,
                                                                                  @Field("company_id") int company_id);

    /* Driver */

    // Đăng nhập bằng số điện thoại
    @FormUrlEncoded
    @POST("driver/login_by_phone")
    Observable<LoginModel> login(@Field("phone") String phone,
                                 @Field("password") String password,
                                 @Field("driver_type") String driver_type);

    // Đăng nhập bằng số điện thoại không cần password
    @POST("driver/login_by_phone_no_pass")
    Observable<RefreshTokenModel> refreshToken();

    // Đăng nhập bằng mã taxi
    @FormUrlEncoded
    @POST("driver/sign_in_taxicode")
    Observable<DataParser> loginByTaxiCode(@Field("taxi_code") String taxi_code);

    // Lấy thông tin lái xe
    @POST("driver/profile")
    Observable<DataParser<ArrayList<ProfileModel>>> getProfile();

    /**
     * The Java parameter search is sent under the form key input, alongside the lat and lng of the
     * current position. The result is a list, while placeDetail returns a single
     * SearchAddressModel for one chosen place_id.
     */
    @FormUrlEncoded
    @POST("maps/autocomplete")
    Observable<DataParser<ArrayList<SearchAddressModel>>> searchAddress(@Field("input") String search,
                                                                        @Field("lat") double lat,
                                                                        @Field("lng") double lng);

    /**
     * Takes only a place_id and returns one SearchAddressModel, not a list. Unlike searchAddress
     * and geocoding, the response data is an object, so the DataParser type argument must stay
     * non-list or parsing fails.
     */
    @FormUrlEncoded
    @POST("maps/place-detail")
    Observable<DataParser<SearchAddressModel>> placeDetail(@Field("place_id") String place_id);

    /**
     * Sends a coordinate pair and gets back a list of SearchAddressModel, the same element type
     * used by searchAddress. The list type means several candidate addresses can come back for one
     * point.
     */
    @FormUrlEncoded
    @POST("maps/geocoding")
    Observable<DataParser<ArrayList<SearchAddressModel>>> geocoding(@Field("lat") double lat,
                                                                    @Field("lng") double lng);

    // Tạo điểm đón
    @FormUrlEncoded
    @POST("driver/request/pickup/create")
    Observable<DataParser<ArrayList<PickupModel>>> createPickup(@Field("address") String address,
                                                                @Field("lat") double lat,
                                                                @Field("lng") double lng,
                                                                @Field("smartbox_id") int smartbox_id,
                                                                @Field("parent_id") String parent_id);

    // Cập nhật fcm token
    @FormUrlEncoded
    @POST("driver/update_fcm_token")
    Observable<DataParser> updateFCMToken(@Field("fcm_token") String fcm_token,
                                          @Field("last_fcm_token") String last_fcm_token);

    // Ghi log
    @FormUrlEncoded
    @POST("driver/write-log")
    Observable<DataParser> writeLog(@Field("request_id") int request_id,
                                    @Field("cmd") String cmd,
                                    @Field("notes") String notes);

    // Đăng xuất
    @FormUrlEncoded
    @POST("driver/sign_out")
    Observable<DataParser> logout(@Field("taxi_code") String taxi_code);

    /**
     * Because the image[] field takes an ArrayList, Retrofit writes one pair per element. For
     * example, ["a.jpg","b.jpg"] sends image[]=a.jpg&image[]=b.jpg. An empty list adds no image
     * pairs, and null elements are skipped. The path is the same one insertAliMap posts to.
     */
    @FormUrlEncoded
    @POST("support/request-support")
    Observable<DataParser> submitReport(@Field("title") String title,
                                        @Field("note") String note,
                                        @Field("os_info") String os_info,
                                        @Field("image[]") ArrayList<String> image_link);

    @Headers({
            "CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"
    })
    @Multipart
    @POST("support/upload-image")
    Observable<DataParser<UploadReport>> uploadReport(@Part MultipartBody.Part part);

    // Lấy url biểu mẫu 33
    @POST("driver/get-url-report33")
    Observable<DataParser<ArrayList<CommonModel>>> getUrlBieuMau33();

    // Đổi mật khẩu
    @FormUrlEncoded
    @POST("driver/profile/update_password")
    Observable<DataParser> updatePassword(@Field("password") String oldPassword,
                                          @Field("newpassword") String newPassword);

    // Quên mật khẩu lấy OTP
    @FormUrlEncoded
    @POST("authen/generate_auth")
    Observable<DataParser<ArrayList<ForgotPassModel>>> generateAuthForgotPass(@Field("phone") String phone, @Field("type_app") String fromApp);

    /**
     * Differs from generateAuthForgotPass by the extra authen_key field. Both send the caller's
     * fromApp value under the key type_app and return the same ForgotPassModel list wrapper.
     */
    @FormUrlEncoded
    @POST("authen/generate_otp")
    Observable<DataParser<ArrayList<ForgotPassModel>>> generateOTPForgotPass(@Field("phone") String phone,
                                                                             @Field("authen_key") String authen_key,
                                                                             @Field("type_app") String fromApp);

    // Quên mật khẩu verify OTP
    @FormUrlEncoded
    @POST("driver/change-password/verify-otp")
    Observable<DataParser<ArrayList<ForgotPassModel>>> verifyOTPForgotPass(@Field("phone") String phone,
                                                                           @Field("otp") String otp);

    // Quên mật khẩu lấy otp và đổi password
    @FormUrlEncoded
    @POST("driver/update/password_via_otp")
    Observable<DataParser<ArrayList<ForgotPassModel>>> updatePassForgot(@Field("phone") String phone,
                                                                        @Field("otp") String otp,
                                                                        @Field("newpassword") String newpassword,
                                                                        @Field("type_app") String type_app);

    /**
     * lịch sử chuyến đi theo ngày
     */
    @FormUrlEncoded
    @POST("driver/request/history_by_date/v2")
    Observable<DataParser<ArrayList<HistoryByDayModel>>> getHistoriesByDay(@Field("date") String date,
                                                                           @Field("page") int page,
                                                                           @Field("number") int number);

    // Lịch sử chuyến đi chi tiết
    @FormUrlEncoded
    @POST("driver/request/history/detail/v3")
    Observable<DataParser<ArrayList<TripDetailHistory>>> getTripDetailHistory(@Field("request_id") String request_id);

    // Chi tiết chuyến đi
    @FormUrlEncoded
    @POST("request/detail/status")
    Observable<DataParser<ArrayList<TripDataDetail>>> getTripDetailInTrip(@Field("request_id") String request_id);

    /**
     * Has no fields and returns a StatsDashboardModel list. getStatsHome parses into the same
     * model from a different path, so a change to the model affects both screens.
     */
    @POST("driver/level/stats")
    Observable<DataParser<ArrayList<StatsDashboardModel>>> getStatsDashboard();

    /**
     * The same response type as getStatsDashboard, but from the stats-home path. There is no
     * request body.
     */
    @POST("driver/level/stats-home")
    Observable<DataParser<ArrayList<StatsDashboardModel>>> getStatsHome();

    // Đánh giá chuyến đi
    @FormUrlEncoded
    @POST("feedback/create")
    Observable<DataParser> createFeedback(@Field("request_id") String request_id,
                                          @Field("feedback_id") String feedback_id,
                                          @Field("feedback_type_id") int feedback_type_id,
                                          @Field("comment") String comment,
                                          @Field("start_address") String start_address,
                                          @Field("end_address") String end_address,
                                          @Field("lat_start") double lat_start,
                                          @Field("lng_start") double lng_start,
                                          @Field("lat_end") double lat_end,
                                          @Field("lng_end") double lng_end);

    /**
     * Returns the feedback types offered for one request. createFeedback then sends a
     * feedback_type_id as an int together with the trip's start and end addresses and coordinates.
     */
    @FormUrlEncoded
    @POST("feedback/type")
    Observable<DataParser<ArrayList<Feedback.FeedbackType>>> getFeedbacks(@Field("request_id") String request_id);

    /**
     * The first of five group2 calls, all keyed by an int request_id. This one fetches
     * TripContinueModel details, and the others accept, cancel, confirm the cancel of, and finish
     * that trip. updateAddressEnd sends request_id as a String, but an int 57 and a "57" produce
     * the same request_id=57.
     */
    @FormUrlEncoded
    @POST("group2/request/detail")
    Observable<DataParser<ArrayList<TripContinueModel>>> requestDetailContinue(@Field("request_id") int request_id);

    /**
     * Sends only the int request_id and gets back a raw DataParser, so success or failure must be
     * read from the wrapper itself.
     */
    @FormUrlEncoded
    @POST("group2/driver/accept")
    Observable<DataParser> acceptTripContinue(@Field("request_id") int request_id);

    /**
     * Same shape as acceptTripContinue but on the cancel path. Confirming the cancel is a separate
     * call, confirmCancelTripContinue, on its own path.
     */
    @FormUrlEncoded
    @POST("group2/driver/cancel")
    Observable<DataParser> cancelTripContinue(@Field("request_id") int request_id);

    /**
     * Sends only request_id to the confirm-cancel path. Its signature matches cancelTripContinue,
     * so the two differ only by the path each hits.
     */
    @FormUrlEncoded
    @POST("group2/driver/confirm-cancel")
    Observable<DataParser> confirmCancelTripContinue(@Field("request_id") int request_id);

    /**
     * Closes the group2 trip with just the int request_id. No amounts are sent here, unlike
     * addMoneyTrip, which carries the fare and the taximeter readings.
     */
    @FormUrlEncoded
    @POST("group2/driver/finish")
    Observable<DataParser> finishTripForContinue(@Field("request_id") int request_id);

    /**
     * Sets a new destination for a group2 trip by sending the end coordinates and address text.
     * Here request_id is a String, while the other group2 calls take an int.
     */
    @FormUrlEncoded
    @POST("group2/request/update-end-address")
    Observable<DataParser> updateAddressEnd(@Field("request_id") String request_id,
                                            @Field("lat_end") double lat_end,
                                            @Field("lng_end") double lng_end,
                                            @Field("address_end") String address_end);

    // Cập nhật bluetooth
    @FormUrlEncoded
    @POST("driver/bluetooth_name/update")
    Observable<DataParser> updateBluetooth(@Field("taxi_code") String taxi_code,
                                           @Field("bluetooth_name") String bluetooth_name,
                                           @Field("bluetooth_mac") String bluetooth_mac);

    // Cấu hình giá
    @FormUrlEncoded
    @POST("driver/price/config")
    Observable<JsonObject> getPriceConfig(@Field("taxi_code") String taxi_code);

    // Cap nhat add money trip
    @FormUrlEncoded
    @POST("payment/money/update")
    Observable<DataParser> addMoneyTrip(@Field("request_id") @NotNull String request_id,
                                        @Field("money") double money,
                                        @Field("note") @NotNull String note,
                                        @Field("smartbox_id") @NotNull String smartbox_id,
                                        @Field("taximeter_km") String taximeter_km,
                                        @Field("taximeter_money") String taximeter_money,
                                        @Field("taximeter_time") String taximeter_time,
                                        @Field("taximeter_time_money") String taximeter_time_money,
                                        @Field("trip_id_box") String trip_id_box,
                                        @Field("lat_end") String lat_end,
                                        @Field("lng_end") String lng_end,
                                        @Field("distance") String distance
    );

    // Upload ảnh đồng hồ taximeter
    @Headers({
            "CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"
    })
    @Multipart
    @POST("payment/taximeter/upload")
    Observable<DataParser> paymentTaximeterUpload(@Part MultipartBody.Part file,
                                                  @Part("money_taximeter") double money_taximeter,
                                                  @Part("request_id") int request_id,
                                                  @Part("company_id") int company_id,
                                                  @Part("phone") RequestBody phone,
                                                  @Part("driver_id") RequestBody driver_id,
                                                  @Part("widget_id") RequestBody widget_id);

    /**
     * The surcharge is a double written through its string form, so 15000 sends as
     * surcharge=15000.0 unless the configured converter formats it differently. The note is free
     * text, and if it is null the key is dropped.
     */
    @FormUrlEncoded
    @POST("payment/surcharge/update")
    Observable<DataParser> addSurcharge(@Field("request_id") String request_id,
                                        @Field("surcharge") double surcharge,
                                        @Field("note") String note);

    /**
     * Sends the estimated amount for a tokenized payment under money_estimate. Only the request id
     * and the amount are sent.
     */
    @FormUrlEncoded
    @POST("payment/tokenization/money-estimate")
    Observable<DataParser> addMoneyEstimateTokenization(@Field("request_id") String request_id,
                                                        @Field("money_estimate") double money_estimate);

    /**
     * The timeout headers are the same three used on the uploads. The Java parameter serial is
     * sent as taxi_serial. Unlike most calls, this one parses into VoucherParser rather than
     * DataParser, so its response shape is defined separately.
     */
    @FormUrlEncoded
    @Headers({
            "CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"
    })
    @POST("mll/evoucher/check")
    Observable<VoucherParser> checkVoucher(@Field("request_id") String request_id,
                                           @Field("voucher_token") String voucher_token,
                                           @Field("pin") String pin,
                                           @Field("taxi_serial") String serial,
                                           @Field("driver_phone") String driver_phone,
                                           @Field("driver_code") String driver_code);

    /**
     * Eleven string fields, including amount and money_evoucher, which are passed as text rather
     * than numbers, so their formatting is whatever the caller builds. Any null argument is
     * omitted from the body rather than sent empty. The same timeout headers as checkVoucher
     * apply.
     */
    @FormUrlEncoded
    @Headers({
            "CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"
    })
    @POST("mll/evoucher/apply")
    Observable<DataParser> applyVoucher(@Field("request_id") String request_id,
                                        @Field("refno") String refno,
                                        @Field("serialno") String serialno,
                                        @Field("amount") String amount,
                                        @Field("checksum") String checksum,
                                        @Field("money_evoucher") String money_evoucher,
                                        @Field("voucher_data") String voucher_data,
                                        @Field("taxi_serial") String taxi_serial,
                                        @Field("driver_phone") String driver_phone,
                                        @Field("driver_code") String driver_code,
                                        @Field("taxi_code") String taxi_code);

    @FormUrlEncoded
    @POST("payment/by-tokenization")
    Observable<PaymentTokenizationModel.PaymentTokenizationParser> paymentByTokenization(@Field("request_id") String request_id,
                                                                                         @Field("amount") double amount,
                                                                                         @Field("method_id") int method_id,
                                                                                         @Field("pin") @Nullable String pin);

    /**
     * The whole backup goes in the single data field. Form encoding percent-escapes it, so
     * characters such as braces or quotes in a serialized payload survive the trip.
     */
    @FormUrlEncoded
    @POST("driver/location/backup")
    Observable<DataParser> backupLocation(@Field("data") String data);

    /**
     * The Java parameter data is sent under the form key id. It returns the same SearchData list
     * type as search, so one result handler can serve both.
     */
    @FormUrlEncoded
    @POST("search-detail")
    Observable<DataParser<ArrayList<SearchData>>> getSearchDataByID(@Field("id") String data);

    /**
     * Sends the query under key and parses into the same SearchData list as getSearchDataByID.
     */
    @FormUrlEncoded
    @POST("search")
    Observable<DataParser<ArrayList<SearchData>>> search(@Field("key") String key);

    /**
     * Both dates are plain strings, so this interface checks neither their format nor that
     * date_from comes before date_to.
     */
    @FormUrlEncoded
    @POST("driver/revenue/by_day")
    Observable<DataParser<ArrayList<HistoryRevenueSummaryByDay>>> getRevenueByDay(@Field("date_from") String date_from,
                                                                                  @Field("date_to") String date_to);

    /* Driver operator*/

    // Lấy tọa độ driver operator
    @FormUrlEncoded
    @POST("driver/location_operate")
    Observable<DataParser<ArrayList<OperatorModel>>> getListOperator(@Field("lat") double lat,
                                                                     @Field("lng") double lng);

    /**
     * Like getListOperator, but adds an int radius and uses the place-list path. The response
     * still parses into OperatorModel entries.
     */
    @FormUrlEncoded
    @POST("place-list")
    Observable<DataParser<ArrayList<OperatorModel>>> getOperatorsAround(@Field("lat") double lat,
                                                                        @Field("lng") double lng,
                                                                        @Field("radius") int radius);

    // Lấy tọa độ của các driver
    @FormUrlEncoded
    @POST("driver/list_driver_operator")
    Observable<DataParser<ArrayList<DriverOperatorModel>>> getDriversOperator(@Field("operator_id") int operator_id);

    // Lấy địa chỉ từ tọa độ
    @FormUrlEncoded
    @POST("https://geocache.example/tot/geocode?language=vi")
    Observable<ArrayList<GeocodeAddressModel>> getAddressFromLocation(@Query("latlng") String latLng,
                                                                      @Field("type_source") String type_source,
                                                                      @Field("from_source") String from_source);

    // Check trạng thái thanh toán
    @FormUrlEncoded
    @POST("payment/check-status")
    Observable<DataParser<ArrayList<CheckPaymentStatus>>> checkPaymentStatus(@Field("request_id") String request_id,
                                                                             @Field("retry_num") int retry_num,
                                                                             @Field("trace_id") String trace_id);

    /**
     * The Java parameter is named trace_id but is sent under the key pay_request_id, unlike
     * checkPaymentStatus, which sends trace_id. It also uses the pay-status path. retry_num is
     * passed through as the caller supplies it.
     */
    @FormUrlEncoded
    @POST("payment/pay-status")
    Observable<DataParser<ArrayList<CheckPaymentStatus>>> checkPaymentStatusV2(@Field("request_id") String request_id,
                                                                               @Field("retry_num") int retry_num,
                                                                               @Field("pay_request_id") String trace_id);

    /**
     * Takes the same nine fields as generateQRCode, including the key spelled subcharge. The
     * difference is the path and that the response is a raw DataParser with no QR data.
     */
    @FormUrlEncoded
    @POST("payment/by-cash")
    Observable<DataParser> paymentByCash(@Field("request_id") String request_id,
                                         @Field("amount") double amount,
                                         @Field("subcharge") double subcharge,
                                         @Field("method_id") int method_id,
                                         @Field("taxi_code") String taxi_code,
                                         @Field("driver_code") String driver_code,
                                         @Field("driver_phone") String driver_phone,
                                         @Field("taxi_serial") String taxi_serial,
                                         @Field("client_phone") String client_phone);

    // Hóa đơn
    @FormUrlEncoded
    @POST("payment/invoice")
    Observable<DataParser<ArrayList<InvoiceModel>>> getInvoice(@Field("request_id") String request_id,
                                                               @Field("payment_tokenization") String payment_tokenization);

    // bản in điện tử
    @FormUrlEncoded
    @POST("request/receipt/send")
    Observable<DataParser> sendEReceipt(@Field("request_id") String request_id,
                                        @Field("full_name") String full_name,
                                        @Field("email") String email);

    // MCC code ---------------------------------------------------------------------------------

    // Get qr của lái xe
    @FormUrlEncoded
    @POST("driver/my-qr")
    Observable<DataParser<QRCodeModel>> getQRCodeMCC(@Field("driver_code") String driver_code,
                                                     @Field("driver_phone") String driver_phone);

    // api tạo url thanh toán thẻ từ, thẻ quét
    @FormUrlEncoded
    @POST("payment/mcc/create")
    Observable<DataParser<ArrayList<QRCodeModel>>> getTraceIdMCCSwipeCard(@Field("request_id") String request_id,
                                                                          @Field("surcharge") double surcharge,
                                                                          @Field("money_final") double money_final,
                                                                          @Field("driver_code") String driver_code,
                                                                          @Field("exp_date") String exp_date,
                                                                          @Field("card_name") String card_name,
                                                                          @Field("card_number") String card_number
    );

    // Tạo mã QR thanh toán
    @FormUrlEncoded
    @Headers({
            "CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"
    })
    @POST("payment/qr-code/generate")
    Observable<DataParser<ArrayList<QRCodeModel>>> generateQRCode(@Field("request_id") String request_id,
                                                                  @Field("amount") double amount,
                                                                  @Field("subcharge") double subcharge,
                                                                  @Field("method_id") int method_id,
                                                                  @Field("taxi_code") String taxi_code,
                                                                  @Field("driver_code") String driver_code,
                                                                  @Field("driver_phone") String driver_phone,
                                                                  @Field("taxi_serial") String taxi_serial,
                                                                  @Field("client_phone") String client_phone);

    // Hủy request thanh toán qr code
    @FormUrlEncoded
    @POST("payment/qr-code/cancel")
    Observable<DataParser> cancelQRCodeMCC(@Field("request_id") String request_id,
                                           @Field("data_qr") String data_qr,
                                           @Field("method_id") int method_id);

    // Upload hoa don
    @Headers({
            "CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"
    })
    @Multipart
    @POST("payment/invoice/upload")
    Observable<DataParser> uploadInvoiceMCC(@Part MultipartBody.Part file,
                                            @Part("invoice_number") int invoice_number,
                                            @Part("card_number") int card_number,
                                            @Part("request_id") int request_id);

    // MCC code end ---------------------------------------------------------------------------------

    // Ví điện tử ---------------------------------------------------------------------------------

    // Hợp đồng điện tử
    @FormUrlEncoded
    @POST("e-contract/detail")
    Observable<DataParser<ArrayList<EContract>>> getEContractDetail(@Field("request_id") String request_id);

    /**
     * The same request and response types as getEContractDetail, on the terms-of path. Callers can
     * reuse the same EContract list handling.
     */
    @FormUrlEncoded
    @POST("e-contract/terms-of")
    Observable<DataParser<ArrayList<EContract>>> getTermOfEContract(@Field("request_id") String request_id);

    /**
     * Same arguments and response type as paymentByTokenizationV2 but on the request-pay path.
     * Which flow runs is decided only by the path.
     */
    @FormUrlEncoded
    @POST("payment/request-pay")
    Observable<PaymentTokenizationModel.PaymentTokenizationParser> requestPaymentToClient(@Field("request_id") String request_id,
                                                                                          @Field("amount") double amount,
                                                                                          @Field("method_id") int method_id);

    /**
     * Unlike paymentByTokenization, this sends no pin field at all and posts to
     * payment/pay-request. The PaymentTokenizationParser response type is shared with both.
     */
    @FormUrlEncoded
    @POST("payment/pay-request")
    Observable<PaymentTokenizationModel.PaymentTokenizationParser> paymentByTokenizationV2(@Field("request_id") String request_id,
                                                                                           @Field("amount") double amount,
                                                                                           @Field("method_id") int method_id);

    // Smartpos
    @FormUrlEncoded
    @POST("payment/smartpos/start")
    Observable<DataParser> paymentSmartPosStart(@Field("request_id") String request_id,
                                                @Field("billing_id") int method_id,
                                                @Field("amount") double amount);

    // Smartpos
    @FormUrlEncoded
    @POST("payment/smartpos/end")
    Observable<DataParser<ArrayList<CheckPaymentStatus>>> paymentSmartPosEnd(@Field("request_id") String request_id,
                                                                             @Field("payment_status") String payment_status,
                                                                             @Field("billing_id") int method_id,
                                                                             @Field("amount") double amount,
                                                                             @Field("data") String data);

    // Smartpos
    @FormUrlEncoded
    @POST("payment/smartpos/mcc/refund")
    Observable<DataParser> paymentSmartPosRefund(@Field("request_id") String request_id,
                                                 @Field("status") String status,
                                                 @Field("data") String data);


    // wallet
    @POST("v2/wallet/summary")
    Observable<DataParser<ArrayList<WalletModel>>> getWallet();

    /**
     * Parses into the same WalletModel list as getWallet but from the income/info path, so a
     * change to WalletModel affects both.
     */
    @POST("v2/wallet/income/info")
    Observable<DataParser<ArrayList<WalletModel>>> getRevenue();

    /**
     * No request fields. The result is a list of BankModel from the income banks path.
     */
    @POST("wallet/income/banks")
    Observable<DataParser<ArrayList<BankModel>>> getBanksForWithdraw();

    //Check pass
    @FormUrlEncoded
    @POST("wallet/check-password")
    Observable<DataParser> checkPassWallet(@Field("password") String password);

    //Check money withdraw
    @FormUrlEncoded
    @POST("wallet/income/check-money")
    Observable<CheckMoneyWithdrawModel> checkMoneyWithdraw(@Field("money") double money,
                                                           @Field("fee_type") int fee_type);

    //Call withdraw the revenue
    @FormUrlEncoded
    @POST("wallet/income/withdrawal")
    Observable<DataParser<CallWithdrawModel>> callWithdrawRevenue(@Field("money") double money,
                                                                  @Field("fee_type") int fee_type,
                                                                  @Field("driver_bank_id") int driver_bank_id,
                                                                  @Field("password") String password);

    //Wallet history detail
    @FormUrlEncoded
    @POST("v2/wallet/detail")
    Observable<DataParser<ArrayList<DepositHistoryDetail>>> getDepositDetailHistory(
            @Field("wallet_id") int wallet_id
    );

    //Wallet history
    @FormUrlEncoded
    @POST("v2/wallet/list")
    Observable<DataParser<ArrayList<DepositHistoryDetail>>> getDepositsHistory(@Field("page") int page,
                                                                               @Field("number") int number
    );

    /**
     * Keyed by an int wallet_id, like getDepositDetailHistory, but returns
     * RevenueHistoryDetailModel entries from the income detail path.
     */
    @FormUrlEncoded
    @POST("v2/wallet/income/detail")
    Observable<DataParser<ArrayList<RevenueHistoryDetailModel>>> getRevenuesHistoryDetail(@Field("wallet_id") int wallet_id);

    /**
     * page and number drive paging, as in getDepositsHistory. The two int filters always go out,
     * even at 0, because primitives can't be null. income_month is dropped when it is null.
     */
    @FormUrlEncoded
    @POST("v2/wallet/income/list")
    Observable<DataParser<ArrayList<RevenueHistoryModel>>> getRevenuesHistory(@Field("page") int page,
                                                                              @Field("number") int number,
                                                                              @Field("income_type") int income_type,
                                                                              @Field("income_pending") int income_pending,
                                                                              @Field("income_month") String income_month);


    /**
     * The two id fields are strings, and any of them passed as null is left out. That lets a
     * caller send only history_income_id or only withdraw_id.
     */
    @FormUrlEncoded
    @POST("wallet/income/support")
    Observable<DataParser> createSupportIncome(@Field("subject") String subject,
                                               @Field("support_type") String support_type,
                                               @Field("content") String content,
                                               @Field("history_income_id") String history_income_id,
                                               @Field("withdraw_id") String withdraw_id);

    /**
     * The deposit counterpart of createSupportIncome: the same subject, type and content fields,
     * plus a single history_wallet_id.
     */
    @FormUrlEncoded
    @POST("wallet/support")
    Observable<DataParser> createSupportDeposit(@Field("subject") String subject,
                                                @Field("support_type") String support_type,
                                                @Field("content") String content,
                                                @Field("history_wallet_id") String history_wallet_id);

    /**
     * Returns a single WalletSettingModel object, not a list, so the DataParser type must stay
     * non-list for parsing to succeed.
     */
    @POST("wallet/setting")
    Observable<DataParser<WalletSettingModel>> getSettingsWallet();

    /**
     * Lists the WalletSupportModel entries that the support forms can offer. It sends no fields.
     */
    @POST("wallet/support/type")
    Observable<DataParser<ArrayList<WalletSupportModel>>> getWalletSupportsData();


    /**
     * Returns BillingModel entries, the same type as getBillingsOfStatisticBusiness, from the
     * billing-type path.
     */
    @POST("wallet/billing-type")
    Observable<DataParser<ArrayList<BillingModel>>> getBillingDeposit();

    /**
     * The three top-up create calls are identical apart from their paths. Each sends one amount
     * and parses into a TopUpDepositModel list.
     */
    @FormUrlEncoded
    @POST("wallet/topup/zalopay/create")
    Observable<DataParser<ArrayList<TopUpDepositModel>>> createTopUpZaloPay(@Field("amount") double amount);

    /**
     * Same signature as createTopUpZaloPay, on its own create path.
     */
    @FormUrlEncoded
    @POST("wallet/topup/vnpay/create")
    Observable<DataParser<ArrayList<TopUpDepositModel>>> createTopUpVnPay(@Field("amount") double amount);

    /**
     * Same signature as the other two create calls. requestTopupMomo is a separate call that takes
     * the fuller field set.
     */
    @FormUrlEncoded
    @POST("wallet/topup/momo/create")
    Observable<DataParser<ArrayList<TopUpDepositModel>>> createTopUpMoMo(@Field("amount") double amount);

    /**
     * Ten fields. Only amount is numeric, and fee, order_id and app_data are passed through as
     * strings. A null string drops its key from the form.
     */
    @FormUrlEncoded
    @POST("wallet/topup/momo/pay")
    Observable<DataParser> requestTopupMomo(@Field("driver_code") String driver_code,
                                            @Field("driver_phone") String driver_phone,
                                            @Field("taxi_code") String taxi_code,
                                            @Field("taxi_serial") String taxi_serial,
                                            @Field("amount") double amount,
                                            @Field("customer_number") String customer_number,
                                            @Field("merchantcode") String merchantcode,
                                            @Field("fee") String fee,
                                            @Field("app_data") String app_data,
                                            @Field("order_id") String order_id);

    /**
     * Returns a CallWithdrawModel, the same type callWithdrawRevenue uses. It sends the amount,
     * the password and an int billing_type_id.
     */
    @FormUrlEncoded
    @POST("wallet/topup")
    Observable<DataParser<CallWithdrawModel>> createTopUpIncome(@Field("money") double money,
                                                                @Field("password") String password,
                                                                @Field("billing_type_id") int billing_type_id);

    /**
     * Like checkPaymentStatus, the caller passes its own retry_num with each poll. The topup_id is
     * a string.
     */
    @FormUrlEncoded
    @POST("wallet/topup/check-status")
    Observable<DataParser<ArrayList<CheckTopUp>>> checkStatusTopUp(@Field("topup_id") String topup_id,
                                                                   @Field("retry_num") int retry_num);

    // wallet end

    // statistic business

    @POST("wallet/statistic-business/get-billings-by-province")
    Observable<DataParser<ArrayList<BillingModel>>> getBillingsOfStatisticBusiness();

    /**
     * The two dates are strings, with no format check here. payment_method_id is an int and is
     * always sent.
     */
    @FormUrlEncoded
    @POST("wallet/statistic-business/get-data-by-days")
    Observable<DataParser<ArrayList<StatisticBusinessModel>>> getDataOfStatisticBusiness(@Field("start_date") String start_date,
                                                                                         @Field("end_date") String end_date,
                                                                                         @Field("payment_method_id") int payment_method_id);

    /**
     * Sends only a String request_id and gets a raw DataParser back.
     */
    @FormUrlEncoded
    @POST("request/check-use-2way")
    Observable<DataParser> checkUse2Way(@Field("request_id") String request_id);


    // stat rank
    @POST("driver/level/list")
    Observable<DataParser<ArrayList<StatLevel>>> getLevelStats();

    /**
     * Parses into the same StatLevel list as getLevelStats, filtered by an int driver_level.
     */
    @FormUrlEncoded
    @POST("driver/level/meta")
    Observable<DataParser<ArrayList<StatLevel>>> getLevelStatDetail(@Field("driver_level") int driver_level);

    // inbox
    @FormUrlEncoded
    @POST("inbox")
    Observable<DataParser<ArrayList<InboxModel>>> loadInbox(@Field("page") int page);

    /**
     * inbox_id is a String, while loadInbox pages with an int. The detail still comes back as a
     * list of InboxModel.
     */
    @FormUrlEncoded
    @POST("inbox/detail")
    Observable<DataParser<ArrayList<InboxModel>>> inboxDetail(@Field("inbox_id") String inbox_id);

    /**
     * Sends an int request_id and an alert string to the notify-call path. The response is a raw
     * DataParser.
     */
    @FormUrlEncoded
    @POST("driver/notify-call")
    Observable<DataParser> makeCallBeowulf(@Field("request_id") int request_id,
                                           @Field("alert") String alert);

    // Radio
    @POST("driver/get-lastest-news-audio")
    Observable<DataParser<RadioModel>> getRadio();

    /**
     * Fetches the chat history for one request. getMessageTemplateChat instead keys its template
     * list by phone_client.
     */
    @FormUrlEncoded
    @POST("message/lists")
    Observable<DataParser<ArrayList<ChatModel>>> getChatMessageHistory(@Field("request_id") String request_id);

    // Tin nhắn mẫu khi chat
    @FormUrlEncoded
    @POST("message/template")
    Observable<DataParser<ArrayList<ChatSuggestModel>>> getMessageTemplateChat(@Field("phone_client") String phone_client);

}
