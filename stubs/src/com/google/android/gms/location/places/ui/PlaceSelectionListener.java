// Stand-in for the Places API's PlaceSelectionListener (Google Play services are not available here;
// see the README's "Stand-ins" section).
package com.google.android.gms.location.places.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
