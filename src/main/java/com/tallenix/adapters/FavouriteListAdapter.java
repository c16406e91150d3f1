/*
 * Shows a list of UserFavourite entries in a RecyclerView as rows that display only the user's
 * name. onCreateViewHolder inflates an item_user row. onBindViewHolder takes the entry at the row
 * position and passes it to the holder, and getItemCount reads the same list. The list given to
 * the constructor is therefore read on every bind.
 */
package com.tallenix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallenix.R;
import com.tallenix.entities.UserFavourite;

import java.util.List;

public class FavouriteListAdapter
        extends RecyclerView.Adapter<FavouriteListAdapter.ViewHolder> {

    List<UserFavourite> mUserFavourites;

    /**
     * Only the list reference is kept and the Context is ignored, so changes made later to that
     * list show once the adapter is notified.
     */
    public FavouriteListAdapter(Context context, List<UserFavourite> userFavourites) {
        mUserFavourites = userFavourites;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserFavourite favourite = mUserFavourites.get(position);
        holder.BindViewUserItem(favourite);
    }

    @Override
    public int getItemCount() {
        return mUserFavourites.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNameUser;

        public ViewHolder(View itemView) {
            super(itemView);

            tvNameUser = (TextView) itemView.findViewById(R.id.item_user_tv_name);
        }

        public void BindViewUserItem(UserFavourite favourite) {
            // The text comes from getNameUser; nothing else in the row is set.
            tvNameUser.setText(favourite.getNameUser());
        }
    }
}
