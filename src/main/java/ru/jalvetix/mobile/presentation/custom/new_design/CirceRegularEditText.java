/*
 * An edit text that sets the regular typeface from TypefaceHelper when it is constructed from code
 * or inflated from XML. The step is skipped when isInEditMode() is true, so the design-time
 * preview never calls TypefaceHelper.
 */
package ru.jalvetix.mobile.presentation.custom.new_design;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ru.jalvetix.mobile.helpers.TypefaceHelper;

public class CirceRegularEditText extends AppCompatEditText {

    public CirceRegularEditText(Context context) {
        super(context);
        if (isInEditMode())
            return;
        setTypefaceView();
    }

    public CirceRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;
        setTypefaceView();
    }


    /**
     * This is public and sets the regular face again if it is called after something else has
     * changed the typeface.
     */
    public void setTypefaceView() {
        this.setTypeface(TypefaceHelper.getCirceRegular());
    }
}
