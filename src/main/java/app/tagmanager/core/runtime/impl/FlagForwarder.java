/*
 * Forwards a boolean flag to the held receiver and passes along the receiver's own flagKey field
 * as the second argument.
 */
package app.tagmanager.core.runtime.impl;

public final class FlagForwarder {

    public final FlagReceiver target;

    public FlagForwarder(FlagReceiver target) {
        this.target = target;
    }

    public final void updateFlag(boolean enabled) {
        this.target.applyFlag(enabled, this.target.flagKey);
    }
}
