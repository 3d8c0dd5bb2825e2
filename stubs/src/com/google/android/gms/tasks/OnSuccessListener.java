// Stand-in for Google Play services' OnSuccessListener (not available here; see the README's "Stand-ins" section).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
