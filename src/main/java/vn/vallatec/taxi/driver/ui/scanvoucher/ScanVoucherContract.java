/*
 * Declares the MVP pair for voucher scanning: the presenter's checkVoucher request is answered
 * through the view's showDataCheckVoucher, which receives the parsed reply and the QR data that
 * was checked.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import vn.vallatec.taxi.driver.data.models.VoucherParser;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ScanVoucherContract {
    public interface View extends MVPView{
        void showDataCheckVoucher(VoucherParser voucherParser, String qrData);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V>{
        void checkVoucher(String qrData, String pinCode, String requestId);
    }

}
