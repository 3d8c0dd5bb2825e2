/*
 * Connects an AudioItemsViewHolder to its row: the constructor looks up the CircleImageView with
 * id prof_img and stores it in the holder's avatar field, and unbind drops both the holder
 * reference and that field.
 */
package com.brareto.beepbeep.Adapters.User;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatAdapter$AudioItemsViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.AudioItemsViewHolder target;

    @UiThread
    public ChatAdapter$AudioItemsViewHolder_ViewBinding(ChatAdapter.AudioItemsViewHolder target, View view) {
        this.target = target;
        target.avatar = Utils.findRequiredViewAsType(view, R.id.prof_img, "field 'avatar'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.AudioItemsViewHolder boundTarget = this.target;
        // A second unbind finds target already null and throws.
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        boundTarget.avatar = null;
    }
}
