/*
 * Comparison predicate registered under GREATER_EQUALS that holds when the left value compares at
 * or above the right one, so equal values such as 3 and 3 pass.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;

import java.util.Map;

public final class GreaterOrEqualsPredicate extends ComparisonPredicate {
  public static final String greaterEqualsKey = zza.GREATER_EQUALS.toString();

  @Override
  public final boolean evaluate(ComparableValue lhs, ComparableValue rhs, Map<String, zzp> map) {
    return lhs.compareTo(rhs) >= 0;
  }

  public GreaterOrEqualsPredicate() {
    super(greaterEqualsKey);
  }
}
