package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallenix.R;
import com.tallenix.activities.CreateWebKeyActivity;

/**
 * Tells a newly affiliated person that the affiliation went through. Continue leads to creating
 * the app key, the step an affiliated person without a key takes next (as login does for code 8).
 */
public class SuccessAffiliationFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_success_affiliation;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_success_continue).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), CreateWebKeyActivity.class).putExtra("first_time", true));
            getActivity().finish();
        });
    }
}
