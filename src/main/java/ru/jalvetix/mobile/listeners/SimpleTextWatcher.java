/*
 * Adapter over TextWatcher: subclasses must implement onTextChanged, while the before and after
 * callbacks do nothing unless they are overridden.
 */
package ru.jalvetix.mobile.listeners;

import android.text.Editable;
import android.text.TextWatcher;

abstract public class SimpleTextWatcher implements TextWatcher {

    @Override
    abstract public void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }
}
