/*
 * Handles messages for a zabe. Message 1 carries a ManagerTask2 that runs through runIfCurrent,
 * message 2 carries a RuntimeException that is rethrown, and any other id is logged.
 */
package app.api.connection;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.internal.base.zal;

public final class StateMessageHandler extends zal {

    public final zabe stateManager;

    public StateMessageHandler(zabe stateManager, Looper looper) {
        super(looper);
        this.stateManager = stateManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ((ManagerTask2)msg.obj).runIfCurrent(this.stateManager);
                return;
            case 2:
                // Rethrowing on the looper thread makes a failure from another thread surface
                // here. msg.obj must be a RuntimeException, or the cast itself throws.
                throw (RuntimeException)msg.obj;
            default:
                Log.w("GACStateManager", new StringBuilder(31).append("Unknown message id: ").append(msg.what).toString());
        }
    }
}
