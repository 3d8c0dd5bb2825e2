/*
 * Binds and releases the three views of a PlacesVisetedAdapter.ViewHolder by hand. The constructor
 * finds each view by id inside the row and assigns it to the holder's field. unbind drops the
 * holder reference before clearing those fields, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.brareto.beepbeep.Adapters.User

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.brareto.beepbeep.R

class `PlacesVisetedAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: PlacesVisetedAdapter.ViewHolder, view: View) : Unbinder {
    private var target: PlacesVisetedAdapter.ViewHolder? = target


    init {
        // Each lookup fails with an exception that names the field when the id is missing from the
        // row or the view has another type.
        target.name = Utils.findRequiredViewAsType(view, R.id.tv_resturant_name, "field 'name'", TextView::class.java)
        target.distance = Utils.findRequiredViewAsType(view, R.id.tv_resturant_distance, "field 'distance'", TextView::class.java)
        target.icon = Utils.findRequiredViewAsType(view, R.id.img_resturant_icon, "field 'icon'", ImageView::class.java)

    }

    override fun unbind() {
        val target = this.target
                ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be set to null from Kotlin, so their backing fields are cleared directly
        target.javaClass.getField("name").set(target, null)
        target.javaClass.getField("distance").set(target, null)
        target.javaClass.getField("icon").set(target, null)
    }
}
