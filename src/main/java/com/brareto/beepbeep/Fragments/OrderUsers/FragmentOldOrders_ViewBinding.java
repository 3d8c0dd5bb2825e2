/*
 * Binds the old-orders screen's list, progress, state and refresh views into the fragment, and
 * nulls those same four fields on a single unbind call.
 */
package com.brareto.beepbeep.Fragments.OrderUsers;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pickup.sa.R;

public final class FragmentOldOrders_ViewBinding implements Unbinder {
  private FragmentOldOrders target;

  @UiThread
  public FragmentOldOrders_ViewBinding(FragmentOldOrders target, View source) {
    this.target = target;

    // The RecyclerView and SwipeRefreshLayout lookups also verify the class and throw, quoting the
    // field name, when the view has another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.mProgress, "field 'mProgress'");
    target.mState = Utils.findRequiredView(source, R.id.mState, "field 'mState'");
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentOldOrders target = this.target;
    // Repeating unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mProgress = null;
    target.mState = null;
    target.mySwipeRefreshLayout = null;
  }
}
