/*
 * Runs when the Google map is ready. It stores the map on the fragment and rebuilds the overlay of
 * zoom-to-fit and navigate buttons inside the map container. It then requests location permission
 * and, if there are locations, adds a marker for each one that has coordinates and positions the
 * camera. The fragment holds the shared state: navigateButton, markerEntries, firstMarkerEntry and
 * selectedLocation are written here and read later by the marker, info-window and zoom listeners.
 */
package app.storemap;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.torlanix.MapViewTranslateYBehavior;
import com.torlanix.base.helper.PermissionHelper;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;
import com.torlanix.o2oshop.dotNet.InfoWindowClickListener;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.resources.DrawableIds;
import app.event.StringRes2;
import app.router.MiscRoutes;
import app.category.navbar.CallbackClickListener;
import app.fragment.EnumUtils;
import app.permission.PermissionResult;

import app.navigation.ActivityLauncher;

public class MapReadyCallback implements OnMapReadyCallback {
    public final CustomMapFragment fragment;

    public MapReadyCallback(final CustomMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
            // The map is stored first so later fragment methods and listeners can use it.
            fragment.googleMap = googleMap;
            if (fragment.mapContainer != null) {
                // Any overlay from an earlier callback is removed before a new one is built, so
                // the button overlays do not stack.
                fragment.mapContainer.removeView(fragment.buttonLayout);
            }
            if (fragment.mapContainer != null) {
                // When tapped, this button frames the selected location together with the current
                // position.
                ImageView zoomFitButton = new ImageView(fragment.getContext());
                zoomFitButton.setOnClickListener(new ZoomToFitClickListener(fragment, googleMap));
                zoomFitButton.setImageResource(DrawableIds.icon_location_position);

                ImageView navigateButton = new ImageView(fragment.getContext());
                // The navigate button uses the fragment's own click listener. It is stored on the
                // fragment so the marker and info-window listeners can show, hide, enable and
                // disable it.
                navigateButton.setOnClickListener(fragment.navigateClickListener);
                navigateButton.setImageResource(DrawableIds.icon_location_navigate);
                fragment.navigateButton = navigateButton;

                // Specify LINEAR LAYOUT
                LinearLayout bottomBtnLayout = new LinearLayout(fragment.getContext());
                bottomBtnLayout.setOrientation(LinearLayout.VERTICAL);

                // Specify COORDINATOR  LAYOUT
                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The behaviour is set through CoordinatorLayout params. It only takes effect
                // because bottomBtnLayout is later added as a direct child of a CoordinatorLayout.
                params.setBehavior(new MapViewTranslateYBehavior());
                bottomBtnLayout.setLayoutParams(params);

                // Specify Gravity
                bottomBtnLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

                // Margin parameter
                int rightMargin = 30;
                // These margins go to setMargins as raw pixels, not dp, so their size on screen
                // changes with display density.
                int positionMargin = 25;
                int navigateMargin = 40;

                LinearLayout.LayoutParams positionParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The zoom button sits 25 px above the navigate button, which sits 40 px above the
                // bottom edge. Both buttons are 30 px in from the right edge.
                positionParams.setMargins(0, 0, rightMargin, positionMargin);
                zoomFitButton.setLayoutParams(positionParams);

                LinearLayout.LayoutParams navigateParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                navigateParams.setMargins(0, 0, rightMargin, navigateMargin);
                fragment.navigateButton.setLayoutParams(navigateParams);

                // The order of the addView calls sets the vertical order: the zoom button above,
                // the navigate button below.
                bottomBtnLayout.addView(zoomFitButton);
                bottomBtnLayout.addView(fragment.navigateButton);

                // A new full-size CoordinatorLayout holds the button column. It is kept in
                // buttonLayout so the next callback can remove it and the rationale snackbar can
                // attach to it.
                fragment.buttonLayout = new CoordinatorLayout(fragment.getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                fragment.buttonLayout.setLayoutParams(layoutParams);
                fragment.buttonLayout.addView(bottomBtnLayout);
                fragment.mapContainer.addView(fragment.buttonLayout);

                // With location services off, the zoom button is hidden but keeps its space,
                // because it frames the current position.
                if (!EnumUtils.isLocationEnabled(fragment.getContext())) {
                    zoomFitButton.setVisibility(View.INVISIBLE);
                }
            }

            // Permission is requested each time the map becomes ready. Only a grant of fine or
            // coarse location leads to a location request, and cancel and deny do nothing.
            fragment.permissionHelper.request(fragment.requireActivity(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermanentlyDenied() {
                    // A permanently denied permission opens the settings screen, started for a
                    // result with request code 999.
                    ActivityLauncher.openSettingsForResult(fragment.requireActivity(), 999);
                }

                @Override
                public void onShowRationale(@NonNull Function0<Unit> function0) {
                    // The rationale stays on screen until it is dismissed. Its OK action runs the
                    // function0 supplied by the permission helper through CallbackClickListener.
                    fragment.snackbar = Snackbar.make(fragment.buttonLayout,
                            StringRes2.location_permission_snackbar_allow_position_info, Snackbar.LENGTH_INDEFINITE);
                    fragment.snackbar.setAction(fragment.getString(StringRes2.ok), new CallbackClickListener(function0, 3));
                    MiscRoutes.styleSnackbar(fragment.snackbar);
                    fragment.snackbar.show();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onGranted(@NonNull PermissionResult permission) {
                    // Either location permission is enough to ask locationClient for a position.
                    if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                            || permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        fragment.locationClient.requestLocation();
                    }
                }

                @Override
                public void onDenied(@NonNull Function0<Unit> function0) {

                }
            }, PermissionHelper.LOCATION_PERMISSIONS);


            // With an empty locations list, no listeners, markers or camera moves are set up.
            if (fragment.locations.size() > 0) {
                if (googleMap != null) {
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    // These listeners connect marker taps and info-window closing to the navigate
                    // button's visibility and clickability. They are installed before any marker
                    // is added.
                    googleMap.setOnInfoWindowCloseListener(new InfoWindowCloseListener(fragment));
                    googleMap.setOnMarkerClickListener(new MarkerClickListener(fragment));
                    googleMap.setOnInfoWindowClickListener(new InfoWindowClickListener(fragment));
                    // An empty id means no marker was added, and it is checked before the detail
                    // branch opens an info window.
                    String lastMarkerId = "";
                    for (LocationListDataList location : fragment.locations) {
                        // Locations missing either coordinate are skipped. Coordinates are
                        // strings, so a non-numeric value makes parseDouble throw
                        // NumberFormatException.
                        if (location.getLatitude() != null && location.getLongitude() != null) {
                            LatLng latLng = new LatLng(Double.parseDouble(location.getLatitude()),
                                    Double.parseDouble(location.getLongitude()));
                            Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng)
                                    .title(location.getName()).snippet(location.getAddress()));
                            MarkerEntry entry = new MarkerEntry(marker, location);
                            // Entries are keyed by the map's marker id, which is how
                            // MarkerClickListener finds the location behind a tapped marker.
                            fragment.markerEntries.put(marker.getId(), entry);
                            lastMarkerId = marker.getId();
                            // firstMarkerEntry is written only while it is null, so it keeps the
                            // first marker ever placed.
                            if (fragment.firstMarkerEntry == null) {
                                fragment.firstMarkerEntry = entry;
                            }
                        }
                    }
                    // On a shop detail screen, the last marker placed opens its info window and
                    // the camera centres on it at zoom level 15.
                    if (fragment.shopType == CustomMapFragment.ShopType.SHOP_TYPE_DETAIL && !lastMarkerId.isEmpty()) {
                        MarkerEntry entry = fragment.markerEntries.get(lastMarkerId);
                        entry.marker.showInfoWindow();
                        fragment.moveCamera(googleMap, entry.marker.getPosition().latitude,
                                entry.marker.getPosition().longitude, false, 15);
                    }
                }

                // The current position is shown after the markers are placed. fitAllMarkers runs
                // only while isCameraMoved is still false.
                fragment.showCurrentPosition(fragment.getCurrentPosition(), googleMap);

                if (!fragment.isCameraMoved) {
                    fragment.fitAllMarkers(googleMap);
                }
            }
    }
}
