// Stand-in for Google Play services' OnFailureListener (not available here; see shared/NOTES.md).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
