// Stand-in for Google Maps' CameraUpdate (Google Play services are not available here; see
// the README's "Stand-ins" section): the camera position that GoogleMap.moveCamera moves to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
