/*
 * A button that sets the bold typeface from TypefaceHelper in both of its constructors. The step
 * is skipped when isInEditMode() reports a design-time preview, so TypefaceHelper is never called
 * there.
 */
package ru.jalvetix.mobile.presentation.custom.new_design;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ru.jalvetix.mobile.helpers.TypefaceHelper;

public class CirceBoldButton extends AppCompatButton {

    public CirceBoldButton(Context context) {
        super(context);
        if (isInEditMode())
            return;
        setTypefaceView();
    }

    /**
     * XML inflation uses this (Context, AttributeSet) constructor, so buttons declared in layouts
     * get the font here.
     */
    public CirceBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;
        setTypefaceView();
    }


    /**
     * This is public and can be called again to reapply the bold face after something else has
     * changed the typeface.
     */
    public void setTypefaceView() {
        this.setTypeface(TypefaceHelper.getCirceBold());
    }
}
