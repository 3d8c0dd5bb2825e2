/*
 * Binds the car screen's list, progress view, state view and pull-to-refresh layout from an
 * inflated view tree into the fragment's fields, and clears them again on unbind. Construct it
 * only after the layout exists, and call unbind once, before the fragment lets go of its views.
 */
package com.brareto.beepbeep.Fragments.Home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pickup.sa.R;

public final class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  @UiThread
  public CarFragment_ViewBinding(CarFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, so a missing view fails when the binding
    // is built rather than later as a null field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.mProgress, "field 'mProgress'");
    target.mState = Utils.findRequiredView(source, R.id.mState, "field 'mState'");
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarFragment target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mProgress = null;
    target.mState = null;
    target.mySwipeRefreshLayout = null;
  }
}
