// Stand-in for ExpandableRecyclerView's ChildViewHolder (com.bignerdranch; the served build is on
// the old support library): the row of a child, which knows its group and its place in it.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    ExpandableRecyclerAdapter<?, ?, ?, ?> adapter;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    /** The index of this child's group in the parent list, or NO_POSITION. */
    public int getParentAdapterPosition() {
        return adapter == null ? RecyclerView.NO_POSITION : adapter.parentIndexAt(getAdapterPosition());
    }

    /** The index of this child in its group's child list, or NO_POSITION. */
    public int getChildAdapterPosition() {
        return adapter == null ? RecyclerView.NO_POSITION : adapter.childIndexAt(getAdapterPosition());
    }
}
