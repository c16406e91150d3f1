// Stand-in for ExpandableRecyclerView's ExpandableRecyclerAdapter (com.bignerdranch; the served build
// is on the old support library and cannot be set on an androidx RecyclerView): a RecyclerView
// adapter over groups (Parent) whose rows are each group followed, when expanded, by its children.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows each group as one row followed, while its expanded flag is set, by its children. locate
 * walks the groups to turn an adapter position into a group and child index, and
 * onCreateViewHolder hands each holder this adapter so its clicks reach setExpanded.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    private final List<P> parentList;
    private final List<Boolean> expanded = new ArrayList<>();

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        this.parentList = parentList;
        for (P parent : parentList) {
            expanded.add(parent.isInitiallyExpanded());
        }
    }

    @NonNull
    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    public List<P> getParentList() {
        return parentList;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < parentList.size(); i++) {
            count += 1 + (expanded.get(i) ? children(i).size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only TYPE_PARENT and TYPE_CHILD come out here; the library also lets a subclass pick its
        // own parent and child view types.
        return childIndexAt(position) == RecyclerView.NO_POSITION ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.adapter = this;
            return holder;
        }
        CVH holder = onCreateChildViewHolder(viewGroup, viewType);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int parentIndex = parentIndexAt(position);
        int childIndex = childIndexAt(position);
        if (childIndex == RecyclerView.NO_POSITION) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(expanded.get(parentIndex));
            onBindParentViewHolder(parentHolder, parentIndex, parentList.get(parentIndex));
        } else {
            onBindChildViewHolder((CVH) holder, parentIndex, childIndex, children(parentIndex).get(childIndex));
        }
    }

    /** The group of the row at this adapter position, or NO_POSITION. */
    int parentIndexAt(int position) {
        return locate(position)[0];
    }

    /** The child index of the row at this adapter position; NO_POSITION for a group row. */
    int childIndexAt(int position) {
        return locate(position)[1];
    }

    private int[] locate(int position) {
        int row = 0;
        for (int i = 0; position >= 0 && i < parentList.size(); i++) {
            if (row == position) {
                return new int[]{i, RecyclerView.NO_POSITION};
            }
            int shown = expanded.get(i) ? children(i).size() : 0;
            if (position <= row + shown) {
                return new int[]{i, position - row - 1};
            }
            row += 1 + shown;
        }
        return new int[]{RecyclerView.NO_POSITION, RecyclerView.NO_POSITION};
    }

    /** Shows or hides a group's children. */
    void setExpanded(int parentIndex, boolean expand) {
        // Reached here only through ParentViewHolder; the library's adapter also offers
        // expandParent and collapseParent.
        if (parentIndex < 0 || parentIndex >= parentList.size() || expanded.get(parentIndex) == expand) {
            return;
        }
        int row = 0;
        for (int i = 0; i < parentIndex; i++) {
            row += 1 + (expanded.get(i) ? children(i).size() : 0);
        }
        expanded.set(parentIndex, expand);
        int count = children(parentIndex).size();
        if (expand) {
            notifyItemRangeInserted(row + 1, count);
        } else {
            notifyItemRangeRemoved(row + 1, count);
        }
    }

    private List<C> children(int parentIndex) {
        List<C> children = parentList.get(parentIndex).getChildList();
        return children == null ? Collections.<C>emptyList() : children;
    }
}
