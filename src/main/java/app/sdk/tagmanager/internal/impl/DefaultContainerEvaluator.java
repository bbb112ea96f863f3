/*
 * Fills the caller's tags and ids sets from the container's zzsm and zzsn results, keeping entries
 * already there, so both sets must be mutable; the handles created afterwards are discarded.
 */
package app.sdk.tagmanager.internal.impl;

import com.google.android.gms.internal.measurement.zzrx;
import com.google.android.gms.internal.measurement.zzsb;
import com.google.android.gms.tagmanager.zzdv;

import java.util.Set;

public final class DefaultContainerEvaluator implements ContainerEvaluator {

    @Override
    public final void evaluate(zzsb container, Set<zzrx> tags, Set<zzrx> ids,
                               HandleFactory handle) {
        tags.addAll(container.zzsm());
        ids.addAll(container.zzsn());
        handle.newCallbackHandle();
        new zzdv(handle);
    }
}
