// Stand-in for the private utility library's com.utilities.adapter.AdapterGeneric (no registry
// serves it): a BaseAdapter (ListView, GridView, Spinner) over Items, each making its own view;
// getItem gives the item's data.
package com.utilities.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class AdapterGeneric extends BaseAdapter {

    private final Context context;
    private List<? extends Item> items;

    public AdapterGeneric(Context context, List<? extends Item> items) {
        this.context = context;
        this.items = items;
    }

    /** Replaces the items; callers then call notifyDataSetChanged. */
    public void setItemsList(List<? extends Item> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).getData();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(convertView, context);
    }
}
