/*
 * Macro that lowercases its ARG0 argument: evaluate turns it into a string with zzgj.zzc,
 * lowercases that and wraps it with zzgj.zzj; isCacheable returns true.
 */
package app.sdk.tagmanager.internal.impl;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * Lowercase macro.
 */
public final class LowercaseMacro extends MacroFunction {

    public static final String FUNCTION_NAME = zza.LOWERCASE_STRING.toString();
    public static final String ARG_KEY = zzb.ARG0.toString();

    public LowercaseMacro() {
        super(FUNCTION_NAME, ARG_KEY);
    }

    @Override
    public final zzp evaluate(Map<String, zzp> parameters) {
        // toLowerCase() with no argument uses the default locale, so results can differ by locale;
        // a missing ARG0 entry reaches zzgj.zzc as null.
        return zzgj
                .zzj(zzgj.zzc(parameters.get(ARG_KEY)).toLowerCase());
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
