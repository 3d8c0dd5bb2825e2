/*
 * Shows a list of CarModel entries in a RecyclerView, one item_car_type row per entry.
 * onCreateViewHolder inflates the row, wraps it in a ViewHolder and hands it the adapter's
 * itemClickListener. onBindViewHolder then fills the title, a details line and the car image from
 * the entry at that position, choosing the details text by the entry's type.
 */
package com.brareto.beepbeep.Adapters.User

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.brareto.beepbeep.Base.ParentRecyclerAdapter
import com.brareto.beepbeep.Base.ParentRecyclerViewHolder
import com.brareto.beepbeep.Network.Model.CarTypes.CarModel
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util
import com.squareup.picasso.Picasso

class CarsAdapter(context: Context, data: MutableList<CarModel>): ParentRecyclerAdapter<CarModel>(context,data) {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(viewHolder: ParentRecyclerViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        val holder  = viewHolder as ViewHolder
        holder.tv_title.setText(data.get(position).name)
        Util.onPrintLog(data.get(position))
        // Only an exact "people" match shows a person count; any other type value falls through to
        // the weight branch.
        if(data.get(position).type.equals("people")){
            // Example: numPersons 4 gives "4" directly followed by the R.string.peaple text, with
            // no space added here.
            holder.tv_deatils.setText(data.get(position).numPersons.toString() +context.getString(R.string.peaple))
        }else{
            holder.tv_deatils.setText(data.get(position).maxWeight.toString())
        }

        // Picasso loads the image in the background and puts it into iv_car when it arrives.
        Picasso.get().load(data.get(position).image).into(holder.iv_car)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_car_type,parent,false)
        val viewHolder = ViewHolder(v)
        // Taps on the row reach the listener that the adapter holds.
        viewHolder.setOnItemClickListener(itemClickListener)
        return viewHolder
    }



 /**
  * Holds the three views of one car row and passes the row's root view to setClickableRootView.
  */
 class ViewHolder(itemView: View): ParentRecyclerViewHolder(itemView) {
        @BindView(pickup.sa.R.id.tv_title)
        lateinit var tv_title:TextView
        @BindView(R.id.tv_deatils)
        lateinit var tv_deatils:TextView
        @BindView(R.id.iv_car)
        lateinit var iv_car:ImageView

        init {

            setClickableRootView(itemView)
        }
    }


}
