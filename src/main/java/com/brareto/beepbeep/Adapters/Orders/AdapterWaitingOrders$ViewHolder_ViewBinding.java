/*
 * Connects an AdapterWaitingOrders.ViewHolder's five view fields to views in its row layout by id,
 * and clears them again. The constructor fills the avatar, name, order info, distance and delivery
 * time fields. unbind nulls the same fields and succeeds only once per binding.
 */
package com.brareto.beepbeep.Adapters.Orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterWaitingOrders$ViewHolder_ViewBinding implements Unbinder {
    private AdapterWaitingOrders.ViewHolder target;

    @UiThread
    public AdapterWaitingOrders$ViewHolder_ViewBinding(AdapterWaitingOrders.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if source lacks the id or holds a view of another type, and the
        // quoted text names the field in that error.
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterWaitingOrders.ViewHolder target = this.target;
        // A repeated unbind reaches this throw, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgUserAvatar = null;
        target.tvUserName = null;
        target.tvOrderInfo = null;
        target.tvDistance = null;
        target.tvDeliveryTime = null;
    }
}
