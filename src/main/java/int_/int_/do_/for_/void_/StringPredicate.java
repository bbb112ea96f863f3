package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzef;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * A public basis for filters that use string comparison methods.
 */
public abstract class StringPredicate extends zzef {
    /**
     * Constructs a filter named functionName.
     *
     * @param functionName     Function name.
     */
    public StringPredicate(String functionName) {
        super(functionName);
    }

    /**
     * @param str1 The compared string
     * @param str2 The string to compare with
     * @return The result of the comparison
     */
    public abstract boolean evaluateStrings(String str1, String str2, Map<String, zzp> additionalParams);

    /**
     * @return false if either argument is not a string, otherwise the result of evaluateStrings
     */
    @Override
    public final boolean zza(zzp arg0, zzp arg1, Map<String, zzp> additionalParams) {
        // Both arguments are converted before either is checked, so both conversions always run.
        final String s0 = zzgj.zzc(arg0);
        final String s1 = zzgj.zzc(arg1);
        // Reference comparison with the value zzgj.zzqp() returns, so only that exact instance
        // counts as a failed conversion.
        if (s0 == zzgj.zzqp() || s1 == zzgj.zzqp()) {
            return false;
        }
        return evaluateStrings(s0, s1, additionalParams);
    }
}
