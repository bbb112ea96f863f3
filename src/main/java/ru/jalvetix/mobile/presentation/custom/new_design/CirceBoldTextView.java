/*
 * A text view that sets the bold typeface from TypefaceHelper in both of its constructors. The
 * step is skipped in the design-time preview, which isInEditMode() detects, so TypefaceHelper is
 * not called while a layout is being previewed.
 */
package ru.jalvetix.mobile.presentation.custom.new_design;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.jalvetix.mobile.helpers.TypefaceHelper;

public class CirceBoldTextView extends AppCompatTextView {

    public CirceBoldTextView(Context context) {
        super(context);
        if (isInEditMode())
            return;
        setTypefaceView();
    }

    public CirceBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;
        setTypefaceView();
    }


    /**
     * This is public, so the bold face can be set again after a style or code has changed the
     * typeface.
     */
    public void setTypefaceView() {
        this.setTypeface(TypefaceHelper.getCirceBold());
    }
}
