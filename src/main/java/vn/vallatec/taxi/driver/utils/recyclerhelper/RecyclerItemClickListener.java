package vn.vallatec.taxi.driver.utils.recyclerhelper;

import android.view.View;

/**
 * Taps on RecyclerView rows, reported by {@link RecyclerTouchListener} with the adapter position.
 */
public interface RecyclerItemClickListener {

    void onRecyclerItemClick(View view, int position);

    void onRecyclerItemLongClick(View view, int position);
}
