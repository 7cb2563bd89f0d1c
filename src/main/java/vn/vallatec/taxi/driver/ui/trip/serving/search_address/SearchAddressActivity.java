/*
 * Lets the user type a place search and pick a result, then returns its address and coordinates to
 * the caller. Text longer than four characters goes to the presenter with the current location,
 * and the results come back in showDataSearch to fill the adapter. Tapping a row asks the
 * presenter for place details. showDataPlaceDetail then either finishes with RESULT_OK and the
 * address, lat and lng extras, or shows the error message. The presenter is attached in onCreate
 * after injection and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SearchAddressModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.ClearableEditText;
import vn.vallatec.taxi.driver.widget.SearchPlaceEditText;

public class SearchAddressActivity extends BaseActivity
        implements SearchAddressContract.View,
        RecyclerItemClickListener,
        ClearableEditText.Listener {

    @Inject
    public SearchAddressAdapter adapter;

    @Inject
    public SearchAddressContract.Presenter<SearchAddressContract.View> presenter;

    private ProgressBar pbProgress;
    private SearchPlaceEditText etSearchPlace;

    /**
     * Filled from LocationService on the first qualifying search and reused for every later search
     * in this activity.
     */
    public LatLng currentLocation;

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchAddressActivity.class);
    }

    /**
     * Called both by the edit text's clear action and by onTextChanged for short text. It hides
     * the spinner, empties the list and shows the keyboard again.
     */
    @Override
    public void didClearText() {
        pbProgress.setVisibility(View.GONE);
        adapter.clear();
        KeyboardUtils.showKeyboard(etSearchPlace, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOverLockScreen();
        setContentView(R.layout.activity_search_address);
        // Injection must come before presenter.onAttach and before the adapter is set on the list,
        // because both fields are null until then.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        pbProgress = findViewById(R.id.pbProgress);

        RecyclerView rvData = findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        // Row taps come back to this activity through onRecyclerItemClick.
        rvData.addOnItemTouchListener(new RecyclerTouchListener(this, rvData, this));
        rvData.addItemDecoration(new DividerItemDecoration(this, 1, false));

        etSearchPlace = findViewById(R.id.etSearch);
        etSearchPlace.setListener(this);
        etSearchPlace.requestFocus();


    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem returns null for a position at or past the end of the list, for example a tap
        // that lands after clear has emptied it, and that case does nothing.
        SearchAddressModel model = adapter.getItem(position);
        if (model != null) {
            // The dialog is hidden again in showDataPlaceDetail, whichever way the lookup ends.
            showProgressDialog();
            // The tapped row's address goes along with the place id and later becomes the returned
            // address.
            presenter.loadPlaceDetail(model.getPlaceId(), model.getAddress());
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {
        // no-op
    }

    @Override
    public void onTextChanged(String newText) {
        // The cutoff is more than four characters. For example, "abcd" clears the list and "abcde"
        // starts a search.
        if (newText.length() > 4) {
            if (currentLocation == null) {
                Location location = LocationService.getLastLocation();
                currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            }
            pbProgress.setVisibility(View.VISIBLE);
            presenter.loadSearch(newText, currentLocation.latitude, currentLocation.longitude);
        } else {
            didClearText();
        }
    }

    @Override
    public void showDataPlaceDetail(SearchAddressModel result, boolean error, String message,String originAddress) {
        hideProgressDialog();
        if (!error) {
            Intent data = new Intent();
            // The result carries the address the user tapped, not one taken from the detail
            // result; only lat and lng come from the result.
            data.putExtra("address",originAddress);
            data.putExtra("lat",result.getLat());
            data.putExtra("lng",result.getLng());
            setResult(RESULT_OK, data);
            finish();
        } else {
            showDialogMessage(message);
        }
    }

    @Override
    public void showDataSearch(ArrayList<SearchAddressModel> result, boolean error, String message) {
        // The spinner is hidden on every response. On error or a null result, the list already
        // shown stays as it was.
        pbProgress.setVisibility(View.GONE);
        if (!error && result != null) {
            adapter.updateData(result);
        }
    }

}
