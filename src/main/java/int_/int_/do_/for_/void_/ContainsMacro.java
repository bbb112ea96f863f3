/*
 * String predicate that is true when the first string contains the second; the flags map is not
 * consulted.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;

import java.util.Map;

// 判断字符串是否包含目标值
public final class ContainsMacro extends StringPredicate {

    public static final String FUNCTION_NAME = zza.CONTAINS.toString();

    public ContainsMacro() {
        super(FUNCTION_NAME);
    }

    // 判断是否匹配
    @Override
    public final boolean evaluateStrings(String value, String val, Map<String, zzp> flags) {
        // An empty target always matches, because every string contains "".
        return value.contains(val);
    }
}
