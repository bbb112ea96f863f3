/*
 * Function that ignores its parameters and wraps the context's package name with zzgj.zzj; it
 * passes functionName to the base constructor with no keys.
 */
package int_.int_.do_.for_.void_;

import android.content.Context;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * A function that returns the application ID.
 */
public final class AppIdFunction extends BaseFunction {
    public static final String functionName = zza.APP_ID.toString();
    public final Context context;

    public AppIdFunction(Context context) {
        super(functionName);
        this.context = context;
    }

    @Override
    public final boolean zznk() {
        // Returns true, unlike RandomFunction and ActionFunction, which return false.
        return true;
    }

    @Override
    public final zzp zze(Map<String, zzp> map) {
        return zzgj.zzj(context.getPackageName());
    }
}
