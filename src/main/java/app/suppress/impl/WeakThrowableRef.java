package app.suppress.impl;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a Throwable that compares by the identity of its referent, so it can be used
 * as a map key.
 */
public final class WeakThrowableRef extends WeakReference<Throwable> {
    /**
     * Captured once at construction so the hash stays stable after the referent is collected and
     * get() returns null.
     */
    public final int identityHash;

    public WeakThrowableRef(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        // Rejected after super() so that every key starts out with a live throwable behind it.
        if (referent == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        identityHash = System.identityHashCode(referent);
    }

    /**
     * Only exact WeakThrowableRef instances compare equal. A polled queue entry matches its own
     * map key through the identity check.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != WeakThrowableRef.class) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        WeakThrowableRef other = (WeakThrowableRef) obj;

        if (identityHash == other.identityHash) {
            // Live referents are compared by identity, so distinct throwables whose identity
            // hashes collide stay separate keys.
            return get() == other.get();
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
