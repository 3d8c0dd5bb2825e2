// Stand-in for Google Play services' ConnectionResult (not available here; see the README's "Stand-ins" section).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
