package ru.jalvetix.mobile.presentation.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ru.jalvetix.mobile.helpers.TypefaceHelper;

/**
 * Button drawn in the Neo Sans Pro medium typeface; the layout editor preview keeps the default.
 */
public class NeoSansProMediumButton extends AppCompatButton {

    public NeoSansProMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;
        setTypeface(TypefaceHelper.initTypeface("NeoSansPro-Medium.ttf"));
    }
}
