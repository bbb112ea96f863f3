package app.suppress.impl;

/**
 * Uses the JDK {@link java.lang.Throwable#addSuppressed(Throwable)} method to attach suppressed
 * exceptions.
 */
public final class DirectSuppressionStrategy extends SuppressionStrategy {
    /**
     * addSuppressed rejects self-suppression and a null suppressed exception, and ignores the call
     * when the target has suppression disabled.
     */
    @Override
    public final void suppress(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }
}
