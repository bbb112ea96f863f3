/*
 * Declares a Float setting from a string key and a Float default, both passed to GservicesValue,
 * and overrides its zzd(String) method.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;

public final class FloatFlag extends GservicesValue {
    public FloatFlag(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zzd(String key) {
        Float value = (Float) this.zzbq;
        // Always fails with a NullPointerException.
        throw null;
    }
}
