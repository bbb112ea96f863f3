/*
 * Declares a Long setting from a string key and a Long default, both passed to GservicesValue, and
 * overrides its zzd(String) method.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;

public final class LongFlag extends GservicesValue {
    public LongFlag(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zzd(String key) {
        Long value = (Long) this.zzbq;
        // Always fails with a NullPointerException.
        throw null;
    }
}
