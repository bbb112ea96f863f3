/*
 * When it runs, passes a new ConnectionResult(4) to zag on the object that zace.zaa returns for
 * the owner.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zace;

public final class SignInRequiredRunnable implements Runnable {

    public final zace owner;

    public SignInRequiredRunnable(zace owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zace.zaa(this.owner).zag(new ConnectionResult(4));
    }
}
