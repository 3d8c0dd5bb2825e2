/*
 * Fills each AdapterActiveOrders row holder's six view fields from the row view: the icon
 * ImageView and the name, time, details, order-number and status TextViews, found by their ids.
 * Utils.findRequiredViewAsType fails as soon as any id is missing or has the wrong view type, so
 * the item_order layout must contain all six. The binding keeps a reference to the holder until
 * unbind is called.
 */
package com.brareto.beepbeep.Adapters.User

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.brareto.beepbeep.R

// ButterKnife looks this class up by name, hence the '$' in it.
class `AdapterActiveOrders$ViewHolder_ViewBinding` @UiThread constructor(
    target: AdapterActiveOrders.ViewHolder,
    view: View
) : Unbinder {
    private var target: AdapterActiveOrders.ViewHolder? = null


    /**
     * The reference is stored first, so unbind can tell whether the binding was already cleared.
     */
    init{
        this.target = target

        target.imgResturantIcon = Utils.findRequiredViewAsType<ImageView>(
            view,
            R.id.img_resturant_icon,
            "field 'imgResturantIcon'",
            ImageView::class.java
        )
        target.tvResturantName = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.tv_resturant_name,
            "field 'tvResturantName'",
            TextView::class.java
        )
        target.tvTime = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.tv_time,
            "field 'tvTime'",
            TextView::class.java
        )
        target.tvResturantPrice = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.tv_resturant_price,
            "field 'tvResturantPrice'",
            TextView::class.java
        )
        target.stateKey = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.state_key,
            "field 'stateKey'",
            TextView::class.java
        )
        target.stateValue = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.state_value,
            "field 'stateValue'",
            TextView::class.java
        )

    }

    /**
     * Clears only the stored holder, leaving the holder's view fields set; a second call finds
     * null and throws IllegalStateException.
     */
    override fun unbind() {
        val target = target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }

}
