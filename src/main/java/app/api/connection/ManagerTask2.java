package app.api.connection;

import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.common.api.internal.zabe;

/**
 * Base for work queued to a state manager. The callback marks the state the task was made for, and
 * runLocked is skipped once that state is replaced.
 */
public abstract class ManagerTask2 {

    public final zabd callback;

    public ManagerTask2(zabd callback) {
        this.callback = callback;
    }

    // Runs the task under the manager's lock, only while its current state is still the one this task was made for.
    public final void runIfCurrent(zabe manager) {
        zabe.zaa(manager).lock();

        try {
            if (zabe.zab(manager) != this.callback) {
                return;
            }

            this.runLocked();
        } finally {
            // Unlocking in finally keeps the lock from staying held if runLocked throws.
            zabe.zaa(manager).unlock();
        }

    }

    public abstract void runLocked();
}
