/*
 * Sizes an entry by the zzzo() value of the zzp held in its ValueHolder, and ignores the key.
 */
package app.tagmanager.core.runtime.impl;

import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzs;

public final class ValueHolderSizer implements zzs {

    @Override
    public final int sizeOf(Object key, Object value) {
        return ((zzp) ((ValueHolder) value).value).zzzo();
    }
}
