/*
 * NetworkResponseCallback that passes all five response arguments unchanged to service.zzb, adding
 * nothing of its own.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzfk;

import java.util.List;
import java.util.Map;

public final class ServiceResponseCallback implements NetworkResponseCallback {
    public final zzfk service;

    public ServiceResponseCallback(zzfk zzfk) {
        this.service = zzfk;
    }

    @Override
    public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
        this.service.zzb(str, i, th, bArr, map);
    }
}
