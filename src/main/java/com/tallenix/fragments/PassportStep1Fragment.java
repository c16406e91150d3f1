/*
 * Gathers a first name, two last names and a gender for one step of the passport affiliation flow.
 * A text watcher on each name field and the spinner's selection listener both call verifyFields.
 * That method enables and colors the continue button only when all three names are non-empty and a
 * real gender is chosen. Continuing hands the values to AffiliationPassportFlowActivity through
 * updateNames and then moves that activity to its next step.
 */
package com.tallenix.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.AffiliationPassportFlowActivity;
import com.tallenix.adapters.SpinAdapter;
import com.tallenix.items.SpinnerItem;
import com.utilities.adapter.Item;

public class PassportStep1Fragment extends BaseFragment {

    @BindView(R.id.login_tv_sign_in)
    TextView tvContinue;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_last_name_patern)
    EditText etLastNamePatern;
    @BindView(R.id.et_last_name_matern)
    EditText etLastNameMatern;
    @BindView(R.id.login_spinner)
    Spinner spinner;
    @BindView(R.id.icPersonIcon)
    ImageView icPersonIcon;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_passport_step1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadSpinner();
        completeData();
    }

    private void completeData() {
        setWatcher(etName);
        setWatcher(etLastNamePatern);
        setWatcher(etLastNameMatern);
    }

    @OnClick(R.id.login_tv_sign_in)
    void onContinue() {
        // Spinner position 2 is "Femenino" and maps to "F". Any other position, including 1
        // ("Masculino"), maps to "M".
        String gender = (spinner.getSelectedItemPosition() == 2) ? "F" : "M";
        ((AffiliationPassportFlowActivity) getActivity()).updateNames(etName.getText().toString(), etLastNamePatern.getText().toString(), etLastNameMatern.getText().toString(), gender);
        ((AffiliationPassportFlowActivity) getActivity()).onNextStep();
    }

    private void setWatcher(EditText editText) {
        // Each of the three fields gets the same watcher, and it checks all three fields, not only
        // the one that changed. The person icon switches on as soon as every name is non-empty.
        // The button state is rechecked after each change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etName.getText().toString().isEmpty() && !etLastNamePatern.getText().toString().isEmpty() && !etLastNameMatern.getText().toString().isEmpty()) {
                    icPersonIcon.setImageResource(R.drawable.ic_person_on);
                } else {
                    icPersonIcon.setImageResource(R.drawable.ic_person);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyFields();
            }
        });
    }

    private void loadSpinner() {
        Item[] items = new Item[3];
        // Position 0 is the hint entry with its own layout. verifyFields and onContinue rely on
        // this order: 0 counts as no gender, and 2 counts as female.
        items[0] = getItemSpinner("Género", true);
        items[1] = getItemSpinner("Masculino", false);
        items[2] = getItemSpinner("Femenino", false);

        SpinAdapter adapter = new SpinAdapter(getContext(), android.R.layout.simple_spinner_item, items, "Género", R.layout.item_spinner_login_hint, R.layout.item_spinner_login);

        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A new selection can change whether the button is enabled. The background shows
                // the "on" style for any real gender, that is, any position other than 0.
                verifyFields();
                if (position == 0) {
                    spinner.setBackgroundResource(R.drawable.bg_spinner_affiliation_gender);
                } else {
                    spinner.setBackgroundResource(R.drawable.bg_spinner_affiliation_gender_on);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private Item getItemSpinner(String title, boolean isHint) {
        Item item;
        if (isHint)
            item = new SpinnerItem(R.layout.item_spinner_login_hint);
        else
            item = new SpinnerItem(R.layout.item_spinner_login);

        item.setData(title);

        return item;
    }

    private void verifyFields() {
        String name = etName.getText().toString();
        String patern = etLastNamePatern.getText().toString();
        String matern = etLastNameMatern.getText().toString();

        // All four conditions are needed. For example, three filled names with the spinner still
        // on "Género" leave the button disabled, white and gray.
        if (!name.isEmpty() && !patern.isEmpty() && !matern.isEmpty() && spinner.getSelectedItemPosition() != 0) {
            tvContinue.setEnabled(true);
            tvContinue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow_app)));
            tvContinue.setTextColor(getResources().getColor(R.color.blue_app));
        } else {
            tvContinue.setEnabled(false);
            tvContinue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvContinue.setTextColor(getResources().getColor(R.color.gray));
        }
    }
}
