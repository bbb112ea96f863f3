/*
 * Keeps the width from the normal ImageView measurement and sets the measured height to two thirds
 * of it, whatever height the parent's spec or the image would have given.
 */
package ru.jalvetix.mobile.presentation.custom.auto_height_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoHeightImageView067 extends ImageView {

    public AutoHeightImageView067(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // The ratio is an exact two thirds, not 0.67, and the result is truncated: a width of 300
        // gives 200, and a width of 100 gives 66 (from 66.67).
        final int height = (int) (2f * width / 3f);
        setMeasuredDimension(width, height);
    }

}
