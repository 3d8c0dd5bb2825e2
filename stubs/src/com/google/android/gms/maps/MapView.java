// Stand-in for Google Maps' MapView (Google Play services are not available here; see the README's "Stand-ins" section):
// a plain view holding a GoogleMap (see there), handed out through getMapAsync.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map keeps no state to restore and has no renderer to start or pause. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /** Like the real map, calls back later on the main thread, never from inside this call. */
    public void getMapAsync(OnMapReadyCallback callback) {
        map.post(() -> callback.onMapReady(map));
    }
}
