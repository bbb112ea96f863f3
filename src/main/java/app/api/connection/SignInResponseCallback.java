/*
 * Takes a zaj response on a binder thread and wraps it in a SignInResultTask, which it hands to
 * zaa on zaak.zad(manager).
 */
package app.api.connection;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zaj;

import java.lang.ref.WeakReference;

public final class SignInResponseCallback extends zac {

    /**
     * A weak reference, so this callback does not keep the manager in memory; once the manager is
     * collected, zab drops the response.
     */
    public final WeakReference<zaak> managerRef;

    public SignInResponseCallback(zaak manager) {
        this.managerRef = new WeakReference<>(manager);
    }

    @BinderThread
    @Override
    public final void zab(zaj response) {
        zaak manager = this.managerRef.get();
        if (manager == null) {
            return;
        }
        // The manager is passed twice: once as the zabd that runIfCurrent compares with the
        // current state, and once as the owner whose zaa receives the response.
        zaak.zad(manager).zaa(new SignInResultTask(manager, manager, response));
    }
}
