package com.tallenix.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * Keeps an amount field formatted as the user types: the digits typed are read as cents, so typing
 * 1, 2, 5 shows 0.01, 0.12 and then 1.25 with the format "%.2f". A digit that would make the whole
 * part longer than max_length digits is refused.
 */
public class PayTextWatcher implements TextWatcher {

    private final EditText editText;
    private final String format;
    private int max_length = Integer.MAX_VALUE;
    private String current = "";

    public PayTextWatcher(EditText editText, String format) {
        this.editText = editText;
        this.format = format;
    }

    public void setMax_length(int max_length) {
        this.max_length = max_length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals(current)) return;

        String digits = s.toString().replaceAll("[^0-9]", "");
        String formatted = "";
        if (!digits.isEmpty()) {
            // Locale.US keeps the dot as decimal separator, which the server checks expect.
            formatted = String.format(Locale.US, format, Double.parseDouble(digits) / 100);
            if (formatted.split("\\.")[0].length() > max_length) formatted = current;
        }
        current = formatted;

        // The watcher is detached while it writes, so its own change does not call it again.
        editText.removeTextChangedListener(this);
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }
}
