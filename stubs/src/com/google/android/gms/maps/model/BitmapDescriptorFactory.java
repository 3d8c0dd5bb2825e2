// Stand-in for Google Maps' BitmapDescriptorFactory (Google Play services are not available here; see
// the README's "Stand-ins" section): makes marker images.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
