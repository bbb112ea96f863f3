/*
 * Component built from a zzfk: passes zzfk.zzmh() to the MeasurementServiceBase constructor and
 * forwards zzjr, zzjs and zzjt to the stored zzfk.
 */
package app.measurement.task;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfk;
import com.google.android.gms.measurement.internal.zzfq;

public class ServiceComponent extends MeasurementServiceBase implements MeasurementComponents {
    public final zzfk zzang;

    public zzfq zzjr() {
        return this.zzang.zzjr();
    }

    public MeasurementHelper zzjs() {
        return this.zzang.zzjs();
    }

    public MeasurementStore zzjt() {
        return this.zzang.zzjt();
    }

    public ServiceComponent(zzfk zzfk) {
        super(zzfk.zzmh());
        Preconditions.checkNotNull(zzfk);
        this.zzang = zzfk;
    }
}
