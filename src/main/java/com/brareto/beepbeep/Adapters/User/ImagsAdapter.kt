/*
 * Feeds image slides to the autoimageslider view. getCount gives the number of Ads entries, and
 * onCreateViewHolder inflates item_slider. onBindViewHolder loads the image URL of the Ads at that
 * position into the slide's ImageView with Picasso.
 */
package com.brareto.beepbeep.Adapters.User

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.ButterKnife

import com.brareto.beepbeep.Network.Model.Slidder.Ads
import com.brareto.beepbeep.R
import com.smarteist.autoimageslider.SliderViewAdapter
import com.squareup.picasso.Picasso

class ImagsAdapter(context: Context, urls:  List<Ads>) :
    SliderViewAdapter<ImagsAdapter.SliderAdapterVH>() {
    var context = context
    var urls = urls

    override fun getCount(): Int {
        return urls.size
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH?, position: Int) {
        // The slider API passes a nullable holder, so the ImageView is reached through a safe
        // call.
        Picasso.get().load(urls[position].image).into(viewHolder?.slider)
    }

    override fun onCreateViewHolder(parent: ViewGroup?): SliderAdapterVH {
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.item_slider, parent,false)

        return SliderAdapterVH(view)
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter instance.
     */
    inner class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {

        var slider : ImageView? = null
        init {
            // The ImageView is found with findViewById, not through a @BindView field.
            slider = itemView.findViewById(R.id.iv_slider)
            ButterKnife.bind(this,itemView)
        }
    }

}
