package app.measurement.task;

import com.google.android.gms.measurement.internal.zzfk;
import com.google.android.gms.measurement.internal.zzi;

import java.util.concurrent.Callable;

/**
 * Looks up the package's app info and returns its app instance id. If no info is found, it logs a warning
 * and returns null.
 */
public final class AppInstanceIdCallable implements Callable {
    public final zzfk service;
    public final zzi appMetadata;

    public AppInstanceIdCallable(zzfk zzfk, zzi zzi) {
        this.service = zzfk;
        this.appMetadata = zzi;
    }

    @Override
    public final Object call() {
        AppInfo appInfo;
        // When this check passes, the info comes from the service, otherwise from the store.
        if (this.service.zzgv().zzbc(this.appMetadata.packageName)) {
            appInfo = zzfk.zza(this.service, this.appMetadata);
        } else {
            appInfo = this.service.zzjt().getAppInfo(this.appMetadata.packageName);
        }
        if (appInfo != null) {
            return appInfo.getInstanceId();
        }
        this.service.zzgt().zzjj().zzca("App info was null when attempting to get app instance id");
        return null;
    }
}
