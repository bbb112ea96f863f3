/*
 * A deferred do__2 step that calls onStart on zab(helper); the lifecycleDelegate passed to do__5
 * is ignored.
 */
package app.lifecycle.deferred;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class OnStartCallback implements DeferredLifecycleHelper.do__2 {

    public final DeferredLifecycleHelper helper;

    public OnStartCallback(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void do__5(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper.zab(helper).onStart();
    }

    /**
     * Returns 4, between the create-view callback's 2 and the resume callback's 5.
     */
    @Override
    public final int do__4() {
        return 4;
    }
}
