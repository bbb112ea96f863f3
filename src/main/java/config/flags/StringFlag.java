package config.flags;

import com.google.android.gms.common.config.GservicesValue;

/**
 * Holds a String default under the given key, both passed to the superclass unchanged.
 */
public final class StringFlag extends GservicesValue {
    public StringFlag(String str, String str2) {
        super(str, str2);
    }

    @Override
    public final Object zzd(String key) {
        String value = (String) this.zzbq;
        // Always fails with a NullPointerException.
        throw null;
    }
}
