/*
 * A function that ignores its parameters and returns a fixed numeric constant wrapped by zzgj.zzj.
 * It reports itself cacheable because the value never changes between calls.
 */
package app.tagmanager.core.runtime.impl;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public final class RuntimeVersionFunction extends BaseFunction {
    public static final String RUNTIME_VERSION_KEY = zza.RUNTIME_VERSION.toString();

    public RuntimeVersionFunction() {
        super(RUNTIME_VERSION_KEY);
    }

    @Override
    public final zzp evaluate(Map<String, zzp> params) {
        return zzgj.zzj(65833898L);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
