/*
 * A Runnable that calls GoogleApiManager.zaa.zae on the stored manager when it runs, so that call
 * can be deferred to another queue.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class ManagerDispatchRunnable implements Runnable {
    public final GoogleApiManager.zaa manager;

    public ManagerDispatchRunnable(GoogleApiManager.zaa manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        GoogleApiManager.zaa.zae(this.manager);
    }
}
