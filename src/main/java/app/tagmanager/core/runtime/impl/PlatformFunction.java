/*
 * A function registered under the platform key. It ignores its parameters and always returns one
 * prebuilt value that wraps the string Android, and it reports itself cacheable.
 */
package app.tagmanager.core.runtime.impl;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public final class PlatformFunction extends BaseFunction {
    public static final String PLATFORM_KEY = zza.PLATFORM.toString();
    /**
     * Built once when the class loads, and the same object is returned by every evaluate call.
     */
    public static final zzp PLATFORM_VALUE = zzgj.zzj("Android");

    public PlatformFunction() {
        super(PLATFORM_KEY);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final zzp evaluate(Map<String, zzp> params) {
        return PLATFORM_VALUE;
    }
}
