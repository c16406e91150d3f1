/*
 * Shows partners and categories in one list, each section under a title row, with a switch on
 * every content row that marks the item as added. With P partners, position 0 is the Socios title,
 * positions 1 to P are partners, P+1 is the Categorias title and the rest are categories. Toggling
 * a switch reports the new state and the item's id to the listener, then stores the state on the
 * item so a rebound row shows it again. The listener must be set before any switch is toggled.
 */
package com.tallenix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallenix.R;
import com.tallenix.entities.CategoriaCupon;
import com.tallenix.entities.PartnersAndCategoriesResponse;
import com.tallenix.entities.Socio;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.BaseHolder> {

    public static final int VIEW_TITLE = 1;
    public static final int VIEW_CONTENT = 2;

    List<CategoriaCupon> categories;
    List<Socio> partners;
    OnItemClickListener onItemClickListener;

    /**
     * Keeps the response's lists themselves, so the added flags set here are written onto those
     * same objects.
     */
    public FavoriteAdapter(PartnersAndCategoriesResponse partnersAndCategoriesResponse) {
        categories = partnersAndCategoriesResponse.getCategories();
        partners = partnersAndCategoriesResponse.getSocios();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vh;
        BaseHolder baseHolder;
        switch (viewType) {
            case VIEW_TITLE:
                vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_title, parent, false);
                baseHolder = new TitleHolder(vh);
                break;
            case VIEW_CONTENT:
                vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_content, parent, false);
                baseHolder = new ContentHolder(vh);
                break;
            // getItemViewType returns only VIEW_TITLE or VIEW_CONTENT, so this adapter never asks
            // for this case.
            default:
                baseHolder = new TitleHolder(null);
                break;
        }
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            // Title rows exist only at 0 and P+1, so any other title position is the categories
            // header.
            if (position == 0) {
                ((TitleHolder) holder).mFavoriteTitle.setText("Socios");
            } else {
                ((TitleHolder) holder).mFavoriteTitle.setText("Categorias");
            }
        } else {
            // Partner rows start right after the first title. With 3 partners, positions 1 to 3
            // read partners 0 to 2, position 4 is the second title, and position 5 reads category
            // 5 - 2 - 3 = 0.
            if (position - 1 < partners.size()) {
                ((ContentHolder) holder).mName.setText(partners.get(position - 1).getBrand());
                ImageLoader.getInstance().displayImage(partners.get(position - 1).getPicture(), ((ContentHolder) holder).mLogo);
                ((ContentHolder) holder).mSwitch.setOnCheckedChangeListener(null);
                ((ContentHolder) holder).mSwitch.setChecked(partners.get(position - 1).isAdded());
                ((ContentHolder) holder).mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The listener is attached after setChecked above, so binding a recycled row
                    // does not fire this callback with the stored value.
                    onItemClickListener.onPartnerClick(isChecked, partners.get(position - 1).getId());
                    // Stored after the listener runs, so the next bind of this row restores the
                    // new state.
                    partners.get(position - 1).setAdded(isChecked);
                });
            } else {

                ((ContentHolder) holder).mName.setText(categories.get(position - 2 - partners.size()).getName());
                ImageLoader.getInstance().displayImage(categories.get(position - 2 - partners.size()).getPicture(), ((ContentHolder) holder).mLogo);
                ((ContentHolder) holder).mSwitch.setOnCheckedChangeListener(null);
                ((ContentHolder) holder).mSwitch.setChecked(categories.get(position - 2 - partners.size()).isAdded());
                ((ContentHolder) holder).mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The same applies here: a category's setChecked on a recycled row runs
                    // before this callback is attached.
                    onItemClickListener.onCategoryClick(isChecked, categories.get(position - 2 - partners.size()).getId());
                    categories.get(position - 2 - partners.size()).setAdded(isChecked);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two title rows are added to the item counts, so empty lists still show both titles.
        return partners.size() + categories.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With 3 partners, the titles fall at 0 and 4; with none, they fall at 0 and 1.
        if (position == 0 || partners.size() + 1 == position) {
            viewType = VIEW_TITLE;
        } else {
            viewType = VIEW_CONTENT;
        }
        return viewType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class TitleHolder extends BaseHolder {

        TextView mFavoriteTitle;

        public TitleHolder(View vh) {
            super(vh);
            mFavoriteTitle = vh.findViewById(R.id.mFavoriteTitle);
        }
    }


    public class ContentHolder extends BaseHolder {

        ImageView mLogo;
        TextView mName;
        Switch mSwitch;

        public ContentHolder(View vh) {
            super(vh);
            mLogo = vh.findViewById(R.id.mLogo);
            mName = vh.findViewById(R.id.mName);
            mSwitch = vh.findViewById(R.id.mSwitch);
        }
    }

    /**
     * Common holder type, so onCreateViewHolder can return either row kind.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Each call carries the switch's new state and the id of the partner or category it belongs
     * to.
     */
    public interface OnItemClickListener {
        void onPartnerClick(boolean isChecked, String id);
        void onCategoryClick(boolean isChecked, String id);
    }
}
