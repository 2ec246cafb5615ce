/*
 * Zoom-to-fit handler that animates the camera to the smallest bounds containing both the selected
 * store and the current position. If nothing is selected yet, it falls back to the first location
 * and saves it as selectedLocation, so later taps and navigation use that store.
 */
package app.storemap;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;

public class ZoomToFitClickListener implements View.OnClickListener {
    public final CustomMapFragment fragment;
    public final GoogleMap map;

    public ZoomToFitClickListener(final CustomMapFragment fragment, final GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void onClick(final View v) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (this.fragment.selectedLocation == null) {
            // This fallback changes the fragment's selection and needs the locations list to have
            // at least one entry.
            this.fragment.selectedLocation = this.fragment.locations.get(0);
        }
        // The store's coordinates are parsed from strings on every tap.
        builder.include(
                new LatLng(
                        Double.parseDouble(this.fragment.selectedLocation.getLatitude()),
                        Double.parseDouble(this.fragment.selectedLocation.getLongitude())
                )
        );

        builder.include(
                new LatLng(
                        this.fragment.getCurrentPosition().latitude,
                        this.fragment.getCurrentPosition().longitude
                )
        );
        // The 50 is padding in pixels around the bounds. newLatLngBounds with padding only works
        // once the map view has been laid out.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
