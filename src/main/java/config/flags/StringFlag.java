/*
 * Declares a String setting from a string key and a String default, both passed to GservicesValue,
 * and overrides its zzd(String) method.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;

public final class StringFlag extends GservicesValue {
    public StringFlag(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zzd(String key) {
        String value = (String) this.zzbq;
        // Always fails with a NullPointerException.
        throw null;
    }
}
