/*
 * Looks up five views of a ChatAdapter.ViewHolder row, an avatar and four text views for name,
 * order info, distance and delivery time, and stores them in the holder's fields. unbind reverses
 * this and can run only once per binding: the first call clears target, and any later call throws.
 */
package com.brareto.beepbeep.Adapters.User;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.ViewHolder target;

    @UiThread
    public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View view) {
        this.target = target;
        // Every id here must be present in the row layout, and findRequiredViewAsType fails with
        // the quoted field name otherwise, so renaming an id means changing it here and in the
        // layout.
        target.imgUserAvatar = Utils.findRequiredViewAsType(view, R.id.img_user_avatar, "field 'imgUserAvatar'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(view, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.ViewHolder boundTarget = this.target;
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        boundTarget.imgUserAvatar = null;
        boundTarget.tvUserName = null;
        boundTarget.tvOrderInfo = null;
        boundTarget.tvDistance = null;
        boundTarget.tvDeliveryTime = null;
    }
}
