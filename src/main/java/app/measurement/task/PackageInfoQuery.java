package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;

import java.util.concurrent.Callable;

/** Queries the service's store by the package name of the given package info. */
public final class PackageInfoQuery implements Callable {
    public final zzbw appService;
    public final zzi packageInfo;

    public PackageInfoQuery(zzbw appService, zzi packageInfo) {
        this.appService = appService;
        this.packageInfo = packageInfo;
    }

    @Override
    public final Object call() {
        zzbw.zza(appService).zzme();
        // The package name is read from packageInfo when call() runs, and the store's result is
        // returned as a raw, unchecked Object.
        return zzbw.zza(appService).zzjt().do__12(packageInfo.packageName);
    }
}
