/*
 * Fills the delivery offer screen's view fields in the activity and wires the send button to
 * sendDeliveryOffer. The fields are seven text views (place, addresses, distances and time), the
 * offer price field and the delivery info layout. Each field is set with a type-checked lookup, so
 * a view of the wrong class throws at bind time. unbind nulls all nine fields and the button
 * listener; the activity must not use those fields after it.
 */
package com.brareto.beepbeep.Activities.Main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class DeliveringOrderInfoActivity_ViewBinding implements Unbinder {
  private DeliveringOrderInfoActivity target;

  private View viewBtnSend;

  @UiThread
  public DeliveringOrderInfoActivity_ViewBinding(DeliveringOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveringOrderInfoActivity_ViewBinding(final DeliveringOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it to the given class. It throws
    // IllegalStateException with the field name if the id is absent or the view is of another
    // type.
    target.placeName = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.delever_message = Utils.findRequiredViewAsType(source, R.id.delever_message, "field 'delever_message'", TextView.class);
    target.placeAddresse = Utils.findRequiredViewAsType(source, R.id.place_addresse, "field 'placeAddresse'", TextView.class);
    target.deleverAddrese = Utils.findRequiredViewAsType(source, R.id.delever_addrese, "field 'deleverAddrese'", TextView.class);
    target.distanceMatgr = Utils.findRequiredViewAsType(source, R.id.distance_matgr, "field 'distanceMatgr'", TextView.class);
    target.distanceClient = Utils.findRequiredViewAsType(source, R.id.distance_client, "field 'distanceClient'", TextView.class);
    target.deleverTime = Utils.findRequiredViewAsType(source, R.id.delever_time, "field 'deleverTime'", TextView.class);
    target.edOfferPrice = Utils.findRequiredViewAsType(source, R.id.ed_offer_price, "field 'edOfferPrice'", EditText.class);
    target.llDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.ll_delivery_info, "field 'llDeliveryInfo'", LinearLayout.class);
    // The button is only looked up for its click, so it gets no field in the activity and is kept
    // in viewBtnSend for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendDeliveryOffer'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendDeliveryOffer();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveringOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the activity lives on. Any later use of
    // them then fails on a null reference instead of touching views that are gone.
    target.placeName = null;
    target.delever_message = null;
    target.placeAddresse = null;
    target.deleverAddrese = null;
    target.distanceMatgr = null;
    target.distanceClient = null;
    target.deleverTime = null;
    target.edOfferPrice = null;
    target.llDeliveryInfo = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
