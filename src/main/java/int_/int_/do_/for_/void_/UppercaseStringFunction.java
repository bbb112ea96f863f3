/*
 * Function registered under functionName with argKey as its key; it converts the argKey parameter
 * with zzgj.zzc and returns the upper-cased string wrapped by zzgj.zzj.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * A function that converts a string to uppercase.
 */
public final class UppercaseStringFunction extends BaseFunction {
    public static final String functionName = zza.UPPERCASE_STRING.toString();
    public static final String argKey = zzb.ARG0.toString();

    public UppercaseStringFunction() {
        super(functionName, argKey);
    }

    @Override
    public final boolean zznk() {
        return true;
    }

    @Override
    public final zzp zze(Map<String, zzp> map) {
        // toUpperCase uses the default locale, so results can vary by device locale; for example
        // "abc" gives "ABC".
        return zzgj.zzj(zzgj.zzc(map.get(argKey)).toUpperCase());
    }
}
