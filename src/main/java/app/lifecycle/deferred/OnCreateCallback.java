/*
 * A deferred do__2 step that calls onCreate on zab(helper), passing the saved state captured when
 * the step was constructed.
 */
package app.lifecycle.deferred;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class OnCreateCallback implements DeferredLifecycleHelper.do__2 {

    public final DeferredLifecycleHelper helper;
    public final Bundle savedState;

    public OnCreateCallback(DeferredLifecycleHelper helper, Bundle savedState) {
        this.helper = helper;
        this.savedState = savedState;
    }

    /**
     * The lifecycleDelegate argument is unused; the call goes through zab(helper).
     */
    @Override
    public final void do__5(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper.zab(helper).onCreate(savedState);
    }

    /**
     * Returns 1; the other callbacks in this package return 0, 2, 4 and 5.
     */
    @Override
    public final int do__4() {
        return 1;
    }
}
