/*
 * Single shared checker that accepts an int only when zzc.zza.zzb.zza maps it to a non-null value.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzwc;

public final class SupportedValueCheck implements zzwc {
    public static final zzwc INSTANCE = new SupportedValueCheck();

    @Override
    public final boolean zzb(int i) {
        return zzc.zza.zzb.zza(i) != null;
    }
}
