/*
 * Immutable record of one app's session counters and times, validated on construction; each
 * with-method builds a new snapshot through the same constructor, so its checks apply to every
 * copy as well.
 */
package app.measurement.task;

import com.google.android.gms.common.internal.Preconditions;

public final class SessionSnapshot {
  public final String app;
  public final String type;
  public final long count;
  public final long origTime;
  public final long sessionTime;
  public final long sessionStart;
  public final Long sessionEnd;
  public final Long state;
  public final Long lastValue;
  public final Boolean active;

  public SessionSnapshot(String app, String type, long count, long origTime, long sessionTime, long sessionStart, Long sessionEnd, Long state, Long lastValue, Boolean active) {
    // Both strings must be non-null and non-empty, and count, origTime and sessionStart must be
    // zero or more, or IllegalArgumentException is thrown; sessionTime and the boxed fields are
    // not checked.
    Preconditions.checkNotEmpty(app);
    Preconditions.checkNotEmpty(type);
    Preconditions.checkArgument(count >= 0);
    Preconditions.checkArgument(origTime >= 0);
    Preconditions.checkArgument(sessionStart >= 0);
    this.app = app;
    this.type = type;
    this.count = count;
    this.origTime = origTime;
    this.sessionTime = sessionTime;
    this.sessionStart = sessionStart;
    this.sessionEnd = sessionEnd;
    this.state = state;
    this.lastValue = lastValue;
    this.active = active;
  }

  public final SessionSnapshot withEventCount(long eventCount) {
    // Routing through the constructor means withEventCount(-1) throws instead of building a
    // snapshot.
    return new SessionSnapshot(app, type, eventCount, origTime, sessionTime, sessionStart, sessionEnd, state, lastValue, active);
  }

  public final SessionSnapshot withTimestamps(long sessionStart, long sessionEnd) {
    // The parameters shadow the fields, so the new start and end replace the old ones; a negative
    // sessionStart throws, while sessionEnd may be any value, including null.
    return new SessionSnapshot(app, type, count, origTime, sessionTime, sessionStart, sessionEnd, state, lastValue, active);
  }

  // A false flag is stored as null
  public final SessionSnapshot withLastValues(Long state, Long lastValue, Boolean active) {
    // Examples: Boolean.FALSE becomes null, Boolean.TRUE stays TRUE, and null stays null, so
    // active never holds FALSE.
    return new SessionSnapshot(app, type, count, origTime, sessionTime, sessionStart, sessionEnd, state, lastValue, (active == null || active) ? active : null);
  }
}
