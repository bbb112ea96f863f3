/*
 * Comparison predicate registered under GREATER_THAN that holds only for a positive compareTo
 * result, so 3 against 3 fails where GreaterOrEqualsPredicate would pass.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;

import java.util.Map;

public final class GreaterThanPredicate extends ComparisonPredicate {
  public static final String greaterThanKey = zza.GREATER_THAN.toString();

  @Override
  public final boolean evaluate(ComparableValue lhs, ComparableValue rhs, Map<String, zzp> optionalFirings) {
    return lhs.compareTo(rhs) > 0;
  }

  public GreaterThanPredicate() {
    super(greaterThanKey);
  }
}
