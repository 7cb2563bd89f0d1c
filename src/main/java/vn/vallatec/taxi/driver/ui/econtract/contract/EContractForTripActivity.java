/*
 * Shows the e-contract for one trip. The trip id comes in through the "trip_id" extra and goes
 * both to the adapter, for its bottom row, and to the presenter, which fetches the contract. The
 * presenter answers through showData, which rebuilds the adapter, or through showError, which
 * offers a retry. The close button is handed to a crossfade once the list is scrolled to its end.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class EContractForTripActivity extends BaseActivity
        implements View.OnClickListener, TripEContractContract.View {

    @Inject
    public TripEContractContract.Presenter<TripEContractContract.View> mPresenter;
    @Inject
    public EContractAdapter adapter;
    private View bbClose;
    private String trip_id;

    public EContractForTripActivity() {
    }

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, String trip_id) {
        Intent intent = new Intent(context, EContractForTripActivity.class);
        intent.putExtra("trip_id", trip_id);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.bbClose:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_contract_for_trip);
        // Injection has to come before onAttach and before any use of the adapter, since both
        // fields stay null until then.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        trip_id = getIntent().getStringExtra("trip_id");

        findViewById(R.id.ivBack).setOnClickListener(this);
        bbClose = findViewById(R.id.bbClose);
        bbClose.setOnClickListener(this);

        // Set before the list is attached so that the bottom row already has the id when it is
        // bound.
        adapter.setTripId(trip_id);
        RecyclerView recyclerView = findViewById(R.id.rvContract);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only when the list cannot move further down, so
                // this fires when scrolling stops at the end; it does not fire for a list that is
                // never scrolled.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This check stops the crossfade from restarting once the button is already
                    // visible.
                    if (bbClose.getVisibility() != View.VISIBLE)
                        VindotcomUtils.crossfadeView(bbClose, null, 2000);
                }
            }
        });
        loadData();
    }

    private void loadData() {
        mPresenter.loadData(trip_id);
    }

    @Override
    public void onDestroy() {
        // Detach before super so the presenter drops this view while the activity still exists.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(EContract eContract) {
        adapter.updateData(eContract, this);
    }

    @Override
    public void showError(@Nullable String message) {
        // A null or empty message, which the presenter sends on a network failure, is replaced
        // with the generic network error text. Retry runs the same request again, and the other
        // action closes the screen.
        if (StringUtils.isEmpty(message)) message = getString(R.string.error_network);
        showDialogMessageRetry(message, v -> loadData(), v -> finish());
    }
}
