/*
 * Lists ReasonModel entries as check boxes, each labelled with its reason and checked from its
 * isSelect. When a box changes to checked, its position goes to listner through onGetPosition.
 * Unchecking a box reports nothing. No code here writes isSelect back, so a rebound row shows the
 * model's value, not the last tap.
 */
package com.brareto.beepbeep.Adapters.Common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import butterknife.BindView
import butterknife.ButterKnife

import com.brareto.beepbeep.Base.ParentRecyclerAdapter
import com.brareto.beepbeep.Base.ParentRecyclerViewHolder
import com.brareto.beepbeep.Listners.OnGetPositionSelected
import com.brareto.beepbeep.Network.Model.ConversationModel.ReasonModel
import com.brareto.beepbeep.R

class ReasonsAdapters(
    context: Context,
    data: List<ReasonModel>
) : ParentRecyclerAdapter<ReasonModel>(context, data){
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(viewHolder: ParentRecyclerViewHolder, i: Int) {
        val holder = viewHolder as ViewHolder
        val model = data[i]
        holder.cheak.setText(model.reason)
        // The listener of the row this holder showed before is dropped first, so setting the box
        // reports nothing.
        holder.cheak.setOnCheckedChangeListener(null)
        holder.cheak.isChecked = model.isSelect

        // Only a change to checked calls onGetPosition with this bind's i. Tapping a checked box
        // to clear it is silent.
        holder.cheak.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
              listner.onGetPosition(i)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ParentRecyclerViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.recycler_reson, viewGroup, false)
        val holder = ViewHolder(view)
        holder.setOnItemClickListener(itemClickListener)
        return holder
    }
    /**
     * This must be assigned before the user first checks a box. The lambda reads it only then.
     */
    lateinit var listner:OnGetPositionSelected
    /**
     * As a nested rather than inner class, this holder keeps no reference to the adapter.
     */
    class ViewHolder(internal var view: View) : ParentRecyclerViewHolder(view) {
        @BindView(R.id.cheak)
        lateinit var cheak: CheckBox

        init {
            ButterKnife.bind(this, view)
            setClickableRootView(view)
        }
    }
}
