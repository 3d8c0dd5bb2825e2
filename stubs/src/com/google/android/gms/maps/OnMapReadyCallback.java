// Stand-in for Google Maps' OnMapReadyCallback (Google Play services are not available here; see
// the README's "Stand-ins" section): told when a MapView or SupportMapFragment hands out its GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
