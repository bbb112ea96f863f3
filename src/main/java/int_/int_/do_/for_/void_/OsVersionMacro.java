/*
 * Function macro that returns the OS release string and ignores its parameter map.
 */
package int_.int_.do_.for_.void_;

import android.os.Build;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * @description: 获取系统版本
 */

public final class OsVersionMacro extends BaseFunction {
    public static final String FUNCTION_NAME = zza.OS_VERSION.toString();

    public OsVersionMacro() {
        super(FUNCTION_NAME);
    }

    @Override
    public final zzp evaluate(Map<String, zzp> paramMap) {
        return zzgj.zzj(Build.VERSION.RELEASE);
    }

    @Override
    public final boolean isCacheable() {
        // Cacheable because Build.VERSION.RELEASE is a static field that stays the same for the
        // life of the process.
        return true;
    }
}
