package vn.weldalia.sdk;

/**
 * Outcomes reported to the SDK listeners. A result's "code" extra is compared with SUCCESS, so a
 * missing code (read as 0) is not a success.
 */
public enum ZaloPayErrorCode {
    SUCCESS(1),
    FAIL(-1),
    INVALID_INPUT(-2),
    ZALO_PAY_NOT_INSTALLED(-3),
    USER_CANCEL(-4),
    INVALID_RESPONSE(-5),
    EXCEPTION_PARSING_RESPONSE(-6);

    private final int value;

    ZaloPayErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
