/*
 * Shows one row per string in data: an image made by ImageUtils.getBitmap from that string with
 * the arguments 300 and 300, plus a remove icon. onCreateViewHolder inflates the row and hands the
 * parent's item-click listener to the new holder. The holder's init binds its views through
 * ButterKnife. onBindViewHolder then sets the bitmap and sends taps on the remove icon to listner
 * with the row's position.
 */
package com.brareto.beepbeep.Adapters.Common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.brareto.beepbeep.Base.ParentRecyclerAdapter
import com.brareto.beepbeep.Base.ParentRecyclerViewHolder
import com.brareto.beepbeep.Listners.RemoveItemListner
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.ImageUtils

class ImagesAdapter (
    context: Context,
    data: List<String>
) : ParentRecyclerAdapter<String>(context, data){
companion object {
    var context: Context? = null
}
    override fun getItemCount(): Int {
    return data.size
}

    override fun onBindViewHolder(viewHolder: ParentRecyclerViewHolder, i: Int) {
    val holder = viewHolder as ViewHolder
    val model = data[i]
    holder.iv_selected_img.setImageBitmap(ImageUtils.getBitmap(model,300,300))

    // The lambda keeps the i of this bind. The index it reports changes only when the row is bound
    // again.
    holder.mRemove.setOnClickListener {
        listner.onDeleteClick(i)
    }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ParentRecyclerViewHolder {
    val view = LayoutInflater.from(viewGroup.context).inflate(
R.layout.recycle_img_row_item, viewGroup, false)
    val holder = ViewHolder(view)
    holder.setOnItemClickListener(itemClickListener)
    return holder
}
    /**
     * This is read only inside the remove-tap lambda. Leaving it unassigned fails on the first
     * remove tap, not at bind time.
     */
    lateinit var listner:RemoveItemListner
    inner class ViewHolder(itemView: View) : ParentRecyclerViewHolder(itemView) {
    @BindView(R.id.iv_selected_img)
    lateinit var iv_selected_img: ImageView

    @BindView(R.id.mRemove)
    lateinit var mRemove: ImageView
    /**
     * Binding in init fills the lateinit views before onBindViewHolder reads them. Without it, the
     * first read throws.
     */
    init {
    ButterKnife.bind(this, itemView)
    setClickableRootView(itemView)
}
    }
}
