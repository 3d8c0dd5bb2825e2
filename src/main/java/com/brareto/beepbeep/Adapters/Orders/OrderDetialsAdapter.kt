/*
 * Shows a list of key/value details as chat rows: an entry whose key is "text" shows its value as
 * message text, and any other entry treats its value as an image URL loaded by Picasso.
 * getItemViewType turns the key into one of two view-type ints, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts back to that holder by testing the key
 * again. image_url must be set before any row is bound, because every row loads it as the avatar.
 */
package com.brareto.beepbeep.Adapters.Orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.brareto.beepbeep.Base.ParentRecyclerAdapter
import com.brareto.beepbeep.Base.ParentRecyclerViewHolder
import com.brareto.beepbeep.Network.Model.OrderDetailsModel.Details
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

 class OrderDetialsAdapter(
    context: Context,
    data: MutableList<Details>
) : ParentRecyclerAdapter<Details>(context, data) {
    companion object {
        private var VIEW_TYPE_Image_MESSAGE_RECEIVED = 3
        private var VIEW_TYPE_MESSAGE_RECEIVED = 4
    }

    /**
     * Avatar URL shared by all rows; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var image_url :String
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Key "text" gives type 4 (text row); any other key, even an empty one, gives type 3 (image
     * row).
     */
    override fun getItemViewType(position: Int): Int {
        val details = data[position]
        return if (details.key == "text") {
            VIEW_TYPE_MESSAGE_RECEIVED
        } else {
            VIEW_TYPE_Image_MESSAGE_RECEIVED

        }
    }
    override fun onBindViewHolder(
        viewHolder: ParentRecyclerViewHolder,
        position: Int
    ) {
        val value = data[position].value
        // The cast below is only correct because this test matches getItemViewType exactly; if one
        // test changes without the other, the cast throws ClassCastException.
        if (data[position].key == "text"){
            val holder = viewHolder as ChatTextHolder
            holder.msg.text = value
            // If the avatar fails to load, R.drawable.user is shown instead.
            Picasso.get().load(image_url).
                error(R.drawable.user).into(holder.avatar)

        }else{
            val holder = viewHolder as ViewHolder
            Picasso.get().load(value).into(holder.msg)
            Picasso.get().load(image_url).
                error(R.drawable.user).into(holder.avatar)

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {

        lateinit var holder: ParentRecyclerViewHolder
        // Any viewType other than 4 falls through to the image layout.
        if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            val view =LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user, parent, false)
            holder = ChatTextHolder(view)
        } else {
            val view =LayoutInflater.from(parent.context).inflate(R.layout.item_chat_image_user, parent, false)
            holder = ViewHolder(view)
        }
        return holder
    }

    inner class ChatTextHolder(itemView: View) :
        ParentRecyclerViewHolder(itemView) {

        @BindView(R.id.prof_img)
        lateinit var avatar: CircleImageView
        @BindView(R.id.chat_msgs)
        lateinit var msg: TextView
        init {
            ButterKnife.bind(this, itemView)

        }
    }

    /**
     * Holder for image rows; msg here is an ImageView under the same id that the text layout uses
     * for a TextView.
     */
    inner class ViewHolder(itemView: View) :
        ParentRecyclerViewHolder(itemView) {
        @BindView(R.id.chat_msgs)
        lateinit var msg: ImageView

        @BindView(R.id.prof_img)
        lateinit var avatar: CircleImageView


        init {
            ButterKnife.bind(this, itemView)

            // Unlike ChatTextHolder, this holder marks its root view as clickable.
            setClickableRootView(itemView)
        }
    }
}
