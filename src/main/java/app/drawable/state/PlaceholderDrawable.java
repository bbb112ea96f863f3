/*
 * A drawable that draws nothing, ignores alpha and color filters and reports itself as
 * transparent; getConstantState returns the single static STATE object for every instance.
 */
package app.drawable.state;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Shared drawable that draws nothing; its constant state hands out the same instance.
 */
public final class PlaceholderDrawable extends Drawable {
    public static final PlaceholderDrawable INSTANCE = new PlaceholderDrawable();
    public static final PlaceholderConstantState STATE = new PlaceholderConstantState(null);

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // TRANSPARENT tells callers there are no pixels to composite.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final ConstantState getConstantState() {
        return STATE;
    }
}
