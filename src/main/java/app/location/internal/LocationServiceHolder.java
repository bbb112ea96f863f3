package app.location.internal;

import android.os.IInterface;

import com.google.android.gms.internal.location.zzao;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.internal.location.zzk;

/**
 * Adapts a zzk client to zzbj. The cast on getService throws ClassCastException for any other
 * service type.
 */
public final class LocationServiceHolder implements zzbj {
    public final zzk client;

    public LocationServiceHolder(zzk client) {
        this.client = client;
    }

    @Override
    public final void checkConnected() {
        zzk.zza(this.client);
    }

    @Override
    public final IInterface getService() {
        return (zzao) client.getService();
    }
}
