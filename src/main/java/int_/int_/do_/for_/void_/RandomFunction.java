package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * Generates a random number between the passed in min and max values. If the min and max values
 * are missing, invalid or out of order, it generates a number between 0 and Integer.MAX_VALUE.
 */
public final class RandomFunction extends BaseFunction {
    public static final String functionName = zza.RANDOM.toString();
    public static final String minKey = zzb.MIN.toString();
    public static final String maxKey = zzb.MAX.toString();

    public RandomFunction() {
        super(functionName);
    }

    @Override
    public final boolean zznk() {
        return false;
    }

    /**
     * Bounds apply only when both are present, convertible and ordered; otherwise the range falls
     * back to 0 to Integer.MAX_VALUE.
     */
    @Override
    public final zzp zze(Map<String, zzp> map) {
        double min = 0;
        double max = Integer.MAX_VALUE;
        zzp zzpMin = map.get(minKey);
        zzp zzpMax = map.get(maxKey);
        if (zzpMin != null && zzpMin != zzgj.zzqq()
                && zzpMax != null && zzpMax != zzgj.zzqq()) {
            TypedNumber nmin = zzgj.zzd(zzpMin);
            TypedNumber nmax = zzgj.zzd(zzpMax);
            // Equal bounds are accepted, so min 5 and max 5 always yields 5.
            if (nmin != zzgj.zzqo() && nmax != zzgj.zzqo() && nmin.doubleValue() <= nmax.doubleValue()) {
                min = nmin.doubleValue();
                max = nmax.doubleValue();
            }
        }

        // Rounding makes both ends reachable: with min 1 and max 6 the results run from 1 to 6,
        // and the two ends are half as likely.
        return zzgj.zzj(Math.round(min + (Math.random() * (max - min))));
    }
}
