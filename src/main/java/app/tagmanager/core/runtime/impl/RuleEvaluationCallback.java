/*
 * A callback that receives a tag, two sets of rules and an EvaluationInfo for evaluating them.
 */
package app.tagmanager.core.runtime.impl;

import com.google.android.gms.internal.measurement.zzrx;
import com.google.android.gms.internal.measurement.zzsb;

import java.util.Set;

public interface RuleEvaluationCallback {
    void evaluate(zzsb tag, Set<zzrx> rules, Set<zzrx> otherRules, EvaluationInfo info);
}
