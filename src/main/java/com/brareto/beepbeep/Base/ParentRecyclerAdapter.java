package com.brareto.beepbeep.Base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.beepbeep.Listners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the app's lists. It keeps its own copy of the rows, so a screen that keeps and
 * changes its own list beside it changes the adapter only through updateAll, InsertAll and Delete.
 * Written in Java so Kotlin callers get both setOnItemClickListener(l) and the property form
 * onItemClickListener = l.
 */
public abstract class ParentRecyclerAdapter<T> extends RecyclerView.Adapter<ParentRecyclerViewHolder> {

    public Context context;

    public List<T> data;

    /** Handed to each holder in onCreateViewHolder; null means rows are not clickable. */
    public OnItemClickListener itemClickListener;

    public ParentRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = new ArrayList<>(data);
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Replaces all rows with a copy of the given list. */
    public void updateAll(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /** Appends the given rows after the current ones. */
    public void InsertAll(List<T> data) {
        int start = this.data.size();
        this.data.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Removes one row; all rows are rebound, since holders keep the position they were bound with. */
    public void Delete(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }
}
