/*
 * Shows a list of PlaceModel entries in a RecyclerView, each row giving a place's name, distance
 * and icon. The base ParentRecyclerAdapter supplies data, context and itemClickListener;
 * onCreateViewHolder inflates one row and hands it the listener, and onBindViewHolder fills that
 * row's views for a position. ButterKnife fills the holder's view fields in its init, so they are
 * set before any bind call.
 */
package com.brareto.beepbeep.Adapters.User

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
import com.brareto.beepbeep.Network.Model.VisitedPlaces.PlaceModel
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso

class PlacesVisetedAdapter(context: Context, data: List<PlaceModel>) : ParentRecyclerAdapter<PlaceModel>(context, data) {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_specific_shop_item, parent, false)
        val vh = ViewHolder(v)
        vh.setOnItemClickListener(itemClickListener)
        return vh
    }

    override fun onBindViewHolder(holder: ParentRecyclerViewHolder, position: Int) {

        (holder as ViewHolder).apply {
            name.text = data.get(position).place_name
            // The distance is printed as stored with the km string appended, so a distance of 2.5
            // becomes "2.5" followed by that string's text.
            distance.text = "${data.get(position).distance}"+context.getString(R.string.km)
            // Picasso loads the icon asynchronously and scales it to 300 by 300 pixels before
            // setting it on the row's ImageView.
            Picasso.get().load(data.get(position).icon).resize(300,300).into(icon)
        }
    }

    class ViewHolder(itemView: View) : ParentRecyclerViewHolder(itemView) {

        @BindView(R.id.img_resturant_icon)
        lateinit var icon:ImageView
        @BindView(R.id.tv_resturant_name)
        lateinit var name:TextView
        @BindView(R.id.tv_resturant_distance)
        lateinit var distance: TextView




        init {
            ButterKnife.bind(this,itemView)
            setClickableRootView(itemView)
        }
    }
}
