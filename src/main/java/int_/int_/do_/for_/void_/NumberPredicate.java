/*
 * Base for two-argument numeric predicates: zza converts both zzp arguments with zzgj.zzd and
 * hands them to the subclass's evaluate unless either conversion yields zzgj.zzqo.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzef;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public abstract class NumberPredicate extends zzef {
    /**
     * Constructs a filter named functionName.
     *
     * @param functionName Function name.
     */
    public NumberPredicate(String functionName) {
        super(functionName);
    }

    public abstract boolean evaluate(TypedNumber value0, TypedNumber value1, Map<String, zzp> additionalParams);

    @Override
    public final boolean zza(zzp arg0, zzp arg1, Map<String, zzp> additionalParams) {
        final TypedNumber number0 = zzgj.zzd(arg0);
        final TypedNumber number1 = zzgj.zzd(arg1);
        // Compared by identity, so either failed conversion makes the predicate false without
        // calling evaluate.
        if (number0 == zzgj.zzqo() || number1 == zzgj.zzqo()) {
            return false;
        }
        return evaluate(number0, number1, additionalParams);
    }
}
