/*
 * A ManagerTask2 whose locked step passes null to zahs.zab on the object that zaah.zaa returns for
 * the owner.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaah;
import com.google.android.gms.common.api.internal.zabd;

public final class ManagerResetTask extends ManagerTask2 {

    public final zaah owner;

    public ManagerResetTask(zaah owner, zabd callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final void runLocked() {
        zaah.zaa(owner).zahs.zab(null);
    }
}
