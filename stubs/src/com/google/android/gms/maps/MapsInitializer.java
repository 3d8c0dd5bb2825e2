// Stand-in for Google Maps' MapsInitializer (Google Play services are not available here; see
// the README's "Stand-ins" section): the stand-in maps need no renderer or services loaded, so there is nothing to do.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static void initialize(Context context) {
    }
}
