/*
 * A deferred do__2 step that takes the view from zab(helper).onCreateView and places it in the
 * given FrameLayout. It uses the inflater, parent and saved state captured at construction, and it
 * ignores the lifecycleDelegate passed to do__5.
 */
package app.lifecycle.deferred;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class OnCreateViewCallback implements DeferredLifecycleHelper.do__2 {

    public final DeferredLifecycleHelper helper;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedState;

    public OnCreateViewCallback(DeferredLifecycleHelper helper, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        this.helper = helper;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedState;
    }

    @Override
    public final void do__5(LifecycleDelegate lifecycleDelegate) {
        // Emptying the container first means a repeated run replaces the old view instead of
        // adding a second one beside it.
        container.removeAllViews();
        container.addView(DeferredLifecycleHelper.zab(helper).onCreateView(inflater, parent, savedState));
    }

    /**
     * Returns 2, distinct from the other callbacks' 0, 1, 4 and 5.
     */
    @Override
    public final int do__4() {
        return 2;
    }
}
