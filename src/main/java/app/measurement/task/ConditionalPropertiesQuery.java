/*
 * Runs a three-key store lookup when called and returns its result as a raw Object; it differs
 * from ConditionalQueryTask only in calling do__13 instead of if__5.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;

import java.util.concurrent.Callable;

/** Queries the service's store by package name, name and origin. */
public final class ConditionalPropertiesQuery implements Callable {
    public final zzbw appService;
    public final String packageName;
    public final String name;
    public final String origin;

    public ConditionalPropertiesQuery(
            zzbw appService, String packageName, String name, String origin) {
        this.appService = appService;
        this.packageName = packageName;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final Object call() {
        // zzme precedes the lookup; any exception from either call propagates out of call.
        zzbw.zza(appService).zzme();
        return zzbw.zza(appService)
                .zzjt()
                .do__13(packageName, name, origin);
    }
}
