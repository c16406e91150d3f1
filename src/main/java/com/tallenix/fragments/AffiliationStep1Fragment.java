/*
 * Collects a phone number and an email typed twice for the first affiliation step, checks them as
 * the user types or moves between fields, and passes them to the hosting flow activity. Every edit
 * in any of the three fields runs verifyFields, which resets colors and the error line before
 * working out the tick, the error text and whether continue is enabled. Focus listeners add phone
 * and email format checks that the per-keystroke check does not do, and the next keystroke clears
 * those errors again. Continue hands the email and phone to whichever of two flow activities hosts
 * the fragment.
 */
package com.tallenix.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.AffiliationFlowActivity;
import com.tallenix.activities.AffiliationPassportFlowActivity;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment step 1 of affiliation
 */
public class AffiliationStep1Fragment extends BaseFragment {

    /**
     * Tag values attached to the three input fields in onViewCreated.
     */
    private static final int PHONE = 0;
    private static final int EMAIL = 1;
    private static final int CONFIRMATION_EMAIL = 2;

    @BindView(R.id.login_tv_sign_in)
    TextView tvContinue;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_email_confirmation)
    EditText etEmailConfirmation;
    @BindView(R.id.iv_tick)
    ImageView ivTick;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.ivMobile)
    ImageView ivMobile;
    @BindView(R.id.ivEmail)
    ImageView ivEmail;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etPhoneNumber.setTag(PHONE);
        etEmail.setTag(EMAIL);
        etEmailConfirmation.setTag(CONFIRMATION_EMAIL);

        setTextWatcher(etPhoneNumber);
        setTextWatcher(etEmail);
        setTextWatcher(etEmailConfirmation);

        // Entering the email field while the phone fails isPhoneNumber turns the phone red and
        // shows the phone error; a valid phone leaves the view unchanged.
        etEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !isPhoneNumber(etPhoneNumber.getText().toString())) {
                etPhoneNumber.setTextColor(getResources().getColor(R.color.red));
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.error_phone));
            }
        });

        // The phone is checked before the email, so at most one error message is set, and the
        // email format is checked only once the phone passes.
        etEmailConfirmation.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!isPhoneNumber(etPhoneNumber.getText().toString())) {
                    etPhoneNumber.setTextColor(getResources().getColor(R.color.red));
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(getString(R.string.error_phone));
                } else if (!isEmailValid(etEmail.getText().toString())) {
                    etEmail.setTextColor(getResources().getColor(R.color.red));
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(getString(R.string.error_email));
                }
            }
        });
    }

    /**
     * Continue affiliation process
     */
    @OnClick(R.id.login_tv_sign_in)
    void onContinue() {

        // Both host types are checked on their own; in a host that is neither, the tap does
        // nothing. The email is passed first, then the phone.
        if (getActivity() instanceof AffiliationFlowActivity) {
            ((AffiliationFlowActivity) getActivity()).updateEmailAndPhone(
                    etEmail.getText().toString(),
                    etPhoneNumber.getText().toString());
            ((AffiliationFlowActivity) getActivity()).onNextStep();
        }
        if (getActivity() instanceof AffiliationPassportFlowActivity) {
            ((AffiliationPassportFlowActivity) getActivity()).updateEmailAndPhone(
                    etEmail.getText().toString(),
                    etPhoneNumber.getText().toString());
            ((AffiliationPassportFlowActivity) getActivity()).onNextStep();
        }
    }

    private void setTextWatcher(EditText text) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every character change in any of the three watched fields, so the whole
                // form state is rebuilt on each edit.
                verifyFields();

                // The icons follow whether the phone and email fields are empty, whichever field
                // triggered the change.
                if (etPhoneNumber.getText().toString().isEmpty()) {
                    ivMobile.setImageResource(R.drawable.ic_tel);
                } else {
                    ivMobile.setImageResource(R.drawable.ic_tel_on);
                }

                if (etEmail.getText().toString().isEmpty()) {
                    ivEmail.setImageResource(R.drawable.ic_email);
                } else {
                    ivEmail.setImageResource(R.drawable.ic_email_on);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });
    }

    /**
     * Checks the phone and email fields, shows the email confirmation error
     * and enables continue only when all fields are filled and the emails match
     */
    private void verifyFields() {
        // Starts from the disabled, error-free, gray-tick state so each call works only from the
        // current text; this also hides any error set by the focus listeners.
        tvContinue.setEnabled(false);
        tvError.setVisibility(View.INVISIBLE);
        ivTick.setColorFilter(ContextCompat.getColor(getContext(),
                R.color.gray_tick_off), PorterDuff.Mode.MULTIPLY);
        etPhoneNumber.setTextColor(getResources().getColor(R.color.black_text));
        etEmail.setTextColor(getResources().getColor(R.color.black_text));
        etEmailConfirmation.setTextColor(getResources().getColor(R.color.black_text));

        String phone = etPhoneNumber.getText().toString();
        String email = etEmail.getText().toString();
        String confirmationEmail = etEmailConfirmation.getText().toString();

        if (!email.isEmpty() && email.equals(confirmationEmail)) {
            ivTick.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.gray_tick_on), PorterDuff.Mode.MULTIPLY);
        } else if (!email.startsWith(confirmationEmail)) {
            etEmailConfirmation.setTextColor(getResources().getColor(R.color.red));
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(R.string.error_email_confirmation));
        }

        // The phone only has to be non-empty here; its format is judged only by the focus
        // listeners.
        if (!phone.isEmpty() && !email.isEmpty()
                && !confirmationEmail.isEmpty()
                && email.equals(confirmationEmail)) {

            tvContinue.setEnabled(true);
        } else {
            tvContinue.setEnabled(false);
        }
    }

    private boolean isEmailValid(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean isPhoneNumber(String phoneNumber) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        PhoneNumber phone;
        try {
            // Prefix the Peruvian country code when it is missing
            String countryCode = phoneNumber.startsWith("+51")
                    ? phoneNumber : "+51" + phoneNumber;
            // Input typed as 987654321 is parsed as +51987654321, while input already starting
            // with +51 is parsed unchanged.
            phone = phoneNumberUtil.parse(countryCode, "PE");
            return phoneNumberUtil.isValidNumber(phone);
        } catch (final NumberParseException e) {
            // Text that cannot be parsed is logged and treated as invalid through the return false
            // below.
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return false;
    }

    /**
     * Supplies the layout that the base fragment uses for this step's view.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_affiliation_step1;
    }
}
