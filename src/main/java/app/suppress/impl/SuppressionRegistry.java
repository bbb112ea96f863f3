package app.suppress.impl;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps throwables to the exceptions suppressed for them; references to collected throwables are
 * enqueued in {@link #queue}.
 */
public final class SuppressionRegistry {
    /**
     * Keys whose throwables have been collected are enqueued in queue and removed on the next
     * suppress call.
     */
    public final ConcurrentHashMap<WeakThrowableRef, List<Throwable>> suppressions;
    public final ReferenceQueue<Throwable> queue;

    public SuppressionRegistry() {
        // The arguments are initial capacity 16, load factor 0.75 and concurrency level 10.
        suppressions = new ConcurrentHashMap<>(16, 0.75f, 10);
        queue = new ReferenceQueue<>();
    }
}
