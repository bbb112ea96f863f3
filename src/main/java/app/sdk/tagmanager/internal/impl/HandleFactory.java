package app.sdk.tagmanager.internal.impl;

import com.google.android.gms.tagmanager.zzdv;

/**
 * Creates handles bound to this instance.
 */
public final class HandleFactory {

    public HandleFactory() {
    }

    /**
     * Creates a new handle.
     *
     * @return a Handle
     */
    public final zzdv newHandle() {
        // Each call builds a new handle; all three methods create the same kind, bound to this
        // instance.
        return new zzdv(this);
    }

    /**
     * Creates a new handle used as a callback.
     *
     * @return a Handle used for callbacks
     */
    public final zzdv newCallbackHandle() {
        return new zzdv(this);
    }

    /**
     * Creates a new handle used as a supplier.
     *
     * @return a Handle used as a Supplier
     */
    public final zzdv newSupplierHandle() {
        return new zzdv(this);
    }
}
