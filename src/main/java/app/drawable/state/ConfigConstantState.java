package app.drawable.state;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zae;

/**
 * Constant state for {@link zae}; copies the changing configurations and flags of an existing
 * state.
 */
public final class ConfigConstantState extends Drawable.ConstantState {
    /**
     * With a null state both fields keep their default of zero.
     */
    public ConfigConstantState(ConfigConstantState state) {
        if (state != null) {
            changingConfigs = state.changingConfigs;
            flags = state.flags;
        }
    }

    public int changingConfigs;
    public int flags;

    @Override
    public final int getChangingConfigurations() {
        return changingConfigs;
    }

    /**
     * Each call creates a new zae, passing this state, so it reports these changingConfigs.
     */
    @Override
    public final Drawable newDrawable() {
        return new zae(this);
    }
}
