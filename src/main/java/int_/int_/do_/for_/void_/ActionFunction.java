/*
 * Base for functions run only for their side effect: zze passes the parameters to the subclass's
 * execute, then returns zzgj.zzqq instead of a computed value.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public abstract class ActionFunction extends BaseFunction {
    @Override
    public boolean zznk() {
        return false;
    }

    @Override
    public zzp zze(Map<String, zzp> parameters) {
        // If execute throws, the exception propagates and nothing is returned.
        execute(parameters);
        return zzgj.zzqq();
    }

    public abstract void execute(Map<String, zzp> parameters);

    public ActionFunction(String functionId, String... keys) {
        super(functionId, keys);
    }
}
