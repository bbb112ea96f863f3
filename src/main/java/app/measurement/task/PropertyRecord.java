package app.measurement.task;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Immutable property value. The name and appId must be non-empty and the value non-null. Origin is
 * not checked and may be null.
 */
public final class PropertyRecord {
    public final String name;
    public final String origin;
    public final String appId;
    public final long creationTimestamp;
    public final Object value;

    public PropertyRecord(String str, String str2, String str3, long j, Object obj) {
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotEmpty(str3);
        Preconditions.checkNotNull(obj);
        this.name = str;
        this.origin = str2;
        this.appId = str3;
        this.creationTimestamp = j;
        this.value = obj;
    }
}
