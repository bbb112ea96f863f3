/*
 * A ManagerTask2 whose locked step calls onConnectionSuspended(1) on the zaah owner, once
 * runIfCurrent has checked the zabe state.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaah;
import com.google.android.gms.common.api.internal.zabd;

public final class ConnectionSuspendedTask extends ManagerTask2 {

    public final zaah owner;

    public ConnectionSuspendedTask(zaah owner, zabd callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final void runLocked() {
        owner.onConnectionSuspended(1);
    }
}
