/*
 * For one key, adds the lists stored in the add-rules and add-macros maps into the caller's rule
 * and macro sets, and tells the observer after each addition. The sets are filled in place, so the
 * caller owns them and sees the result. Items already present are absorbed by the set's own rules.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zzrx;
import com.google.android.gms.internal.measurement.zzsb;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description: RuleEvaluator 接口的实现，按规则从映射表取出列表加入结果集合
 */

public final class MapRuleEvaluator implements RuleEvaluator {

    // 新增和移除的规则
    public final Map<zzsb, List<zzrx>> addRules;
    public final Map<zzsb, List<zzrx>> removeRules;
    // 新增和移除的宏
    public final Map<zzsb, List<zzrx>> addMacros;
    public final Map<zzsb, List<zzrx>> removeMacros;


    public MapRuleEvaluator(Map<zzsb, List<zzrx>> addRules, Map<zzsb, List<zzrx>> removeRules, Map<zzsb, List<zzrx>> addMacros, Map<zzsb, List<zzrx>> removeMacros) {
        this.addRules = addRules;
        this.removeRules = removeRules;
        this.addMacros = addMacros;
        this.removeMacros = removeMacros;
    }

    @Override
    public final void evaluate(zzsb rule, Set<zzrx> rules, Set<zzrx> macros, EvaluationObserver observer) {
        List<zzrx> addRulelist = addRules.get(rule);
        List<zzrx> removeRulelist = removeRules.get(rule);
        // A key with no list adds nothing and makes no observer call, so newHandle fires only when
        // rules were actually added.
        if(addRulelist != null) {
            rules.addAll(addRulelist);
            observer.newHandle();
        }

        List<zzrx> addMacrolist = addMacros.get(rule);
        List<zzrx> removeMacrolist = removeMacros.get(rule);
        if(addMacrolist != null) {
            macros.addAll(addMacrolist);
            // Fires at most once per call and does not depend on whether rules were found for the
            // same key.
            observer.newSupplierHandle();
        }
    }

}
