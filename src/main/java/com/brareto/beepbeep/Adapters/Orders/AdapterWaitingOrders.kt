/*
 * Shows waiting orders as rows with the client's avatar, name, order details, distance and
 * delivery time. onCreateViewHolder inflates the recycler_postponed_orders layout and wraps it in
 * a ViewHolder, whose constructor binds the fields through ButterKnife. It then attaches the
 * inherited itemClickListener. onBindViewHolder copies the model at each position into those
 * fields and appends string-resource unit text to the distance and delivery time.
 */
package com.brareto.beepbeep.Adapters.Orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.brareto.beepbeep.Base.ParentRecyclerAdapter
import com.brareto.beepbeep.Base.ParentRecyclerViewHolder
import com.brareto.beepbeep.Network.Model.WaitingOrderModel.WaitingOrderModel
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class AdapterWaitingOrders(context: Context, data: MutableList<WaitingOrderModel>) : ParentRecyclerAdapter<WaitingOrderModel>(context, data){

    class ViewHolder : ParentRecyclerViewHolder {
        constructor(itemView: View) : super(itemView) {
            // The lateinit fields stay uninitialized until this call runs. If onBindViewHolder
            // read them before it, the read would throw.
            ButterKnife.bind(this, itemView)
            setClickableRootView(itemView)
        }

        @BindView(R.id.img_user_avatar)
        lateinit var imgUserAvatar: CircleImageView
        @BindView(R.id.tv_user_name)
        lateinit var tvUserName: TextView
        @BindView(R.id.tv_order_info)
        lateinit var tvOrderInfo: TextView
        @BindView(R.id.tv_delivery_time)
        lateinit var tvDeliveryTime: TextView
        @BindView(R.id.tv_distance)
        lateinit var tvDistance: TextView
    }

    override fun getItemCount(): Int {
       return data.size
    }

    override fun onBindViewHolder(viewHolder: ParentRecyclerViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder

        Picasso.get().load(data[position].avatar).into(holder.imgUserAvatar)
        // Builds the text from the value, a tab, then the R.string.one_hour text. For example, a
        // deliver_time of "30" shows as "30", a tab and that string.
        holder.tvDeliveryTime!!.text = data[position].deliver_time + "\t" +context.getString(R.string.one_hour)
        holder.tvUserName!!.text = data[position].client_name
        holder.tvOrderInfo!!.text = data[position].details
        // distance goes through toString, so 2.5 shows as "2.5", then a tab and the R.string.km
        // text.
        holder.tvDistance!!.text = data[position].distance.toString()+ "\t" +context.getString(R.string.km)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_postponed_orders,parent,false)
        val holder = ViewHolder(view)
        holder.setOnItemClickListener(itemClickListener)
        return holder
    }

}
