/*
 * Runs the if__5 lookup like ConditionalQueryTask, taking the package name from the captured zzi
 * object rather than a string, and returns the result as a raw Object.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;

import java.util.concurrent.Callable;

/** Queries the service's store by package name, name and origin. */
public final class UserPropertyQuery implements Callable {
    public final zzbw appService;
    public final zzi packageInfo;
    public final String name;
    public final String origin;

    public UserPropertyQuery(zzbw appService, zzi packageInfo, String name, String origin) {
        this.appService = appService;
        this.packageInfo = packageInfo;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final Object call() {
        zzbw.zza(appService).zzme();
        // A null packageInfo throws NullPointerException here, after zzme has already run.
        return zzbw.zza(appService)
                .zzjt()
                .if__5(packageInfo.packageName, name, origin);
    }
}
