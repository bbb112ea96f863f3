/*
 * Runs the same do__13 lookup as ConditionalPropertiesQuery, but takes the package name from the
 * captured package info when call runs.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;

import java.util.concurrent.Callable;

/** Queries the service's store by package name, name and origin. */
public final class UserPropertiesQuery implements Callable {
    public final zzbw appService;
    public final zzi packageInfo;
    public final String name;
    public final String origin;

    public UserPropertiesQuery(
            zzbw appService, zzi packageInfo, String name, String origin) {
        this.appService = appService;
        this.packageInfo = packageInfo;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final Object call() {
        zzbw.zza(appService).zzme();
        // packageInfo.packageName is read at call time, so a null packageInfo fails here with
        // NullPointerException, after zzme has run.
        return zzbw.zza(appService)
                .zzjt()
                .do__13(packageInfo.packageName, name, origin);
    }
}
