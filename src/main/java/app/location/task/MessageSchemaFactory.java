/*
 * Makes a schema by calling zza with zzvx.zze.zzbzr on the given zzvx message.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzvx;

public final class MessageSchemaFactory implements SchemaFactory {
    public final Object createMessageSchema(Object o) {
        return ((zzvx) o).zza(zzvx.zze.zzbzr, null, null);
    }
}
