package app.measurement.task;

/** Passes the flag to the owner's setter when run. */
public final class FlagSetTask implements Runnable {
    public final FlagOwner owner;
    public final boolean enabled;

    public FlagSetTask(FlagOwner owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // owner.setter is read when run() executes, not at construction, so the setter current at
        // that moment receives the flag.
        owner.setter.zzm(enabled);
    }
}
