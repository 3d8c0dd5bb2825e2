/*
 * Shows reviews in a RecyclerView, one recycler_clients_comments row per ReviewModel.
 * onCreateViewHolder inflates the row, builds a ViewHolder whose init binds its four views with
 * ButterKnife, and attaches the adapter's item click listener. onBindViewHolder then copies the
 * name, avatar, rating and comment from the entry at that position into those views.
 */
package com.brareto.beepbeep.Adapters.User

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.brareto.beepbeep.Base.ParentRecyclerAdapter
import com.brareto.beepbeep.Base.ParentRecyclerViewHolder
import com.brareto.beepbeep.Network.Model.ReviewModel.ReviewModel
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso

class ClientsCommentsAdapter(context: Context, data: MutableList<ReviewModel>): ParentRecyclerAdapter<ReviewModel>(context, data) {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(viewHolder: ParentRecyclerViewHolder, position: Int) {
        // Safe to cast because onCreateViewHolder only returns this adapter's ViewHolder.
        val holder  = viewHolder as ViewHolder
        holder.tvClientName.text = data[position].name
        // Picasso fetches the avatar in the background and sets it when loaded.
        Picasso.get().load(data[position].avatar).into(holder.imgClientAvatar)
        // A null rate shows as 0 stars; because every bind sets a value, a recycled row never
        // keeps an earlier review's rating.
        holder.ratingBar.rating = data[position].rate ?: 0f
        holder.tvCommentsTxt.text = data[position].comment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentRecyclerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_clients_comments,parent,false)

        var vh = ViewHolder(v)
        // Row taps are passed on to the adapter's listener.
        vh.setOnItemClickListener(itemClickListener)
        return vh
    }

    class ViewHolder(itemView: View): ParentRecyclerViewHolder(itemView){

        @BindView(R.id.img_client_avatar)
         lateinit var imgClientAvatar: ImageView
        @BindView(R.id.tv_client_name)
         lateinit var tvClientName: TextView
        @BindView(R.id.tv_comments_txt)
         lateinit var tvCommentsTxt: TextView
        @BindView(R.id.rating_bar)
         lateinit var ratingBar: RatingBar

        init {
            // Binding must run before any field is read, since the lateinit fields throw until
            // they are set.
            ButterKnife.bind(this,itemView)
            setClickableRootView(itemView)
        }

    }
}
