// Stand-in for the Places API's PlaceAutocompleteFragment (Google Play services are not available here;
// see the README's "Stand-ins" section): a framework fragment showing a search field. The searched text is looked up
// with Android's Geocoder, inside the bounds bias first and then anywhere, off the main thread; the
// first match is reported to onPlaceSelected, no match or a failed lookup to onError.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.List;

public class PlaceAutocompleteFragment extends Fragment {
    /** Status codes of Google Play services' CommonStatusCodes. */
    private static final int NETWORK_ERROR = 7;
    private static final int ERROR = 13;

    private LatLngBounds bounds;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText search = new EditText(inflater.getContext());
        search.setHint(android.R.string.search_go);
        search.setSingleLine();
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((view, actionId, event) -> {
            // A hardware Enter comes as a key down and a key up: search once.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                find(view.getText().toString());
            }
            return true;
        });
        return search;
    }

    public void setBoundsBias(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void find(String query) {
        Geocoder geocoder = new Geocoder(getActivity());
        LatLngBounds bias = bounds;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Place place = null;
            Status status = new Status(ERROR, "No place found for " + query);
            try {
                List<Address> found = bias == null ? null : geocoder.getFromLocationName(query, 1,
                        bias.southwest.latitude, bias.southwest.longitude,
                        bias.northeast.latitude, bias.northeast.longitude);
                if (found == null || found.isEmpty()) {
                    found = geocoder.getFromLocationName(query, 1);
                }
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    place = new Place(address.getFeatureName() != null ? address.getFeatureName() : query,
                            new LatLng(address.getLatitude(), address.getLongitude()));
                }
            } catch (IOException e) {
                status = new Status(NETWORK_ERROR, e.getMessage());
            }
            Place result = place;
            Status error = status;
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onPlaceSelected(result);
                } else {
                    listener.onError(error);
                }
            });
        }).start();
    }
}
