/*
 * Mutable pair of a ResultHolder of zzp and a separate zzp value, both set by the constructor.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zzp;

public final class ResultPair {
    public ResultHolder<zzp> source;
    public zzp fallback;
    public ResultPair(ResultHolder<zzp> source, zzp fallback) {
        this.source = source;
        this.fallback = fallback;
    }
}
