/*
 * Function that ignores its parameters and wraps Build.VERSION.SDK_INT, the device's API level as
 * an int, with zzgj.zzj.
 */
package int_.int_.do_.for_.void_;

import android.os.Build;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * A function that evaluates to the current Android SDK version number.
 */
public final class SdkVersionFunction extends BaseFunction {
    public static final String functionName = zza.SDK_VERSION.toString();

    public SdkVersionFunction() {
        super(functionName);
    }

    @Override
    public final boolean zznk() {
        // Returns true; the result depends only on the device, never on the parameters.
        return true;
    }

    @Override
    public final zzp zze(Map<String, zzp> map) {
        return zzgj.zzj(Build.VERSION.SDK_INT);
    }
}
