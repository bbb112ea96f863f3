/*
 * A text view that sets the regular typeface from TypefaceHelper in both of its constructors. The
 * step is skipped when isInEditMode() reports a design-time preview, so TypefaceHelper is not
 * touched while a layout editor renders the view.
 */
package ru.jalvetix.mobile.presentation.custom.new_design;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.jalvetix.mobile.helpers.TypefaceHelper;

public class CirceRegularTextView extends AppCompatTextView {

    public CirceRegularTextView(Context context) {
        super(context);
        if (isInEditMode())
            return;
        setTypefaceView();
    }

    /**
     * The attributes may be null, as the annotation allows. The font is still set after super has
     * applied them.
     */
    public CirceRegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;
        setTypefaceView();
    }


    /**
     * This is public, so callers can reapply the regular face after a style or code has replaced
     * it.
     */
    public void setTypefaceView() {
        this.setTypeface(TypefaceHelper.getCirceRegular());
    }
}
