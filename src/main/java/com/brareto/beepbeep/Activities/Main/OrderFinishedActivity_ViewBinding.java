/*
 * Sends clicks on the back-home row of the order-finished screen to the activity's backHome
 * through a debouncing listener, so taps before its reset are ignored. unbind removes the
 * listener.
 */
package com.brareto.beepbeep.Activities.Main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class OrderFinishedActivity_ViewBinding implements Unbinder {
  private OrderFinishedActivity target;

  private View viewLlBackHome;

  @UiThread
  public OrderFinishedActivity_ViewBinding(OrderFinishedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishedActivity_ViewBinding(final OrderFinishedActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming backHome when the window has no ll_back_home view.
    view = Utils.findRequiredView(source, R.id.ll_back_home, "method 'backHome'");
    viewLlBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFinishedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the row's hold on the activity through the anonymous class.
    viewLlBackHome.setOnClickListener(null);
    viewLlBackHome = null;
  }
}
