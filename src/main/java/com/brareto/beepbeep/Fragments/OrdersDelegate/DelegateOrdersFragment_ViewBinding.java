/*
 * Connects a DelegateOrdersFragment to its views. Given the fragment's root view, the constructor
 * finds the active-orders and finished-orders tabs, stores them in the fragment's fields, and
 * routes each tab's click to the fragment's matching show method. unbind undoes both, and because
 * it clears target, any second call throws.
 */
package com.brareto.beepbeep.Fragments.OrdersDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class DelegateOrdersFragment_ViewBinding implements Unbinder {
  private DelegateOrdersFragment target;

  /**
   * Kept only so that unbind can still detach the click listener after the fragment's own field
   * has been nulled.
   */
  private View viewTvActiveOrders;

  private View viewTvFinishedOrders;

  @UiThread
  public DelegateOrdersFragment_ViewBinding(final DelegateOrdersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing tab
    // fails when the fragment binds rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_active_orders, "field 'tv_active_orders' and method 'showActiveOrders$app_release'");
    target.tv_active_orders = Utils.castView(view, R.id.tv_active_orders, "field 'tv_active_orders'", TextView.class);
    viewTvActiveOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActiveOrders$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finished_orders, "field 'tv_finished_orders' and method 'showFinishedOrders$app_release'");
    target.tv_finished_orders = Utils.castView(view, R.id.tv_finished_orders, "field 'tv_finished_orders'", TextView.class);
    viewTvFinishedOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFinishedOrders$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    DelegateOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_active_orders = null;
    target.tv_finished_orders = null;

    viewTvActiveOrders.setOnClickListener(null);
    viewTvActiveOrders = null;
    viewTvFinishedOrders.setOnClickListener(null);
    viewTvFinishedOrders = null;
  }
}
