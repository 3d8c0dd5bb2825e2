/*
 * Binds two TextViews on the orders screen and stores each on the fragment. Each also gets a
 * debounced click that calls showFinishedOrders or showActiveOrders. unbind first nulls both
 * fragment fields, then detaches both listeners; call it once, after the views are no longer
 * needed.
 */
package com.brareto.beepbeep.Fragments.OrderUsers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class MyOrdersFragment_ViewBinding implements Unbinder {
  private MyOrdersFragment target;

  /**
   * Kept alongside the fragment field so the listener can still be removed after unbind nulls the
   * fragment's own reference.
   */
  private View tv_finished_ordersClick;

  private View tv_active_ordersClick;

  @UiThread
  public MyOrdersFragment_ViewBinding(final MyOrdersFragment target, View source) {
    this.target = target;

    View view;
    // One lookup both feeds the field, after a TextView check, and becomes the click target.
    // castView throws if the view has a different class.
    view = Utils.findRequiredView(source, R.id.tv_finished_orders, "field 'tv_finished_orders' and method 'showFinishedOrders'");
    target.tv_finished_orders = Utils.castView(view, R.id.tv_finished_orders, "field 'tv_finished_orders'", TextView.class);
    tv_finished_ordersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFinishedOrders();
      }
    });
    // The same pattern repeats for the second view, so a tap on either view triggers its own
    // fragment method independently.
    view = Utils.findRequiredView(source, R.id.tv_active_orders, "field 'tv_active_orders' and method 'showActiveOrders'");
    target.tv_active_orders = Utils.castView(view, R.id.tv_active_orders, "field 'tv_active_orders'", TextView.class);
    tv_active_ordersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActiveOrders();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_finished_orders = null;
    target.tv_active_orders = null;

    // Listener removal relies on the binding's own view references, because the fragment fields
    // were already set to null just above.
    tv_finished_ordersClick.setOnClickListener(null);
    tv_finished_ordersClick = null;
    tv_active_ordersClick.setOnClickListener(null);
    tv_active_ordersClick = null;
  }
}
