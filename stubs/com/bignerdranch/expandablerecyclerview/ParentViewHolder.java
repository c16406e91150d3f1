// Stand-in for ExpandableRecyclerView's ParentViewHolder (com.bignerdranch; the served build is on
// the old support library): the row of a group, which expands and collapses its children.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {

    ExpandableRecyclerAdapter<?, ?, ?, ?> adapter;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (shouldItemViewClickToggleExpansion()) {
                if (expanded) {
                    collapseView();
                } else {
                    expandView();
                }
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** True when a click on the row toggles its group; override to handle clicks otherwise. */
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    public int getParentAdapterPosition() {
        return adapter == null ? RecyclerView.NO_POSITION : adapter.parentIndexAt(getAdapterPosition());
    }

    /** Shows the group's children below this row. */
    public void expandView() {
        expanded = true;
        if (adapter != null) {
            adapter.setExpanded(getParentAdapterPosition(), true);
        }
    }

    /** Hides the group's children. */
    public void collapseView() {
        expanded = false;
        if (adapter != null) {
            adapter.setExpanded(getParentAdapterPosition(), false);
        }
    }
}
