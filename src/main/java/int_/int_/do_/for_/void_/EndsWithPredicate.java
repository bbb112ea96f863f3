/*
 * String predicate registered under the ENDS_WITH key. The match is case-sensitive, so "file.TXT"
 * does not end with ".txt", and an empty query always matches.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;

import java.util.Map;

public final class EndsWithPredicate extends StringPredicate {
  public static final String endsWithKey = zza.ENDS_WITH.toString();

  public EndsWithPredicate() {
    super(endsWithKey);
  }

  @Override
  public final boolean evaluateStrings(String str, String query, Map<String, zzp> map) {
    return str.endsWith(query);
  }
}
