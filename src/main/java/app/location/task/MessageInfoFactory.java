/*
 * Supplies MessageInfo only for zzvx subclasses. The info comes from calling zza with
 * zzvx.zze.zzbzq on the object zzvx.zzg returns for the class. Any exception from that is wrapped
 * in a RuntimeException naming the class, and any other class raises IllegalArgumentException.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzvx;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> cls) {
        return zzvx.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        String valueOf;
        if (zzvx.class.isAssignableFrom(cls)) {
            try {
                return (MessageInfo) zzvx.zzg(cls.asSubclass(zzvx.class)).zza(zzvx.zze.zzbzq, null, null);
            } catch (Exception e) {
                valueOf = cls.getName();
                // Both branches give the prefix followed by the class name; the second one covers
                // only an empty name.
                throw new RuntimeException(valueOf.length() != 0 ? "Unable to get message info for ".concat(valueOf) : new String("Unable to get message info for "), e);
            }
        }
        valueOf = cls.getName();
        throw new IllegalArgumentException(valueOf.length() != 0 ? "Unsupported message type: ".concat(valueOf) : new String("Unsupported message type: "));
    }
}
