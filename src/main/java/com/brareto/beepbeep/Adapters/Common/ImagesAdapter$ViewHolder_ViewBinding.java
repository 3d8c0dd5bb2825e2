/*
 * Fills an ImagesAdapter row holder's two image views from its row view, and clears them again on
 * unbind. The constructor stores the holder, then looks up each view by id and assigns it to the
 * holder's matching field. Unbind nulls both fields and drops the holder, so a later unbind
 * throws.
 */
package com.brareto.beepbeep.Adapters.Common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImagesAdapter.ViewHolder target;

    @UiThread
    public ImagesAdapter$ViewHolder_ViewBinding(ImagesAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or is not an ImageView.
        // The quoted field name goes into that error, so a layout without either id fails when the
        // holder is built.
        target.iv_selected_img =
            Utils.findRequiredViewAsType(
                source,
                R.id.iv_selected_img,
                "field 'iv_selected_img'",
                ImageView.class
            );
        target.mRemove =
            Utils.findRequiredViewAsType(
                source,
                R.id.mRemove,
                "field 'mRemove'",
                ImageView.class
            );
    }

    @Override
    public void unbind() {
        ImagesAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.iv_selected_img = null;
        target.mRemove = null;
    }
}
