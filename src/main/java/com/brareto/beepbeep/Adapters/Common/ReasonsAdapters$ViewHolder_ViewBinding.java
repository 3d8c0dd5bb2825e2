/*
 * Fills a ReasonsAdapters row holder's check box from its row view, failing if the id is missing
 * or is not a CheckBox. Unbind nulls that field and drops the holder, so calling unbind a second
 * time throws.
 */
package com.brareto.beepbeep.Adapters.Common;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ReasonsAdapters$ViewHolder_ViewBinding implements Unbinder {
    private ReasonsAdapters.ViewHolder target;

    @UiThread
    public ReasonsAdapters$ViewHolder_ViewBinding(ReasonsAdapters.ViewHolder target, View source) {
        this.target = target;
        target.cheak =
            Utils.findRequiredViewAsType(source, R.id.cheak, "field 'cheak'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ReasonsAdapters.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cheak = null;
    }
}
