package vn.vallatec.taxi.driver.widget.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * SupportMapFragment whose view sits inside a {@link TouchableWrapper}, so that touches on the
 * map can be reported.
 */
public class TouchableMapFragment extends SupportMapFragment {

    private TouchableWrapper touchView;
    private TouchableWrapper.OnTouchListener touchListener;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        touchView = new TouchableWrapper(requireContext());
        touchView.setTouchListener(touchListener);
        touchView.addView(mapView);
        return touchView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        touchView = null;
    }

    /** May be set before or after the view exists. */
    public void setTouchListener(TouchableWrapper.OnTouchListener listener) {
        this.touchListener = listener;
        if (touchView != null) touchView.setTouchListener(listener);
    }
}
