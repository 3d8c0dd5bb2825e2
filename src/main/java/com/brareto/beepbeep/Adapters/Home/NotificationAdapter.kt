/*
 * Shows a list of NotificationModel entries as rows, each with an image, message text, a date and
 * a remove icon. onCreateViewHolder inflates the row layout and builds a ViewHolder, whose
 * constructor binds the four fields through ButterKnife. onBindViewHolder then fills those fields
 * from data at the given position. Clicks on the remove icon are reported by position through
 * listner, while row clicks go to the inherited itemClickListener.
 */
package com.brareto.beepbeep.Adapters.Home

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
import com.brareto.beepbeep.Listners.OnGetPositionSelected
import com.brareto.beepbeep.Network.Model.NotificationModel.NotificationModel
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class NotificationAdapter(context: Context, data: MutableList<NotificationModel>) : ParentRecyclerAdapter<NotificationModel>(context, data){

    class ViewHolder : ParentRecyclerViewHolder {

        constructor(itemView: View) : super(itemView) {
            // ButterKnife finds the binding class by the holder's class name. The lateinit fields
            // stay uninitialized until this call runs, so it must come before any bind reads them.
            ButterKnife.bind(this, itemView)
            setClickableRootView(itemView)
        }

        @BindView(R.id.img_noti_icon)
        lateinit var imgNotiIcon: CircleImageView
        @BindView(R.id.tv_noti_msg)
        lateinit var tvNotiMsg: TextView
        @BindView(R.id.tv_noti_date)
        lateinit var tvNotiDate: TextView
        @BindView(R.id.mRemove)
        lateinit var mRemove: ImageView

    }

    /**
     * Must be assigned before any remove icon is clicked, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listner: OnGetPositionSelected

    override fun getItemCount(): Int {
       return data.size
    }

    override fun onBindViewHolder(viewHolder: ParentRecyclerViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder

        Picasso.get().load(data[position].image).into(holder.imgNotiIcon)
        holder.tvNotiDate!!.text = data[position].date
        holder.tvNotiMsg!!.text = data[position].text
        holder.mRemove!!.setOnClickListener {
            // Reports the position captured when this row was last bound, not one looked up at
            // click time.
            listner.onGetPosition(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_notification_item,parent,false)
        val holder = ViewHolder(view)
        holder.setOnItemClickListener(itemClickListener)
        return holder
    }

}
