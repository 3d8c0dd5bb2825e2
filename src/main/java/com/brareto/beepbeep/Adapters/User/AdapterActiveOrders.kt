/*
 * Lists a user's orders with one item_order row each, filling in the place icon, place name,
 * delivery time, order number, a coloured status label and the details text. onCreateViewHolder
 * passes the adapter's itemClickListener to each new holder, and the holder marks its root view as
 * clickable, so taps reach that listener.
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
import com.brareto.beepbeep.Network.Model.UserOrderModel.OrderUserModel
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso

class AdapterActiveOrders(context: Context, data: MutableList<OrderUserModel>) :
    ParentRecyclerAdapter<OrderUserModel>(context, data) {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(
        viewHolder: ParentRecyclerViewHolder,
        position: Int
    ) {
        val holder = viewHolder as ViewHolder

        // An empty place_icon skips the Picasso load entirely.
        if (data[position].place_icon!=""){
        Picasso.get().load(data[position].place_icon).into(holder.imgResturantIcon)}
        // Joined with tabs, for example with deliver_time "14:00": delever_on text, tab, "14:00",
        // tab, one_hour text.
        holder.tvTime.text =context.getString(R.string.delever_on)+"\t"+data[position].deliver_time+"\t"+context.getString(R.string.one_hour)
        holder.tvResturantName.text = data[position].place_name
        // The order number is the order_num label, a tab, then the order id.
        holder.stateKey.text = context.getString(R.string.order_num)+"\t"+data[position].id
        // "open" gives state_send in orange, "finished" gives state_finished in colorPrimary, and
        // any other status, null included, gives state_inprogress in green.
        if (data[position].status =="open"){
            holder.stateValue.text = context.getString(R.string.state_send)
            holder.stateValue.setTextColor(context.resources.getColor(R.color.orange_button))

        }else if (data[position].status =="finished") {
            holder.stateValue.text = context.getString(R.string.state_finished)
            holder.stateValue.setTextColor(context.resources.getColor(R.color.colorPrimary))
        }else{
            holder.stateValue.text = context.getString(R.string.state_inprogress)
            holder.stateValue.setTextColor(context.resources.getColor(R.color.green))

        }
        // The details string goes into the view named for price.
        holder.tvResturantPrice.text = data[position].details

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        val holder = ViewHolder(view)
        // The listener held at the time the holder is created is what this holder gets.
        holder.setOnItemClickListener(itemClickListener)
        return holder
    }


    class ViewHolder(itemView: View) : ParentRecyclerViewHolder(itemView) {
        @BindView(R.id.img_resturant_icon)
        lateinit var imgResturantIcon: ImageView

        @BindView(R.id.tv_resturant_name)
        lateinit var tvResturantName: TextView

        @BindView(R.id.tv_time)
        lateinit var tvTime: TextView

        @BindView(R.id.tv_resturant_price)
        lateinit var tvResturantPrice: TextView

        @BindView(R.id.state_key)
        lateinit var stateKey: TextView

        @BindView(R.id.state_value)
        lateinit var stateValue: TextView

        init {
            ButterKnife.bind(this, itemView)
            setClickableRootView(itemView)
        }
    }
}
