/*
 * Runs the if__5 store lookup with the three strings captured at construction and returns whatever
 * it yields, unchanged, as an Object.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;

import java.util.concurrent.Callable;

/** Queries the service's store by package name, name and origin. */
public final class ConditionalQueryTask implements Callable {
    public final zzbw appService;
    public final String packageName;
    public final String name;
    public final String origin;

    public ConditionalQueryTask(zzbw appService, String packageName, String name, String origin) {
        this.appService = appService;
        this.packageName = packageName;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final Object call() {
        // zzme runs before the lookup, and the accessor is fetched again for the second call
        // rather than reused.
        zzbw.zza(appService).zzme();
        return zzbw.zza(appService)
                .zzjt()
                .if__5(packageName, name, origin);
    }
}
