/*
 * Estimates an entry's size as the key string's length plus zzzo() of the entry's source value,
 * plus zzzo() of its fallback when one is present.
 */
package app.tagmanager.core.runtime.impl;

import com.google.android.gms.internal.measurement.zzzr;
import com.google.android.gms.tagmanager.zzs;

public final class ResourceEntrySizer implements zzs {

    @Override
    public final int sizeOf(Object key, Object value) {
        ResourceEntry resource;
        String query;
        zzzr response;

        query = (String) key;
        resource = (ResourceEntry) value;
        response = resource.fallback;
        // A null fallback adds 0, so a 5-character key with a source value of 40 gives 45.
        return (query.length() + (resource.source.value.zzzo() + (response == null ? 0 : response.zzzo())));
    }
}
