/*
 * Binds the active-orders screen's list, progress, state and refresh views into the fragment and
 * clears them on unbind. The layout must carry the ids recycler, mProgress, mState and
 * swiperefresh from pickup.sa.R.
 */
package com.brareto.beepbeep.Fragments.OrderUsers;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pickup.sa.R;

public final class FragmentActiveOrders_ViewBinding implements Unbinder {
  private FragmentActiveOrders target;

  @UiThread
  public FragmentActiveOrders_ViewBinding(FragmentActiveOrders target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // mProgress and mState are fetched as plain View with no type check, so a view of any class
    // with these ids will bind.
    target.mProgress = Utils.findRequiredView(source, R.id.mProgress, "field 'mProgress'");
    target.mState = Utils.findRequiredView(source, R.id.mState, "field 'mState'");
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentActiveOrders target = this.target;
    // The target is copied to a local before the field is nulled, which lets the fragment fields
    // still be cleared afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mProgress = null;
    target.mState = null;
    target.mySwipeRefreshLayout = null;
  }
}
