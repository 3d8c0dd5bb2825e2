/*
 * Fills a TimeDayAdapter row holder's name field with the TextView whose id is tv_day_name,
 * failing if that view is absent or is not a TextView. Unbind nulls the field and drops the
 * holder, so a second unbind throws.
 */
package com.brareto.beepbeep.Adapters.Common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class TimeDayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TimeDayAdapter.ViewHolder target;

    @UiThread
    public TimeDayAdapter$ViewHolder_ViewBinding(TimeDayAdapter.ViewHolder target, View source) {
        this.target = target;
        target.name =
            Utils.findRequiredViewAsType(source, R.id.tv_day_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeDayAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.name = null;
    }
}
