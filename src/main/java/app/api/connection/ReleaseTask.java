/*
 * A zabr whose zas step calls zaaw.zaa on the client. The client is held weakly, so the task
 * doesn't keep it in memory, and zas does nothing once it is collected.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabr;

import java.lang.ref.WeakReference;

public final class ReleaseTask extends zabr {

    public WeakReference<zaaw> clientRef;

    public ReleaseTask(zaaw client) {
        this.clientRef = new WeakReference<>(client);
    }

    @Override
    public final void zas() {
        zaaw client = this.clientRef.get();
        if (client != null) {
            zaaw.zaa(client);
        }
    }
}
