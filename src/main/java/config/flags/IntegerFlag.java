/*
 * Declares an Integer setting from a string key and an Integer default, both passed to
 * GservicesValue, and overrides its zzd(String) method.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;

public final class IntegerFlag extends GservicesValue {
    public IntegerFlag(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zzd(String key) {
        Integer value = (Integer) this.zzbq;
        // Always fails with a NullPointerException.
        throw null;
    }
}
