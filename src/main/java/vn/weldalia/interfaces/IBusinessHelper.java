package vn.weldalia.interfaces;

import android.app.Activity;
import android.content.Intent;

import vn.weldalia.core.BaseEntity;
import vn.weldalia.listener.ZDKCallbackManager;
import vn.weldalia.listener.ZPAbstractListener;

/**
 * A feature of the SDK: it hands a request over to the ZaloPay app and reports the outcome to a
 * listener once the activity result arrives through the callback manager.
 */
public interface IBusinessHelper {

    void init(ZDKCallbackManager callbackManager);

    /**
     * Starts the feature for the given model; the outcome goes to the listener.
     */
    void execute(Activity activity, BaseEntity<?> baseModel, ZPAbstractListener abstractListener);

    /**
     * @return true when the result was handled
     */
    boolean onZPActivityResult(int requestCode, int resultCode, Intent data);

    void registerCallback(ZDKCallbackManager callbackManager, int requestCode);
}
