/*
 * Shows each string in data, in list order, as the text of one row's TextView. onCreateViewHolder
 * inflates the row layout and passes the parent's item-click listener to the holder. The holder
 * binds its TextView through ButterKnife as soon as it is built, so onBindViewHolder only has to
 * set the text.
 */
package com.brareto.beepbeep.Adapters.Common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.brareto.beepbeep.Base.ParentRecyclerAdapter
import com.brareto.beepbeep.Base.ParentRecyclerViewHolder
import com.brareto.beepbeep.R

class TimeDayAdapter (
     context: Context,
     data: List<String>
 ) : ParentRecyclerAdapter<String>(context, data){
     override fun getItemCount(): Int {
         return data.size
     }

     override fun onBindViewHolder(viewHolder: ParentRecyclerViewHolder, i: Int) {
         val holder=viewHolder as ViewHolder
         // Text is the only state a row carries. Replacing it on every bind leaves nothing from a
         // recycled row.
         holder.name.text=data[i]
     }

     override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ParentRecyclerViewHolder {
         val view: View =
             LayoutInflater.from(viewGroup.context).inflate(R.layout.recycler_shop_days_schedule, viewGroup, false)
         val holder = ViewHolder(view)
         holder.setOnItemClickListener(itemClickListener)
         return holder
     }

     class ViewHolder (itemView: View) : ParentRecyclerViewHolder(itemView) {
         @BindView(R.id.tv_day_name)
         lateinit var name: TextView

           init {
             // Binding here runs before any onBindViewHolder. It fills the lateinit name that the
             // bind writes to.
             ButterKnife.bind(this, itemView)
             setClickableRootView(itemView)
         }
     }
 }
