/*
 * Shows favorite categories as expandable groups whose children are partners. Each partner row has
 * a logo, a brand name and a switch for its favorite state. The base expandable adapter takes the
 * Favorite list as parents and creates and binds the two holder types. A parent row handles its
 * own expansion and keeps an arrow turned to match. Switch changes are reported through the
 * listener given to setOnItemClickListener, which must be set before any switch is toggled because
 * the callback uses the field without a null check.
 */
package com.tallenix.adapters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.tallenix.R;
import com.tallenix.entities.Favorite;
import com.tallenix.entities.Socio;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewFavoriteAdapter extends
        ExpandableRecyclerAdapter<Favorite, Socio, NewFavoriteAdapter.CategoryViewHolder, NewFavoriteAdapter.PartnerViewHolder> {

    /**
     * Null until setOnItemClickListener is called; read by PartnerViewHolder on every switch
     * change.
     */
    OnItemClickListener onItemClickListener;

    public NewFavoriteAdapter(@NonNull List<Favorite> favoriteList) {
        super(favoriteList);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View v = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.item_view_title, parentViewGroup, false);
        return new CategoryViewHolder(v);
    }

    @NonNull
    @Override
    public PartnerViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View v = LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.item_view_content, childViewGroup, false);
        return new PartnerViewHolder(v);
    }

    @Override
    public void onBindParentViewHolder(@NonNull CategoryViewHolder categoryViewHolder, int parentPosition, @NonNull Favorite favorite) {
        categoryViewHolder.BindView(favorite);
    }

    @Override
    public void onBindChildViewHolder(@NonNull PartnerViewHolder partnerViewHolder, int parentPosition, int childPosition, @NonNull Socio socio) {
        partnerViewHolder.BindView(socio);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * isFavorite carries the checked value from the switch event, including in the offline
         * case where the switch is set back.
         */
        void onPartnerClick(boolean isFavorite, String idPartner, int groupPosition, int childPosition);
    }

    public class CategoryViewHolder extends ParentViewHolder {

        TextView mFavoriteTitle;
        ImageView mExpand;

        public CategoryViewHolder(View categoryView) {
            super(categoryView);

            mFavoriteTitle = (TextView) categoryView.findViewById(R.id.mFavoriteTitle);
            mExpand = (ImageView) categoryView.findViewById(R.id.mExpand);

            // Expansion is toggled here rather than by the base class, and the arrow is turned 180
            // degrees while the group is open.
            categoryView.setOnClickListener(v -> {
                if (isExpanded()) {
                    collapseView();
                    mExpand.setRotation(0);
                } else {
                    expandView();
                    mExpand.setRotation(180);
                }
            });
        }

        public void BindView(Favorite favorite) {
            mFavoriteTitle.setText(favorite.getName());
            // A recycled holder gets its arrow reset from the current expansion state, so the
            // arrow stays correct after scrolling.
            mExpand.setRotation(isExpanded() ? 180 : 0);
        }

        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            return false;
        }
    }

    public class PartnerViewHolder extends ChildViewHolder {

        ImageView mLogo;
        TextView mName;
        Switch mSwitch;

        public PartnerViewHolder(View partnerView) {
            super(partnerView);

            mLogo = (ImageView) partnerView.findViewById(R.id.mLogo);
            mName = (TextView) partnerView.findViewById(R.id.mName);
            mSwitch = (Switch) partnerView.findViewById(R.id.mSwitch);
        }

        public void BindView(Socio socio) {
            mName.setText(socio.getBrand());
            // The recycled row's previous listener is detached before the stored state is shown.
            mSwitch.setOnCheckedChangeListener(null);
            // The switch is set with no listener attached, so showing the stored state reports no
            // change.
            mSwitch.setChecked(socio.isFavorite());

            // Online, the partner keeps the new state and the toggle is reported with the row's
            // parent and child positions. Offline, the switch goes back to the stored state and
            // 200 is passed for both positions.
            mSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (verifyConnection(mSwitch.getContext())) {
                    socio.setFavorite(isChecked);
                    getOuterAdapter().onItemClickListener.onPartnerClick(isChecked, socio.getId(), getParentAdapterPosition(), getChildAdapterPosition());
                } else {
                    // Setting the switch back fires this listener again from inside this call.
                    // Offline, the listener therefore reports twice: first the stored value from
                    // the nested call, then the value the user chose, both with 200 positions.
                    mSwitch.setChecked(socio.isFavorite());
                    getOuterAdapter().onItemClickListener.onPartnerClick(isChecked, socio.getId(), 200, 200);
                }
            });

            // The logo is loaded from the partner's picture URL through the ImageLoader singleton,
            // which needs its configuration set before first use.
            ImageLoader.getInstance().displayImage(socio.getPicture(), mLogo);
        }

        private boolean verifyConnection(Context context) {

            ConnectivityManager connectivityManager;
            NetworkInfo networkInfo;

            // Returns true only if there is an active network and it is connected or connecting; a
            // null active network gives false.
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }

        /**
         * Lets the switch lambda reach the adapter's listener field.
         */
        private NewFavoriteAdapter getOuterAdapter() {
            return NewFavoriteAdapter.this;
        }
    }
}
