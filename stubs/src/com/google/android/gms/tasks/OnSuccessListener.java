// Stand-in for Google Play services' OnSuccessListener (not available here; see shared/NOTES.md).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
