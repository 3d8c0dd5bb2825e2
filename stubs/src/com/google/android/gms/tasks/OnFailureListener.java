// Stand-in for Google Play services' OnFailureListener (not available here; see the README's "Stand-ins" section).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
