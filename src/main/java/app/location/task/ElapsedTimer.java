/*
 * Tracks whether a span has passed since a mark, using the clock's elapsedRealtime so wall-clock
 * changes do not affect it. A start time of 0 means no mark has been made.
 */
package app.location.task;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

public final class ElapsedTimer {

    public final Clock clock;

    public long startTime;

    public ElapsedTimer(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void mark() {
        startTime = clock.elapsedRealtime();
    }

    // An unmarked timer counts as elapsed.
    public final boolean hasElapsed(long millis) {
        // The comparison is strict: marked at 1000 with millis 500, this is false at 1500 and true
        // at 1501.
        return startTime == 0 || clock.elapsedRealtime() - startTime > millis;
    }

    /**
     * Lets a caller preset the start time; passing 0 leaves the timer unmarked.
     */
    public ElapsedTimer(Clock clock, long startTime) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
        this.startTime = startTime;
    }
}
