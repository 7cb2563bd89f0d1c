/*
 * A non-cancelable dialog where the driver chooses how a trip amount is paid. newInstance stores
 * the amount and billing list in the arguments. onCreateView copies the list, rewrites any id-13
 * entry into local entries -5 and optionally -4, and shows the result through a
 * ChooseBillingTypeAdapter. Tapping an id-13 row opens SubPaymentMethodFragment as a child view,
 * hides the list and shows a back arrow. While the child is open, Confirm takes its selection from
 * the child. Confirm passes the chosen BillingModel to the hosting activity and closes the dialog.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class PaymentMethodFragment extends BaseDialogFragment implements View.OnClickListener, RecyclerItemClickListener {
    @Inject
    public DataManager dataManager;
    private ChooseBillingTypeAdapter adapter;

    private SubPaymentMethodFragment subPaymentMethodFragment;
    private RecyclerView rvBilling;
    private ImageView ivBack;

    /**
     * The keys "money" and "data" are read back in onCreateView, which expects the arguments to be
     * present and the list to be serializable.
     */
    public static PaymentMethodFragment newInstance(double amount, ArrayList<BillingModel> billingList) {
        PaymentMethodFragment fragment = new PaymentMethodFragment();
        Bundle args = new Bundle();
        args.putDouble("money", amount);
        args.putSerializable("data", billingList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Injection has to run here, before onCreateView, because onCreateView reads dataManager.
        getComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close breaks out of the switch and reaches dismissAllowingStateLoss without
            // reporting any selection.
            case R.id.btClose:
                break;
            case R.id.btConfirm:
                BillingModel billing = adapter.getCurrentBilling();
                // A visible back arrow means the child list is on screen, so the child's selection
                // replaces the main one.
                if (ivBack.getVisibility() == View.VISIBLE && subPaymentMethodFragment != null) {
                    billing = subPaymentMethodFragment.getCurrentBilling();
                }
                // A null selection or an id of -1 shows a toast, and the early return keeps the
                // dialog open.
                if (billing != null && billing.getId() != -1) {
                    // The host activity must implement OnPaymentMethodSelectListener; otherwise
                    // this cast throws ClassCastException.
                    OnPaymentMethodSelectListener listener = (OnPaymentMethodSelectListener) getActivity();
                    if (listener != null)
                        listener.onPaymentMethodSelect(billing);
                } else {
                    Toast.makeText(activity, R.string.please_choose_payment_method, Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case R.id.ivBack:
                FragmentManager fragmentManager = getChildFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("SubPaymentMethodFragment");
                if (fragment != null) {
                    // commitNow removes the child synchronously, so it is gone before the main
                    // list is shown again.
                    fragmentManager.beginTransaction()
                            .disallowAddToBackStack()
                            .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                            .remove(fragment)
                            .commitNow();
                }
                rvBilling.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);

                // Clearing the reference makes the next Confirm read the main adapter again. The
                // return keeps the dialog open.
                subPaymentMethodFragment = null;
                return;
            default:
                return;
        }

        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_method, container, false);

        Button btClose = view.findViewById(R.id.btClose);
        btClose.setOnClickListener(this);

        Button btConfirm = view.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(this);

        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        rvBilling = view.findViewById(R.id.rvBilling);

        ArrayList<BillingModel> listBilling = new ArrayList<>();
        // Copies the argument list so the edits below do not change the list stored in the
        // arguments.
        listBilling.addAll((ArrayList<BillingModel>) getArguments().getSerializable("data"));
        // indexOf relies on BillingModel.equals to match the probe with id 13 against the real
        // entry.
        int indexOfMC300 = listBilling.indexOf(new BillingModel(13, "", "", 0));
        if (indexOfMC300 >= 0) {
            String urlIcon = listBilling.get(indexOfMC300).getUrlIcon();
            // The matched entry is replaced in place by a local -5 entry that keeps the original
            // icon.
            listBilling.set(indexOfMC300, new BillingModel(-5, "MCC - Que\u0323t the\u0309", urlIcon, -1));
            if (VindotcomUtils.isContainsModuleList(dataManager.getCacheDataModel().getModuleList(), "16")) {//Co module 16 thi them phuong thuc ca tay
                // Inserting at the same index puts -4 just above -5, so [A, 13, B] becomes [A, -4,
                // -5, B].
                listBilling.add(indexOfMC300, new BillingModel(-4, "MCC - C\u00e0 tay", urlIcon, -1));
            }
        }

        double amount = getArguments().getDouble("money", 0);

        TextView tvAmount = view.findViewById(R.id.tvAmount);
        tvAmount.setText(VindotcomUtils.getFormatCurrency(amount));

        adapter = new ChooseBillingTypeAdapter();
        adapter.updateData(listBilling);
        rvBilling.setLayoutManager(new LinearLayoutManager(activity));
        rvBilling.setHasFixedSize(true);
        rvBilling.setAdapter(adapter);

        // Row taps reach onRecyclerItemClick through RecyclerTouchListener, not through the
        // adapter.
        rvBilling.addOnItemTouchListener(new RecyclerTouchListener(activity, rvBilling, this));

        // The header and the Confirm button are tinted with the primary color from the cached data
        // model.
        BackgroundManager.updateBackgroundView(view.findViewById(R.id.flTop), dataManager.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, dataManager.getCacheDataModel().getColorPrimary());
        return view;
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        BillingModel item = adapter.getItem(position);
        if (item == null)
            return;

        // An id-13 row opens the nested list instead of being selected. Clearing the main
        // selection with -1 keeps Confirm from using a stale main choice.
        if (item.getId() == 13) {
            subPaymentMethodFragment = SubPaymentMethodFragment.newInstant(item.getUrlIcon());
            getChildFragmentManager().beginTransaction()
                    .disallowAddToBackStack()
                    .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                    .add(R.id.flContent, subPaymentMethodFragment, "SubPaymentMethodFragment")
                    .commit();
            ivBack.setVisibility(View.VISIBLE);
            // INVISIBLE hides the list but keeps its layout space, while the child fills
            // flContent.
            rvBilling.setVisibility(View.INVISIBLE);
            adapter.setSelectedItem(-1);
        } else {
            adapter.setSelectedItem(position);
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }
}
