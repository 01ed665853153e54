// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services: a plain
// replacement that lets the project's code run.
package com.google.android.gms.maps;

/** Told when a map view has its map; see MapView and SupportMapFragment getMapAsync. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
