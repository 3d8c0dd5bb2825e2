/*
 * Binds the text-row holder's avatar and msg fields to the prof_img and chat_msgs views inside the
 * row. Utils.findRequiredViewAsType fails if a view is missing or has another type. unbind drops
 * only this object's reference to the holder, so a second call throws IllegalStateException.
 */
package com.brareto.beepbeep.Adapters.Orders

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.brareto.beepbeep.R

import de.hdodenhof.circleimageview.CircleImageView

// ButterKnife looks this class up by name, hence the '$' in it.
class `OrderDetialsAdapter$ChatTextHolder_ViewBinding` @UiThread constructor(
    target: OrderDetialsAdapter.ChatTextHolder,
    view: View
) : Unbinder {
    private var target: OrderDetialsAdapter.ChatTextHolder? = null


    init{
        this.target = target

        target.avatar = Utils.findRequiredViewAsType<CircleImageView>(
            view,
            R.id.prof_img,
            "field 'avatar'",
            CircleImageView::class.java
        )
        target.msg = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.chat_msgs,
            "field 'msg'",
            TextView::class.java
        )

    }

    override fun unbind() {
        val target = target
            ?: throw IllegalStateException("Bindings already cleared.")
        // The holder's own fields keep their views; only this reference is cleared.
        this.target = null
    }

}
