/*
 * Rebuilds each request passing through it as a signed POST. It collects the body's form fields,
 * adds app and driver fields from CacheDataModel, and signs all values together with the access
 * token into a "shasum" field. It then rebuilds the body as a form body or a multipart body. The
 * original headers are kept, and an access-token header is added if absent. Per-request
 * CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers, in milliseconds, override the chain's
 * timeouts. splitQuery and values share one shape: a field maps to a list of its values, which
 * both the digest and the form body expand value by value.
 */
package vn.vallatec.taxi.driver.data.network.interceptor;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.md5;

public class AppInterceptor implements Interceptor {
    private final CacheDataModel dataModel;

    @Inject
    public AppInterceptor(CacheDataModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Samples at most 16 code points from the first 64 bytes; a control character other than
     * whitespace means binary. Copying into prefix leaves buffer unread, so the caller can still
     * read the whole body. An empty buffer counts as text.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    return true;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /** The values of a param: each value of a repeated field (a list from splitQuery), or the one value. */
    private static List<?> values(Object value) {
        return value instanceof List ? (List<?>) value : Collections.singletonList(value);
    }

    /**
     * Expects a=1&b=2 form encoding; each key keeps all its values in order (a repeated field such as image[]).
     */
    private static Map<String, List<String>> splitQuery(String query) throws UnsupportedEncodingException {
        // LinkedHashMap keeps first-seen key order; for example, "image[]=a&image[]=b" becomes
        // {image[]: [a, b]}.
        Map<String, List<String>> mQueryPairs = new LinkedHashMap<>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            // A pair without "=" gives -1 here and substring throws; intercept catches that and
            // keeps no body fields. An empty body splits into one such empty pair.
            int idx = pair.indexOf("=");
            String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
            if (!mQueryPairs.containsKey(key)) mQueryPairs.put(key, new ArrayList<>());
            mQueryPairs.get(key).add(URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return mQueryPairs;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        String accessToken = dataModel.getAccessToken();
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        Map<String, Object> params = new HashMap<>();

        // Multipart bodies are not parsed, so for them params holds only the fields added below.
        if (!(original.body() instanceof MultipartBody)) {
            RequestBody requestBody = original.body();
            Buffer buffer = new Buffer();
            // A request without a body leaves buffer empty, which then takes the empty-body path
            // through splitQuery.
            if (requestBody != null)
                requestBody.writeTo(buffer);
            try {
                // Binary bodies are skipped and add no fields; a parse failure is only printed,
                // and the request still goes out with the injected fields.
                if (isPlaintext(buffer)) {
                    String requestBodyString = buffer.readString(StandardCharsets.UTF_8);
                    params.putAll(splitQuery(requestBodyString));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These fields always overwrite a same-named body field, while the conditional ones below
        // only fill gaps, so a caller may send its own company_id, phone, driver_id, province_id
        // or driver_type.
        params.put("language", dataModel.getLanguage());
        params.put("service_id", 1);
        params.put("type", 2);
        params.put("app_id", dataModel.getAppId()); //application id
        params.put("android_id", dataModel.getAppId());
        params.put("platform", "android");
        params.put("package", dataModel.getPackageName());
        params.put("version_id", dataModel.getVersion()); //application version
        params.put("is_smartpos", dataModel.isSmartPos() ? 1 : 0);
        if (!params.containsKey("company_id")) {
            params.put("company_id", dataModel.getCompanyId());
        }
        if (!params.containsKey("phone")) {
            params.put("phone", dataModel.getDriverPhone());
        }
        // driver_id is added only when the cache holds a non-empty one and the body has none.
        if (!StringUtils.isEmpty(dataModel.getDriverId()))
            if (!params.containsKey("driver_id")) {
                params.put("driver_id", dataModel.getDriverId());
            }
        if (!params.containsKey("province_id")) {
            params.put("province_id", dataModel.getProvinceId());
        }
        if (!params.containsKey("driver_type")) {
            params.put("driver_type", dataModel.getDriverType());
        }
        int companyIdResource = dataModel.getCompanyIdResource();
        // Only the values -2 and -3 add hhtx, as "1" and "2" respectively; any other value leaves
        // it out.
        if (companyIdResource == -2) {
            params.put("hhtx", "1");
        } else if (companyIdResource == -3) {
            params.put("hhtx", "2");
        }

        // ts changes on each call, so two otherwise equal requests carry different digests.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        // Digest input is the token, then every param value in HashMap iteration order (each value of
        // a repeated field in turn, as in the body), keys left out, joined by "|". Token t with
        // values vi and 1 gives "Bearer t|vi|1".
        StringBuilder shasum = new StringBuilder("Bearer " + accessToken + "|");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            for (Object value : values(entry.getValue()))
                shasum.append(value).append("|");
        }
        // A trailing "|" always exists here, from the token prefix or the last value, so this
        // never cuts a value character.
        shasum.deleteCharAt(shasum.length() - 1);//remove last "|"

        // shasum is added only after the digest is built, so it is not part of its own input.
        params.put("shasum", md5.encodeSHA256(shasum.toString()));

        RequestBody resultBody;
        if (original.body() instanceof MultipartBody) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            List<MultipartBody.Part> parts = ((MultipartBody) original.body()).parts();
            // Keys are whole Content-Disposition values, so a param is suppressed only by a part
            // whose header is exactly form-data; name="key"; a part that also carries a filename
            // does not suppress it.
            Map<String, String> mapField = new HashMap<>();
            for (MultipartBody.Part part : parts) {
                builder.addPart(part);
                try {
                    Headers headers = part.headers();
                    // A part with no headers makes this throw; the exception is printed and the
                    // part stays in the body.
                    mapField.put(headers.get("Content-Disposition"), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (!mapField.containsKey("form-data; name=\"" + e.getKey() + "\"")) {
                    // Lists need no expanding here, because in this branch params holds only the
                    // injected single values.
                    builder.addFormDataPart(e.getKey(), e.getValue() + "");
                }
            }
            resultBody = builder.build();
        } else {
            FormBody.Builder formBody = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Each value of a repeated field becomes its own pair, so image[]=a&image[]=b
                // survives the rebuild.
                for (Object value : values(e.getValue()))
                    formBody.add(e.getKey(), value + "");
            }

            //build body request
            resultBody = formBody.build();
        }

        // The map keeps one value per name, the last one seen, and header() replaces rather than
        // adds. The timeout headers are copied too and go out with the request.
        Map<String, Object> headers = new HashMap<>();
        Headers header = original.headers();
        for (int i = 0, size = header.size(); i < size; i++) {
            headers.put(header.name(i), header.value(i));
        }
        // The lookup is case-sensitive, so only a header named exactly access-token prevents the
        // default.
        if (!headers.containsKey("access-token"))
            headers.put("access-token", "Bearer " + accessToken);
        // The rebuilt request is always a POST, whatever the original method was.
        Request.Builder builder = requestBuilder.post(resultBody);
        for (Map.Entry<String, Object> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue() + "");
        }

        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();

        String CONNECT_TIMEOUT_STR = original.header("CONNECT_TIMEOUT");
        String READ_TIMEOUT_STR = original.header("READ_TIMEOUT");
        String WRITE_TIMEOUT_STR = original.header("WRITE_TIMEOUT");

        // A missing or empty header falls back to the chain's value; a non-numeric one makes
        // parseInt throw NumberFormatException out of intercept.
        int CONNECT_TIMEOUT = !StringUtils.isEmpty(CONNECT_TIMEOUT_STR) ? Integer.parseInt(CONNECT_TIMEOUT_STR) : connectTimeout;
        int READ_TIMEOUT = !StringUtils.isEmpty(READ_TIMEOUT_STR) ? Integer.parseInt(READ_TIMEOUT_STR) : readTimeout;
        int WRITE_TIMEOUT = !StringUtils.isEmpty(WRITE_TIMEOUT_STR) ? Integer.parseInt(WRITE_TIMEOUT_STR) : writeTimeout;

        return chain
                .withConnectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .withReadTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .withWriteTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .proceed(builder.build());
    }
}
