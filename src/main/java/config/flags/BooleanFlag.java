/*
 * Declares a Boolean setting from a string key and a Boolean default, both passed to
 * GservicesValue, and overrides its zzd(String) method.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;

public final class BooleanFlag extends GservicesValue {
    public BooleanFlag(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zzd(String key) {
        Boolean value = (Boolean) this.zzbq;
        // Always fails with a NullPointerException.
        throw null;
    }
}
