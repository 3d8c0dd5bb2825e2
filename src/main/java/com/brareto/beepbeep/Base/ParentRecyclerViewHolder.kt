/*
 * Base RecyclerView holder that binds annotated views through ButterKnife when constructed and
 * forwards clicks on the item, or on a chosen sub-view, to an OnItemClickListener along with the
 * holder's adapter position.
 */
package com.brareto.beepbeep.Base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.brareto.beepbeep.Listners.OnItemClickListener

open class ParentRecyclerViewHolder : RecyclerView.ViewHolder {
    private var clickableRootView: View? = null

    constructor(itemView: View) : super(itemView) {
        ButterKnife.bind(this, itemView)

    }

    fun findViewById(viewId: Int): View? {
        return itemView.findViewById(viewId)
    }

    /**
     * Call this before setOnItemClickListener, because setting it later does not move a click
     * handler that is already attached.
     */
    fun setClickableRootView(clickableRootView: View) {
        this.clickableRootView = clickableRootView
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Falls back to the whole item view when no clickable root view was set
        val listenedView = if (clickableRootView != null) clickableRootView else itemView
        listenedView!!.setOnClickListener { v ->
            listener?.onItemClick(
                v,
                adapterPosition
            )
        }
    }

}
