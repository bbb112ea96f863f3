/*
 * Handler callback that drives periodic dispatch: a message with what 1 and the dispatch token
 * triggers a dispatch and, outside power-save mode, schedules the next after dispatchPeriod.
 */
package int_.int_.do_.for_.void_;

import android.os.Handler;
import android.os.Message;

public final class DispatchCallback implements Handler.Callback {
    public final DispatchHandler owner;

    public DispatchCallback(DispatchHandler handler) {
        this.owner = handler;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (1 == msg.what && DispatchManager.dispatchToken.equals(msg.obj)) {
            this.owner.manager.dispatch();
            if (!this.owner.manager.isPowerSaveMode()) {
                this.owner.scheduleDispatch(this.owner.manager.dispatchPeriod);
            }
        }
        // Returns true even for ignored messages, so the Handler's own handleMessage is not
        // invoked.
        return true;
    }
}
