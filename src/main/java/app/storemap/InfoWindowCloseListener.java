/*
 * When a marker's info window closes, hides the fragment's navigate button and makes it
 * unclickable. This undoes what MarkerClickListener enables when a marker is tapped.
 */
package app.storemap;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;

public class InfoWindowCloseListener implements GoogleMap.OnInfoWindowCloseListener {
    public final CustomMapFragment fragment;

    public InfoWindowCloseListener(final CustomMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClose(final Marker marker) {
        // INVISIBLE keeps the button's space in the layout, so the zoom button stacked above it
        // does not shift.
        this.fragment.navigateButton.setVisibility(View.INVISIBLE);
        this.fragment.navigateButton.setClickable(false);
    }
}
