// Stand-in for Google Maps' SupportMapFragment (Google Play services are not available here; see
// the README's "Stand-ins" section): a fragment whose view is a MapView.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mapView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapView().getMapAsync(callback);
    }

    private MapView mapView() {
        if (mapView == null) {
            mapView = new MapView(requireContext());
        }
        return mapView;
    }
}
