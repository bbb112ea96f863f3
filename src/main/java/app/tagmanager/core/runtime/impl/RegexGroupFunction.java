/*
 * Applies the regular expression in arg1 to the string in arg0 and returns one capture group of
 * the first match, with group 1 as the default. Missing arguments, a bad group parameter, an
 * invalid pattern, no match and a group that did not take part in the match all return the
 * zzgj.zzqq() value. Ignore-case is optional and works as in plain regex matching.
 */
package app.tagmanager.core.runtime.impl;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexGroupFunction extends BaseFunction {

    public static final String REGEX_GROUP_KEY = zza.REGEX_GROUP.toString();
    public static final String ARG0_KEY = zzb.ARG0.toString();
    public static final String ARG1_KEY = zzb.ARG1.toString();
    public static final String IGNORE_CASE_KEY = zzb.IGNORE_CASE.toString();
    public static final String GROUP_KEY = zzb.GROUP.toString();

    public RegexGroupFunction() {
        super(REGEX_GROUP_KEY, ARG0_KEY, ARG1_KEY);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final zzp evaluate(Map<String, zzp> parameters) {
        int flags;
        int group;
        zzp arg0;
        zzp arg1;
        zzp groupParam;
        Long l;
        Pattern p;
        String targetString;
        String patternString;
        Matcher matcher;
        String result;

        arg0 = parameters.get(ARG0_KEY);
        arg1 = parameters.get(ARG1_KEY);
        // An argument counts as absent when it is null or is the very zzgj.zzqq() object; the
        // check compares by reference.
        if (arg0 == null || arg0 == zzgj.zzqq() || arg1 == null || arg1 == zzgj.zzqq()) {
            return zzgj.zzqq();
        }
        // 64 is Pattern.UNICODE_CASE; 66 adds Pattern.CASE_INSENSITIVE
        flags = 64;
        if (zzgj.zzg(parameters.get(IGNORE_CASE_KEY)).booleanValue()) {
            flags = 66;
        }
        // With no group parameter, pattern a(b)c applied to abc returns b.
        group = 1;
        groupParam = parameters.get(GROUP_KEY);
        if (groupParam != null) {
            l = zzgj.zze(groupParam);
            // A converted group equal by reference to zzgj.zzql() is rejected.
            if (l == zzgj.zzql()) {
                return zzgj.zzqq();
            }
            group = l.intValue();
            // Only negative groups are rejected. Group 0 passes and returns the whole match.
            if (group < 0) {
                return zzgj.zzqq();
            }
        }
        try {
            targetString = zzgj.zzc(arg0);
            patternString = zzgj.zzc(arg1);
            p = Pattern.compile(patternString, flags);
            matcher = p.matcher(targetString);
            // Only the first match is used. For pattern (x)(y) with group 3, groupCount is 2, so
            // the result is null. A group that exists but did not take part in the match also
            // gives null from group().
            result = (matcher.find() && matcher.groupCount() >= group) ? matcher.group(group) : null;
            return result == null ? zzgj.zzqq() : zzgj.zzj(result);
        } catch (PatternSyntaxException e) {
            // An invalid pattern returns the absent value instead of propagating the exception.
            return zzgj.zzqq();
        }
    }
}
