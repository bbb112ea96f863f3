/*
 * A string-match function that reports whether the regular expression in target matches anywhere
 * in source. An optional ignore-case parameter controls case, and the pattern is compiled again on
 * every call.
 */
package app.tagmanager.core.runtime.impl;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

@VisibleForTesting
public final class RegexFunction extends StringMatchFunction {
    public static final String REGEX_KEY = zza.REGEX.toString();
    public static final String IGNORE_CASE_KEY = zzb.IGNORE_CASE.toString();

    public RegexFunction() {
        super(REGEX_KEY);
    }

    @Override
    public final boolean evaluateStrings(String source, String target, Map<String, zzp> params) {
        int flags;
        Pattern pattern;
        // 64 is Pattern.UNICODE_CASE; 66 adds Pattern.CASE_INSENSITIVE
        flags = 64;
        // When the ignore-case parameter converts to true, matching becomes case-insensitive, so
        // pattern ABC finds a match in source abc.
        if (zzgj.zzg(params.get(IGNORE_CASE_KEY)).booleanValue()) {
            flags = 66;
        }
        try {
            pattern = Pattern.compile(target, flags);
            // find looks for the pattern anywhere in the source rather than requiring a full
            // match, so pattern b succeeds against source abc.
            return pattern.matcher(source).find();
        } catch (PatternSyntaxException e) {
            // An invalid pattern such as ( counts as no match instead of throwing.
            return false;
        }
    }
}
