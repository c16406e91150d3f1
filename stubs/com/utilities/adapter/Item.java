// Stand-in for the private utility library's com.utilities.adapter.Item (no registry serves it): one
// row of an AdapterGeneric, holding its data and making its own view.
package com.utilities.adapter;

import android.content.Context;
import android.view.View;

public interface Item {

    Object getData();

    void setData(Object data);

    /** The row's view, reusing convertView when given. */
    View getView(View convertView, Context context);
}
