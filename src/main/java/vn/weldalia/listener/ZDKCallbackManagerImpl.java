package vn.weldalia.listener;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one callback per request code and passes each activity result to the callback registered
 * for its code.
 */
public class ZDKCallbackManagerImpl implements ZDKCallbackManager {
    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(requestCode, resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Request codes of the features, offsets from a base that keeps them apart from the host's own
     * codes and within the 16 bits FragmentActivity allows.
     */
    public enum RequestCodeOffset {
        LinkZaloPay,
        PayOrder;

        private static final int REQUEST_CODE_BASE = 0xF000;

        public int toRequestCode() {
            return REQUEST_CODE_BASE + ordinal();
        }
    }
}
