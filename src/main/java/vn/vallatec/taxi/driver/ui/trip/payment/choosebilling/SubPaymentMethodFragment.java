/*
 * The nested payment list that PaymentMethodFragment shows after an id-13 row is tapped.
 * onCreateView builds up to two local entries with the icon passed to newInstant: -4 when the
 * cached module list contains "16", and -5 when the is_smart_pos resource is true. Taps select a
 * row in its own ChooseBillingTypeAdapter. The parent reads the choice through getCurrentBilling
 * when Confirm is pressed.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class SubPaymentMethodFragment extends BaseFragment implements RecyclerItemClickListener {
    @Inject
    public DataManager dataManager;
    public ChooseBillingTypeAdapter adapter;

    /**
     * The icon is passed under the key "url_icon" and reused for every entry built in
     * onCreateView.
     */
    public static SubPaymentMethodFragment newInstant(String urlIcon) {
        SubPaymentMethodFragment f = new SubPaymentMethodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_icon", urlIcon);
        f.setArguments(bundle);
        return f;
    }

    /**
     * adapter is assigned in onCreateView, so this call is only valid after the view has been
     * created.
     */
    public BillingModel getCurrentBilling() {
        return adapter.getCurrentBilling();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection must come before onCreateView, which reads dataManager.
        getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_payment_method, container, false);
        RecyclerView rvSubBilling = view.findViewById(R.id.rvSubBilling);

        ArrayList<BillingModel> listBilling = new ArrayList<>();
        String urlIcon = "";
        if (getArguments() != null) {
            // A missing argument leaves the icon as the empty string.
            urlIcon = getArguments().getString("url_icon", "");
        }
        if (VindotcomUtils.isContainsModuleList(dataManager.getCacheDataModel().getModuleList(), "16")) {//Co module 16 thi them phuong thuc ca tay
            listBilling.add(new BillingModel(-4, "Ca\u0300 tay", urlIcon, -1));
        }

        // When neither condition holds, the list is empty, getCurrentBilling returns null, and the
        // parent shows its "choose a payment method" toast.
        if (getResources().getBoolean(R.bool.is_smart_pos)) {
            listBilling.add(new BillingModel(-5, "Que\u0323t the\u0309", urlIcon, -1));
        }

        Context context = getContext();
        adapter = new ChooseBillingTypeAdapter();
        adapter.updateData(listBilling);
        rvSubBilling.setLayoutManager(new LinearLayoutManager(context));
        rvSubBilling.setHasFixedSize(true);
        rvSubBilling.setAdapter(adapter);
        rvSubBilling.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvSubBilling, this));
        return view;
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Selection only changes the highlight. Out-of-range positions are later screened by the
        // adapter's bounds check in getCurrentBilling.
        adapter.setSelectedItem(position);
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }
}
