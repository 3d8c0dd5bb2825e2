/*
 * Fills a ChatImageHolder's avatar, msg and mMap fields from its row view and clears them again on
 * unbind. The map id comes from the pickup.sa R class, while the other two ids come from the app's
 * own R.
 */
package com.brareto.beepbeep.Adapters.User;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;
import com.google.android.gms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatAdapter$ChatImageHolder_ViewBinding implements Unbinder {
    private ChatAdapter.ChatImageHolder target;

    @UiThread
    public ChatAdapter$ChatImageHolder_ViewBinding(ChatAdapter.ChatImageHolder target, View view) {
        this.target = target;
        // Each lookup fails with an exception naming the quoted field when the view is missing or
        // is of another type.
        target.avatar = Utils.findRequiredViewAsType(view, R.id.prof_img, "field 'avatar'", CircleImageView.class);
        target.msg = Utils.findRequiredViewAsType(view, R.id.chat_msgs, "field 'msg'", ImageView.class);
        target.mMap = Utils.findRequiredViewAsType(view, pickup.sa.R.id.map, "field 'mMap'", MapView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.ChatImageHolder boundTarget = this.target;
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        boundTarget.avatar = null;
        boundTarget.msg = null;
        boundTarget.mMap = null;
    }
}
