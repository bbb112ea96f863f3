package ru.jalvetix.mobile.presentation.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that keeps its content in the shape of a mask such as "+7 (999) 999-99-99": each '9'
 * is a slot for one digit, every other character is shown as is. Empty slots show the placeholder,
 * so the whole mask is always on screen. Edits are applied to the digits, then the text is
 * rebuilt and the cursor put after the last digit.
 */
public class MaskedEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        /**
         * Gets the digits entered into the slots, for example "9991234567".
         */
        void onTextChange(String text);
    }

    private static final char SLOT = '9';

    public String mask;
    public char placeholder = ' ';
    public OnTextChangeListener onTextChangeListener;
    private boolean formatting;
    private String before;
    private int start, removed, added;

    public MaskedEditText(Context context) {
        super(context);
        addTextChangedListener(new MaskWatcher());
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new MaskWatcher());
    }

    public void setMask(String mask) {
        this.mask = mask;
        setText(getText().toString());
    }

    public void setPlaceholder(char placeholder) {
        this.placeholder = placeholder;
        setText(getText().toString());
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    /**
     * With raw true, only the digits in the slots ("9991234567"); otherwise the text as shown.
     */
    public String getText(boolean raw) {
        String text = getText().toString();
        return raw && mask != null ? slotDigits(text, 0, text.length()) : text;
    }

    private String slotDigits(String text, int from, int to) {
        StringBuilder digits = new StringBuilder();
        for (int i = from; i < to && i < mask.length(); i++) {
            if (mask.charAt(i) == SLOT && Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        return digits.toString();
    }

    private static String digits(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) digits.append(text.charAt(i));
        }
        return digits.toString();
    }

    /**
     * The digits after the edit. A whole new text (setText) gives its own digits, without the
     * mask's leading characters if it starts with them, and keeps the last ones that fit, so
     * "+79991234567" and "89991234567" both give "9991234567". Deleting only mask characters
     * deletes the digit before them.
     */
    private String editedDigits(Editable text) {
        int slots = 0;
        for (int i = 0; i < mask.length(); i++) if (mask.charAt(i) == SLOT) slots++;
        String inserted = text.subSequence(start, start + added).toString();
        if (start == 0 && removed == before.length()) {
            String prefix = mask.substring(0, Math.max(mask.indexOf(SLOT), 0));
            String result = digits(inserted.startsWith(prefix) ? inserted.substring(prefix.length()) : inserted);
            return result.length() > slots ? result.substring(result.length() - slots) : result;
        }
        String left = slotDigits(before, 0, start);
        String right = slotDigits(before, start + removed, before.length());
        if (added == 0 && removed > 0 && slotDigits(before, start, start + removed).isEmpty() && !left.isEmpty()) {
            left = left.substring(0, left.length() - 1);
        }
        String result = left + digits(inserted) + right;
        return result.length() > slots ? result.substring(0, slots) : result;
    }

    private class MaskWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!formatting) before = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (formatting) return;
            MaskedEditText.this.start = start;
            removed = before;
            added = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) return;
            String raw = s.toString();
            if (mask != null) {
                raw = editedDigits(s);
                StringBuilder shown = new StringBuilder(mask.length());
                int used = 0;
                int cursor = mask.indexOf(SLOT) < 0 ? mask.length() : mask.indexOf(SLOT);
                for (int i = 0; i < mask.length(); i++) {
                    if (mask.charAt(i) != SLOT) {
                        shown.append(mask.charAt(i));
                    } else if (used < raw.length()) {
                        shown.append(raw.charAt(used++));
                        cursor = i + 1;
                    } else {
                        shown.append(placeholder);
                    }
                }
                formatting = true;
                // Without the filters: a phone key listener's filter would drop the placeholders.
                InputFilter[] filters = s.getFilters();
                s.setFilters(new InputFilter[0]);
                s.replace(0, s.length(), shown);
                s.setFilters(filters);
                formatting = false;
                setSelection(cursor);
            }
            if (onTextChangeListener != null) onTextChangeListener.onTextChange(raw);
        }
    }
}
