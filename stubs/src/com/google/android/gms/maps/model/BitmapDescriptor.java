// Stand-in for Google Maps' BitmapDescriptor (Google Play services are not available here; see
// the README's "Stand-ins" section): the image of a marker, kept as the drawable resource it comes from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
