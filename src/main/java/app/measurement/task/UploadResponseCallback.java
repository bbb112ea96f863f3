/*
 * NetworkResponseCallback that forwards the int, throwable and byte array to service.zza together
 * with the appId captured at construction; the first string and the header map are dropped.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzfk;

import java.util.List;
import java.util.Map;

public final class UploadResponseCallback implements NetworkResponseCallback {
    public final zzfk service;
    public final String appId;

    public UploadResponseCallback(zzfk zzfk, String str) {
        this.service = zzfk;
        this.appId = str;
    }

    @Override
    public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
        this.service.zza(i, th, bArr, this.appId);
    }
}
