/*
 * Lists place results in a RecyclerView using recycler_specific_shop_item rows, each showing a
 * name, a distance and an icon. onCreateViewHolder inflates the row, lets the ViewHolder bind its
 * views with ButterKnife and attaches the adapter's click listener. onBindViewHolder fills those
 * views from the Results entry at that position.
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
import com.brareto.beepbeep.Network.Model.PlacesModels.Results
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso

class PlacesAdapter(context: Context, data: MutableList<Results>): ParentRecyclerAdapter<Results>(context,data) {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(viewHolder: ParentRecyclerViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder creating only this adapter's ViewHolder.
        val holder  = viewHolder as ViewHolder
        holder.name.setText(data.get(position).name)
        // The distance is shown as given, with no unit or formatting added here.
        holder.distance.setText(data.get(position).distance)
        // resize(300,300) scales the icon to exactly 300 by 300 pixels before it is set.
        Picasso.get().load(data.get(position).icon).resize(300,300).into(holder.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_specific_shop_item,parent,false)
        val viewHolder = ViewHolder(v)
        viewHolder.setOnItemClickListener(itemClickListener)
        return viewHolder
    }



 class ViewHolder(itemView: View):ParentRecyclerViewHolder(itemView) {
        @BindView(R.id.tv_resturant_name)
        lateinit var name:TextView
        @BindView(R.id.tv_resturant_distance)
        lateinit var distance:TextView
        @BindView(R.id.img_resturant_icon)
        lateinit var icon:ImageView
        init {
            // Binding runs first, so the fields are set before setClickableRootView is called and
            // before any bind.
            ButterKnife.bind(this,itemView)
            setClickableRootView(itemView)
        }
    }

}
