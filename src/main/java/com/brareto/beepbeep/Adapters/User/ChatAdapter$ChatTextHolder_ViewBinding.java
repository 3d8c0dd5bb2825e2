/*
 * Fills a ChatTextHolder's avatar and msg fields from the row view by id, with msg as a TextView,
 * and nulls them on unbind so the holder stops referencing its views.
 */
package com.brareto.beepbeep.Adapters.User;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatAdapter$ChatTextHolder_ViewBinding implements Unbinder {
    private ChatAdapter.ChatTextHolder target;

    @UiThread
    public ChatAdapter$ChatTextHolder_ViewBinding(ChatAdapter.ChatTextHolder target, View view) {
        this.target = target;
        target.avatar = Utils.findRequiredViewAsType(view, R.id.prof_img, "field 'avatar'", CircleImageView.class);
        target.msg = Utils.findRequiredViewAsType(view, R.id.chat_msgs, "field 'msg'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.ChatTextHolder boundTarget = this.target;
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind throws instead of clearing the fields
        // again.
        this.target = null;
        boundTarget.avatar = null;
        boundTarget.msg = null;
    }
}
