/*
 * Records suppressed exceptions in a concurrent map keyed by weak, identity-comparing references
 * to their targets. Before each insert, it removes entries whose targets were collected, so the
 * map does not grow without bound.
 */
package app.suppress.impl;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Vector;

/**
 * {@code MapSuppressionStrategy} holds exceptions in a map. Any Throwable object can acquire
 * suppressed exceptions.
 */
public final class MapSuppressionStrategy extends SuppressionStrategy {
    public final SuppressionRegistry registry;

    public MapSuppressionStrategy() {
        registry = new SuppressionRegistry();
    }

    @Override
    public final void suppress(Throwable target, Throwable suppressed) {
        // When both arguments are null, this check fires first, so an IllegalArgumentException is
        // thrown instead of a NullPointerException.
        if (suppressed == target) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }

        final SuppressionRegistry rs = registry;

        // Drop entries whose throwables have been collected.
        Reference<? extends Throwable> ref;
        while ((ref = rs.queue.poll()) != null) {
            rs.suppressions.remove(ref);
        }

        // The lookup key has no queue, so discarding it never enqueues anything; a null target
        // throws NullPointerException here.
        WeakThrowableRef key = new WeakThrowableRef(target, null);
        List<Throwable> current = rs.suppressions.get(key);
        if (current == null) {
            // A Vector is used so that adds from several threads to one list are synchronized.
            current = new Vector<>(2);
            List<Throwable> old = rs.suppressions.putIfAbsent(new WeakThrowableRef(target, rs.queue), current);
            // Another thread inserted a list first, so that list is used and no suppression is
            // lost.
            if (old != null) {
                current = old;
            }
        }
        current.add(suppressed);
    }
}
