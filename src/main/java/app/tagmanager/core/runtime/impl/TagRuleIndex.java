/*
 * A mutable holder that groups a set of tags with per-tag lists of rules and of path strings, kept
 * in separate positive and negative maps, plus one current rule. Every collection starts empty and
 * is filled by callers.
 */
package app.tagmanager.core.runtime.impl;

import com.google.android.gms.internal.measurement.zzrx;
import com.google.android.gms.internal.measurement.zzsb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TagRuleIndex {
    public final Set<zzsb> tags;
    public final Map<zzsb, List<zzrx>> rulesByTag;
    public final Map<zzsb, List<String>> pathsByTag;
    public final Map<zzsb, List<zzrx>> negativeRulesByTag;
    public final Map<zzsb, List<String>> negativePathsByTag;
    /**
     * This is the only non-final field, and it stays null until something assigns it.
     */
    public zzrx rule;

    public TagRuleIndex() {
        this.tags = new HashSet<>();
        this.rulesByTag = new HashMap<>();
        this.pathsByTag = new HashMap<>();
        this.negativeRulesByTag = new HashMap<>();
        this.negativePathsByTag = new HashMap<>();
    }
}
