/*
 * Binds the image-row holder's avatar to prof_img and its msg to chat_msgs as an ImageView.
 * Utils.findRequiredViewAsType fails on a missing view or a view of the wrong type. unbind clears
 * only the stored holder reference, and a second call throws IllegalStateException.
 */
package com.brareto.beepbeep.Adapters.Orders

import android.view.View
import android.widget.ImageView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.brareto.beepbeep.R

import de.hdodenhof.circleimageview.CircleImageView

// ButterKnife looks this class up by name, hence the '$' in it.
class `OrderDetialsAdapter$ViewHolder_ViewBinding` @UiThread constructor(
    target: OrderDetialsAdapter.ViewHolder,
    view: View
) : Unbinder {
    private var target: OrderDetialsAdapter.ViewHolder? = null


    init{
        this.target = target

        target.avatar = Utils.findRequiredViewAsType<CircleImageView>(
            view,
            R.id.prof_img,
            "field 'avatar'",
            CircleImageView::class.java
        )
        target.msg = Utils.findRequiredViewAsType<ImageView>(
            view,
            R.id.chat_msgs,
            "field 'msg'",
            ImageView::class.java
        )

    }

    override fun unbind() {
        val target = target
            ?: throw IllegalStateException("Bindings already cleared.")
        // After this the holder's fields still point to their views.
        this.target = null
    }

}
