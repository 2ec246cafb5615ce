/*
 * Pairs a map marker with the location it was created from, so listeners can get from a tapped
 * marker back to its store data.
 */
package app.storemap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.data.model.newo2o.LocationListDataList;

public class MarkerEntry {
  public Marker marker;
  public LocationListDataList location;

  public MarkerEntry(final Marker marker, final LocationListDataList location) {
    this.marker = marker;
    this.location = location;
  }

  /**
   * Builds a new LatLng from the marker's current position on each call.
   */
  public LatLng getLatLng() {
    return new LatLng(
        this.marker.getPosition().latitude,
        this.marker.getPosition().longitude
    );
  }
}
