/*
 * Binds FragmentWaitingOrders's progress, list, state and swipe-refresh fields to views in its
 * root view, and clears them on unbind. Each lookup fails at once if the layout lacks the id or,
 * for the typed ones, holds another view type.
 */
package com.brareto.beepbeep.Fragments.OrdersDelegate;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class FragmentWaitingOrders_ViewBinding implements Unbinder {
  private FragmentWaitingOrders target;

  @UiThread
  public FragmentWaitingOrders_ViewBinding(FragmentWaitingOrders target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredView(source, R.id.mProgress, "field 'mProgress'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mState = Utils.findRequiredView(source, R.id.mState, "field 'mState'");
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentWaitingOrders target = this.target;
    // Refuses a second unbind, since the first one already nulled the fields and cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mRecycler = null;
    target.mState = null;
    target.mySwipeRefreshLayout = null;
  }
}
