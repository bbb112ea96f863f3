/*
 * Record of a named value for an app, held in final fields. The constructor rejects an empty name
 * or appId and a null value, while origin may be null and creationTimestamp is stored unchecked.
 */
package app.measurement.task;

import com.google.android.gms.common.internal.Preconditions;

public final class PropertyRecord {
    public final String name;
    public final String origin;
    public final String appId;
    public final long creationTimestamp;
    public final Object value;

    public PropertyRecord(String name, String origin, String appId, long creationTimestamp, Object value) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(value);
        this.name = name;
        this.origin = origin;
        this.appId = appId;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
    }
}
