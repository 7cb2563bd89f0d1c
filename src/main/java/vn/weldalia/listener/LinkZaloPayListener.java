package vn.weldalia.listener;

import vn.weldalia.sdk.ZaloPayErrorCode;

/**
 * Outcome of a wallet link started with LinkZaloPayHelper.
 */
public interface LinkZaloPayListener extends ZPAbstractListener {

    void onLinkSuccessfully();

    void onLinkFailed(ZaloPayErrorCode errorCode, String message);
}
