/*
 * Builds a claims form and fills in the personal fields from stored preferences when it can. It
 * checks that the required fields are filled and the e-mail is valid, then posts a ClaimRequest
 * through ApiManager while a progress dialog is shown. A success alert closes the page with
 * onBack. A failure alert leaves the form as it was, so it can be sent again. Field values are
 * trimmed both when they are checked and when they are sent.
 */
package com.tallenix.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallenix.R;
import com.tallenix.entities.ClaimRequest;
import com.tallenix.entities.response.ClaimResponse;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.utilities.utils.GenericUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Claims-book page of the contact screen: the person's data, what the claim is about (a product or
 * a service) and its kind (claim or complaint), each with its detail. A logged-in user finds the
 * personal fields already filled.
 */
public class SuggestionsFragment extends BonusBaseFragment {

    private EditText etName, etLastName, etEmail, etDocument, etPhone, etCellPhone, etAddress;
    private EditText etCommentService, etCommentType;
    /**
     * Each spinner is filled from a string array, and its selected text, not its position, is what
     * gets sent.
     */
    private Spinner spService, spType;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_suggestions;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tvBarTittle comes from BonusBaseFragment and is checked for null before use.
        if (tvBarTittle != null) tvBarTittle.setText(R.string.back);
        etName = view.findViewById(R.id.suggestions_et_name);
        etLastName = view.findViewById(R.id.suggestions_et_last_name);
        etEmail = view.findViewById(R.id.suggestions_et_email);
        etDocument = view.findViewById(R.id.suggestions_et_document);
        etPhone = view.findViewById(R.id.suggestions_et_phone);
        etCellPhone = view.findViewById(R.id.suggestions_et_cell_phone);
        etAddress = view.findViewById(R.id.suggestions_et_address);
        etCommentService = view.findViewById(R.id.suggestions_et_comment_service);
        etCommentType = view.findViewById(R.id.suggestions_et_comment_type);
        spService = view.findViewById(R.id.suggestions_sp_service);
        spType = view.findViewById(R.id.suggestions_sp_type);
        spService.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.claim_services)));
        spType.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.claim_types)));
        view.findViewById(R.id.suggestions_btn_send).setOnClickListener(v -> onClickSend());
        fillUser();
    }

    /**
     * Only a logged-in user (user_guest other than 1) with a stored profile gets the fields filled.
     */
    private void fillUser() {
        if (SharedPreferencesManager.getInt(getActivity(), "user_guest") == 1) return;
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(getActivity());
        if (user == null) return;
        etName.setText(user.getPrsPriNom());
        // The last name is taken from getPrsApePat alone.
        etLastName.setText(user.getPrsApePat());
        etEmail.setText(user.getPrsCorEle());
        // The document number comes from its own preference key, not from the stored profile.
        etDocument.setText(SharedPreferencesManager.getString(getActivity(), "pers_nro_doc"));
        etPhone.setText(user.getPrsNroTlf());
        etCellPhone.setText(user.getPrsNroCel());
    }

    private void onClickSend() {
        // Every field but the landline phone is required, and the e-mail must be valid.
        if (isEmpty(etName) || isEmpty(etLastName) || isEmpty(etEmail) || isEmpty(etDocument)
                || isEmpty(etCellPhone) || isEmpty(etAddress) || isEmpty(etCommentService) || isEmpty(etCommentType)) {
            showAlert(getString(R.string.alert_complete_missing_fields), true, null);
            return;
        }
        // The format is checked only after all required fields are present, so an empty e-mail
        // gets the missing-fields alert instead.
        if (!GenericUtilities.isValidEmail(etEmail.getText().toString())) {
            showAlert(getString(R.string.invalid_email_address), true, null);
            return;
        }
        // The landline may be empty and is then sent as an empty string.
        ClaimRequest request = new ClaimRequest(text(etName), text(etLastName), text(etEmail), text(etDocument),
                text(etPhone), text(etCellPhone), spService.getSelectedItem().toString(), text(etCommentService),
                spType.getSelectedItem().toString(), text(etCommentType), text(etAddress));

        showProgressDialog(getString(R.string.sending_comments));
        ApiManager.postClaim(getActivity(), request, new Callback<ClaimResponse>() {
            @Override
            public void success(ClaimResponse claimResponse, Response response) {
                // The dialog is dismissed before the isAlive check, so it is closed even when the
                // alert is skipped.
                dismissProgressDialog();
                if (!isAlive()) return;
                // The alert's button leaves the page through onBack.
                showAlert(getString(R.string.claim_sent), true, v -> onBack());
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                if (!isAlive()) return;
                // Any Retrofit failure, whether an HTTP error or a network error, gets the same
                // connection message, and the form keeps its input.
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        });
    }

    private static boolean isEmpty(EditText editText) {
        // Input made only of whitespace counts as empty because of the trim.
        return editText.getText().toString().trim().isEmpty();
    }

    private static String text(EditText editText) {
        // Trims the same way as isEmpty, so a value that passes the check is sent without its
        // surrounding spaces.
        return editText.getText().toString().trim();
    }
}
