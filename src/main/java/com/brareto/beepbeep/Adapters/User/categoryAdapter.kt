/*
 * Shows CategoryModel entries as selectable category tiles, each with an icon, a name and a
 * background that marks whether it is selected. The base adapter holds data, context and the click
 * listener. onCreateViewHolder inflates a tile and hands the listener to its holder, and
 * onBindViewHolder styles the tile from the model's isSelect flag. Selection is read only from the
 * models, so changing it means updating isSelect and rebinding the affected positions.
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
import com.brareto.beepbeep.Network.Model.CategoryModel.CategoryModel
import com.brareto.beepbeep.R

import io.github.sporklibrary.Spork

class categoryAdapter(context: Context,data : List<CategoryModel>) : ParentRecyclerAdapter<CategoryModel>(context,data) {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_category, parent, false)

        val vh = ViewHolder(v)
        vh.setOnItemClickListener(itemClickListener)
        return vh    }

    override fun onBindViewHolder(holder: ParentRecyclerViewHolder, position: Int) {
        var viewHolder = holder as ViewHolder
        var Model = data.get(position)


        // icon is used as a drawable resource id and set as the image view's background; a null
        // icon throws at the !! operator.
        viewHolder.cat_img.background = context.getResources().getDrawable(Model.icon!!)

        viewHolder.modelName.setText(Model.name)


        // Selected tiles get the select_bg background, white text and a white tint on the icon.
        // Other tiles get the gray-stroke background and black text.
        if (Model.isSelect){
            viewHolder.container.background = context.resources.getDrawable(R.drawable.select_bg)
            viewHolder.modelName.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.cat_img.setColorFilter(context.resources.getColor(R.color.white))
        }else{
            viewHolder.container.background = context.resources.getDrawable(R.drawable.large_curve_gray_stroke_white_bg)
            viewHolder.modelName.setTextColor(context.resources.getColor(R.color.black))
        }
    }

    class ViewHolder(var view: View) : ParentRecyclerViewHolder(view) {

        @BindView(R.id.brand_name)
        lateinit var modelName: TextView
        @BindView(R.id.cat_img)
        lateinit var cat_img: ImageView
        @BindView(R.id.container)
        lateinit var container: View



        init {
            Spork.bind(this)
            setClickableRootView(view)
        }
    }
}
