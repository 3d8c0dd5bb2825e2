/*
 * Connects a NotificationAdapter.ViewHolder's four view fields to the views inside its row layout,
 * and later releases them. The constructor looks each one up by id in the source view and casts it
 * to the field's type. unbind reverses this, and it works once per binding.
 */
package com.brareto.beepbeep.Adapters.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.ViewHolder target;

    @UiThread
    public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when source lacks the id or holds a view of another type,
        // and the quoted text names the field in that error.
        target.imgNotiIcon = Utils.findRequiredViewAsType(source, R.id.img_noti_icon, "field 'imgNotiIcon'", CircleImageView.class);
        target.tvNotiMsg = Utils.findRequiredViewAsType(source, R.id.tv_noti_msg, "field 'tvNotiMsg'", TextView.class);
        target.tvNotiDate = Utils.findRequiredViewAsType(source, R.id.tv_noti_date, "field 'tvNotiDate'", TextView.class);
        target.mRemove = Utils.findRequiredViewAsType(source, R.id.mRemove, "field 'mRemove'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.ViewHolder target = this.target;
        // A second unbind call lands here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgNotiIcon = null;
        target.tvNotiMsg = null;
        target.tvNotiDate = null;
        target.mRemove = null;
    }
}
