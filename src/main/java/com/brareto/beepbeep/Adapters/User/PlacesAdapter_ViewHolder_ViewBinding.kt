/*
 * Fills the name, distance and icon fields of a PlacesAdapter.ViewHolder by looking each id up in
 * the row view. A lookup stops with an error naming the field if the view is missing or has
 * another type.
 */
package com.brareto.beepbeep.Adapters.User

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.brareto.beepbeep.R

class `PlacesAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: PlacesAdapter.ViewHolder,
                                           view: View) : Unbinder {
  private var target: PlacesAdapter.ViewHolder?

  init {
    this.target = target

    target.name = Utils.findRequiredViewAsType(view, R.id.tv_resturant_name,
        "field 'name'", TextView::class.java)
    target.distance = Utils.findRequiredViewAsType(view, R.id.tv_resturant_distance,
        "field 'distance'", TextView::class.java)
    target.icon = Utils.findRequiredViewAsType(view, R.id.img_resturant_icon,
        "field 'icon'", ImageView::class.java)
  }

  override fun unbind() {
    // unbind may run only once; a second call throws.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
