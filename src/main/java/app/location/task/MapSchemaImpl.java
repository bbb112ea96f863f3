/*
 * Map operations for values that are zzwy instances; each method casts its Object argument to
 * zzwy, so any other type fails with ClassCastException. Mutability is read through isMutable, and
 * mergeFrom and toImmutable return the map the caller must keep using.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzwy;

import java.util.Iterator;
import java.util.Map;

public final class MapSchemaImpl implements MapSchema {
    public final Map<?, ?> forMutableMapData(Object obj) {
        return (zzwy) obj;
    }

    public final Map<?, ?> forMapData(Object obj) {
        return (zzwy) obj;
    }

    public final boolean isImmutable(Object obj) {
        return !((zzwy) obj).isMutable();
    }

    public final MapEntryMetadata<?, ?> mapEntryMetadata(Object obj) {
        throw new NoSuchMethodError();
    }

    /**
     * The argument is ignored; the new map is whatever zzwy.zzxn().zzxo() returns.
     */
    public final Object newMapField(Object obj) {
        return zzwy.zzxn().zzxo();
    }

    /**
     * Returns the same object after calling zzsw on it.
     */
    public final Object toImmutable(Object obj) {
        ((zzwy) obj).zzsw();
        return obj;
    }

    public final Object mergeFrom(Object obj, Object obj2) {
        zzwy target = (zzwy) obj;
        zzwy source = (zzwy) obj2;
        // An empty source leaves target as it is and returns it unchanged.
        if (!source.isEmpty()) {
            if (!target.isMutable()) {
                // An immutable target is replaced by what target.zzxo() returns, so the caller
                // must use the returned map, not the one passed in.
                target = target.zzxo();
            }
            target.zza(source);
        }
        return target;
    }

    public final int getSerializedSize(int i, Object obj, Object obj2) {
        zzwy map = (zzwy) obj;
        // An empty map has size 0.
        if (map.isEmpty()) {
            return 0;
        }
        Iterator it = map.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }
}
