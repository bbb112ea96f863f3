/*
 * Runs when a delegate is created. It passes the delegate to the helper through zaa, runs every
 * stored do__2 callback once, empties that collection and finally calls zaa with a null Bundle.
 */
package app.lifecycle.deferred;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

import java.util.Iterator;

public final class DelegateCreatedListener implements OnDelegateCreatedListener {

    public final DeferredLifecycleHelper helper;

    public DelegateCreatedListener(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper.zaa(helper, lifecycleDelegate);
        // Each callback receives zab(helper) as its argument, and the callbacks in this package
        // also call methods on zab(helper) directly.
        Iterator<DeferredLifecycleHelper.do__2> iterator = DeferredLifecycleHelper.zaa(helper).iterator();

        while (iterator.hasNext()) {
            iterator.next().do__5(DeferredLifecycleHelper.zab(helper));
        }

        // The collection is cleared only after the loop ends, so it stays unchanged while it is
        // iterated and each callback runs once here.
        DeferredLifecycleHelper.zaa(helper).clear();
        DeferredLifecycleHelper.zaa(helper, (Bundle) null);
    }
}
