/*
 * When sign-out completes, posts a DisconnectRunnable to the object that GoogleApiManager.zaa
 * returns for the outer manager. The disconnect then runs when that queue reaches it, not inside
 * this callback.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignOutCallback implements BaseGmsClient.SignOutCallbacks {

    public final GoogleApiManager.zaa manager;

    public SignOutCallback(GoogleApiManager.zaa manager) {
        this.manager = manager;
    }

    @Override
    public final void onSignOutComplete() {
        GoogleApiManager.zaa(this.manager.this$0).post(new DisconnectRunnable(this));
    }
}
