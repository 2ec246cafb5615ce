/*
 * On a marker tap, makes the navigate button clickable. If the marker is registered in
 * markerEntries, it also records the marker's location as selectedLocation and shows the button.
 */
package app.storemap;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;

public class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final CustomMapFragment fragment;

    public MarkerClickListener(final CustomMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Clickability is switched on for any tapped marker, but visibility changes only for
        // markers found in markerEntries.
        this.fragment.navigateButton.setClickable(true);
        MarkerEntry entry = this.fragment.markerEntries.get(marker.getId());
        if (entry != null) {
            this.fragment.selectedLocation = entry.location;
            this.fragment.navigateButton.setVisibility(View.VISIBLE);
        }
        // Returning false lets the map run its default marker behaviour: it centres on the marker
        // and opens the info window.
        return false;
    }
}
