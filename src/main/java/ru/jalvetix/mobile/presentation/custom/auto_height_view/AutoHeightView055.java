/*
 * A RelativeLayout that measures itself and its children normally and then replaces only its own
 * measured height with 55% of its measured width.
 */
package ru.jalvetix.mobile.presentation.custom.auto_height_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoHeightView055 extends RelativeLayout {

    public AutoHeightView055(Context context) {
        super(context);
    }

    public AutoHeightView055(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Children are measured here under the original height spec and are not measured again, so
        // they keep those sizes after the override below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // The result is truncated: a width of 360 gives 198.
        final int height = (int) (width * 0.55f);
        setMeasuredDimension(width, height);
    }

}
