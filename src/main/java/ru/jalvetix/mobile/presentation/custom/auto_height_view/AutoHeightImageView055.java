/*
 * Keeps whatever width the normal ImageView measurement produces and replaces the measured height
 * with 55% of it, so the height spec from the parent and the image's own proportions do not decide
 * the final height.
 */
package ru.jalvetix.mobile.presentation.custom.auto_height_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoHeightImageView055 extends ImageView {

    public AutoHeightImageView055(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // The float product is cast to int, which truncates: a width of 400 gives 220, and a width
        // of 333 gives 183 (from 183.15).
        final int height = (int) (width * 0.55f);
        setMeasuredDimension(width, height);
    }

}
