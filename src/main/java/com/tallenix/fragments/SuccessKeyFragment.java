package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallenix.R;
import com.tallenix.activities.NewLoginActivity;

/**
 * Last page of the key flows: the new key is set. Continue opens the PIN pad, where the person logs
 * in with it.
 */
public class SuccessKeyFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_success_key;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnContinue).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
            getActivity().finish();
        });
    }
}
