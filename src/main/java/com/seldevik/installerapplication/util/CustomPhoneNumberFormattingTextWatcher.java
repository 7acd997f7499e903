package com.seldevik.installerapplication.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Formats a number typed with its "+" and country code as the user types, and reports the text to
 * the listener after each change.
 */
public class CustomPhoneNumberFormattingTextWatcher implements TextWatcher {
    private final OnPhoneChangedListener listener;
    private boolean selfChange;

    public CustomPhoneNumberFormattingTextWatcher(OnPhoneChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Replacing the text below calls this method again; the flag stops that nested call from
        // formatting and reporting a second time.
        if (selfChange) return;
        String formatted = format(s);
        // Text without a leading "+" (null) or text already in format is left as is, but the
        // listener still gets it.
        if (formatted != null && !formatted.equals(s.toString())) {
            selfChange = true;
            s.replace(0, s.length(), formatted);
            selfChange = false;
        }
        if (listener != null) listener.onPhoneChanged(s.toString());
    }

    /** Null when the text starts without "+": without a country code the text is left as typed. */
    private String format(CharSequence s) {
        if (s.length() == 0 || s.charAt(0) != '+') return null;
        // A fresh formatter each time, fed the whole text from its first character, so edits in
        // the middle are formatted too. "ZZ" is the unknown region, so the number's own country
        // code picks the layout.
        AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter("ZZ");
        String result = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Spaces, dashes and other characters are skipped; only the formatter's output after
            // the last digit is kept.
            if (Character.isDigit(c) || c == '+') result = formatter.inputDigit(c);
        }
        return result;
    }
}
