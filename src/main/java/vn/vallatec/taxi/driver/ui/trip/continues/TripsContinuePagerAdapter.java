package vn.vallatec.taxi.driver.ui.trip.continues;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.ui.trip.continues.item.TripContinueItemFragment;

/**
 * One page per pending continue-trip offer. Pages are keyed by the trip id, so removing an offer
 * drops its fragment (and its countdown) instead of reusing it for the next offer.
 */
public class TripsContinuePagerAdapter extends FragmentStateAdapter {

    private final ArrayList<TripContinueModel> trips = new ArrayList<>();

    public TripsContinuePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void updateData(ArrayList<TripContinueModel> data) {
        trips.clear();
        if (data != null) {
            trips.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by trip id (TripContinueModel.equals); an offer not in the list is ignored.
     */
    public void delete(TripContinueModel model) {
        int index = trips.indexOf(model);
        if (index >= 0) {
            trips.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void deleteAll() {
        trips.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return TripContinueItemFragment.newIntent(trips.get(position));
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public long getItemId(int position) {
        return trips.get(position).getId();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (TripContinueModel trip : trips) {
            if (trip.getId() == itemId) {
                return true;
            }
        }
        return false;
    }
}
