/*
 * A ManagerTask2 that passes the stored zaj response to zaak.zaa together with the owner, once
 * runIfCurrent finds its callback still current under the zabe lock.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.signin.internal.zaj;

public final class SignInResultTask extends ManagerTask2 {

    public final zaak owner;
    public final zaj response;

    public SignInResultTask(zabd callback, zaak owner, zaj response) {
        super(callback);
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void runLocked() {
        zaak.zaa(owner, response);
    }
}
