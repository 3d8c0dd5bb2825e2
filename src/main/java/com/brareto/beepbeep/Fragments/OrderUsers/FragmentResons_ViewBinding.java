/*
 * Binds a RecyclerView into the fragment's recycler field. Taps on the btn_received view are
 * routed to onConfirm through a debounced listener. unbind clears the field and removes that
 * listener, and may run only once.
 */
package com.brareto.beepbeep.Fragments.OrderUsers;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pickup.sa.R;

public final class FragmentResons_ViewBinding implements Unbinder {
  private FragmentResons target;

  private View confirmClick;

  @UiThread
  public FragmentResons_ViewBinding(final FragmentResons target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The button id comes from com.brareto.beepbeep.R while the list id uses the imported
    // pickup.sa.R. The button is kept only in confirmClick, for unbind.
    view = Utils.findRequiredView(source, com.brareto.beepbeep.R.id.btn_received, "method 'onConfirm'");
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentResons target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    // Clearing the listener stops the view from calling onConfirm on a fragment whose views were
    // torn down.
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
