/*
 * A deferred do__2 step that calls onInflate on zab(helper) with the activity, attribute Bundle
 * and saved state captured when it was constructed; the lifecycleDelegate argument to do__5 is
 * unused.
 */
package app.lifecycle.deferred;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class OnInflateCallback implements DeferredLifecycleHelper.do__2 {

    public final DeferredLifecycleHelper helper;
    public final Activity activity;
    public final Bundle attrs;
    public final Bundle savedState;

    public OnInflateCallback(DeferredLifecycleHelper helper, Activity activity, Bundle attrs, Bundle savedState) {
        this.helper = helper;
        this.activity = activity;
        this.attrs = attrs;
        this.savedState = savedState;
    }

    @Override
    public final void do__5(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper.zab(helper).onInflate(activity, attrs, savedState);
    }

    /**
     * Returns 0, the lowest value among the callbacks in this package.
     */
    @Override
    public final int do__4() {
        return 0;
    }
}
