/*
 * Base for the feature helpers: init stores a callback manager, and registerCallback ties an
 * activity-result request code in that manager to an anonymous callback. That callback forwards
 * each result to onZPActivityResult, which subclasses override to handle their results. A subclass
 * must call init before it registers, because it registers with the stored field.
 */
package vn.weldalia.core;

import android.content.Intent;

import vn.weldalia.interfaces.IBusinessHelper;
import vn.weldalia.listener.ZDKCallbackManager;
import vn.weldalia.listener.ZDKCallbackManagerImpl;

public abstract class AbstractBusiness implements IBusinessHelper {
    /**
     * Stays null until init runs; a helper that registers with a null value reaches the
     * IllegalStateException below.
     */
    public ZDKCallbackManager callbackManager;

    @Override
    public boolean onZPActivityResult(int requestCode, int resultCode, Intent data) {
        // Subclasses return this value through super, so every result counts as handled.
        return true;
    }

    @Override
    public void init(ZDKCallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    /**
     * Registers this helper to receive the activity result for the given request code.
     *
     * @param callbackManager ZDKCallbackManager extend {@link ZDKCallbackManagerImpl}
     * @param requestCode     identify request that need register
     */
    @Override
    public void registerCallback(ZDKCallbackManager callbackManager, int requestCode) {
        // A null manager fails instanceof and reaches the throw, like any other implementation.
        if (callbackManager instanceof ZDKCallbackManagerImpl) {
            ((ZDKCallbackManagerImpl) callbackManager).registerCallback(requestCode, new ZDKCallbackManagerImpl.Callback() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The qualified this dispatches to the subclass override, so each helper gets
                    // its own results.
                    return AbstractBusiness.this.onZPActivityResult(requestCode, resultCode, data);
                }
            });
            return;
        }
        throw new IllegalStateException("Unexpected ZDKCallbackManager, please use the provided Factory.");
    }
}
