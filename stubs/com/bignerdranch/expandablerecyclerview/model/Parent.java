// Stand-in for ExpandableRecyclerView's model.Parent (com.bignerdranch; the served build is on the
// old support library and cannot go on an androidx RecyclerView): a group and its children.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {

    List<C> getChildList();

    boolean isInitiallyExpanded();
}
