/*
 * Defers a zaj response: when run, it calls the static zace.zaa with the stored owner and
 * response.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zace;
import com.google.android.gms.signin.internal.zaj;

public final class SignInResponseRunnable implements Runnable {

    public final zace owner;
    public final zaj response;

    public SignInResponseRunnable(zace owner, zaj response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        zace.zaa(this.owner, this.response);
    }
}
