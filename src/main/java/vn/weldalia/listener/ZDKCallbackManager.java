package vn.weldalia.listener;

import android.content.Intent;

/**
 * Routes the host activity's results to the feature helpers. The activity forwards every
 * onActivityResult here.
 */
public interface ZDKCallbackManager {

    /**
     * @return true when a registered helper handled the result
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static ZDKCallbackManager create() {
            return new ZDKCallbackManagerImpl();
        }
    }
}
