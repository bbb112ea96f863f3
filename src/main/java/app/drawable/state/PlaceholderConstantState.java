package app.drawable.state;

import android.graphics.drawable.Drawable;

/**
 * Constant state that always hands out the shared placeholder drawable.
 */
public final class PlaceholderConstantState extends Drawable.ConstantState {
    public PlaceholderConstantState(PlaceholderOwner owner) {
    }

    /**
     * Every call returns the same shared instance, so a change to one result affects all of them.
     */
    @Override
    public final Drawable newDrawable() {
        return PlaceholderDrawable.INSTANCE;
    }

    /**
     * Zero means no configuration change invalidates this state.
     */
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
