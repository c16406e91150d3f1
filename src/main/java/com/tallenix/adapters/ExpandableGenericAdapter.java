/*
 * Backs a BaseExpandableListAdapter with a list of group Items and a map from each group Item to
 * its children. Every count, lookup and view finds the group by position, then its child list by
 * using that Item as a map key, so the lookup relies on Item's equals and hashCode. Each view
 * comes straight from its Item, with convertView handed on for reuse.
 */
package com.tallenix.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.utilities.adapter.Item;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of Items: each group and each child draws itself through Item.getView. A group
 * that maps to null in the children map has no children.
 */
public class ExpandableGenericAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<Item> groups;
    /**
     * Keyed by the group Item itself, not by its position, so a group absent from the map also
     * counts as childless.
     */
    private final HashMap<Item, List<Item>> children;

    public ExpandableGenericAdapter(Context context, List<Item> groups, HashMap<Item, List<Item>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Item> items = children.get(groups.get(groupPosition));
        return items == null ? 0 : items.size();
    }

    @Override
    public Item getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Item getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, so a child id repeats across groups: the first child of every group
     * is 0. Since hasStableIds returns false, the list does not rely on ids surviving data
     * changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGroup(groupPosition).getView(convertView, context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getChild(groupPosition, childPosition).getView(convertView, context);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
