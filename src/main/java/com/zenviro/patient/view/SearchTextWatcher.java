/*
 * Swaps the send and add buttons with the input text: any text shows send and removes add, and an
 * empty or null text does the reverse. Only afterTextChanged acts; the other two callbacks are
 * empty.
 */
package com.zenviro.patient.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final FastInquryActivity activity;

    SearchTextWatcher(final FastInquryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            activity.sendButton.setVisibility(View.VISIBLE);
            // GONE takes the hidden button out of the layout, so the visible one can take its
            // place.
            activity.addButton.setVisibility(View.GONE);
        } else {
            activity.sendButton.setVisibility(View.GONE);
            activity.addButton.setVisibility(View.VISIBLE);
        }
    }

}
