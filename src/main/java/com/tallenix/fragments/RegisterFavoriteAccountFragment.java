/*
 * Screen for registering a favorite account. It sets the bar title, fills a spinner with one fixed
 * entry, and on Accept shows a password dialog whose listener launches FavoriteAddedActivity. The
 * layout comes from getLayoutResourceId, and the spinner field is bound by the matching binding
 * class.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.FavoriteAddedActivity;
import com.tallenix.dialogs.EnterPasswordDialog;
import com.tallenix.items.SpinnerItem;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

public class RegisterFavoriteAccountFragment extends BonusBaseFragment {

    @BindView(R.id.register_favorite_spinner) Spinner spinner;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        tvBarTittle.setText(R.string.new_favorite);
        loadSpinner();
    }

    private void loadSpinner() {
        List<Item> list = new ArrayList<>();
        Item item;

        item = new SpinnerItem(R.color.transparent, R.color.black_text);
        item.setData("Tarjeta Bonus");
        list.add(item);

        // The adapter holds only the one item, so the spinner offers a single choice.
        spinner.setAdapter(new AdapterGeneric(getActivity(), list));
    }

    @OnClick(R.id.register_card_btn_accept)
    public void onClickAccept(){
        // The listener is only handed to the dialog, and EnterPasswordDialog decides when it
        // fires.
        EnterPasswordDialog dialog = new EnterPasswordDialog(getActivity(), new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startActivities(new Intent(getActivity(), FavoriteAddedActivity.class));
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_register_favorite_step_1;
    }

}
