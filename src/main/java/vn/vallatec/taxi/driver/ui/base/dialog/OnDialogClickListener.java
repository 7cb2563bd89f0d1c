package vn.vallatec.taxi.driver.ui.base.dialog;

/**
 * Callback from a dialog to its host. The first argument tells which action happened; the
 * optional values that follow depend on that action.
 */
public interface OnDialogClickListener {

    void onDataReceiverDialog(int type, Object... data);
}
