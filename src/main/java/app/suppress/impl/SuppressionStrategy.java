package app.suppress.impl;

/**
 * A base class for strategies used to attach <i>suppressed</i> exceptions.
 *
 * <p>There are two strategies for suppressing exceptions:
 * <ol>
 *     <li>{@code Map} - a map, where a key is a {@code Throwable} to be the target
 *     for suppressions, and the value is a list of all exceptions suppressed for that
 *     {@code Throwable}.</li>
 *
 *     <li>{@code Native JDK} - the standard {@link Throwable#addSuppressed(Throwable)} mechanism.</li>
 * </ol>
 *
 * @see MapSuppressionStrategy
 * @see DirectSuppressionStrategy
 */
public abstract class SuppressionStrategy {
    /**
     * Attaches the {@code suppressed} Throwable to the {@code target} Throwable.
     *
     * @param target     Legal target for the suppressed exception.
     * @param suppressed Suppressed throwable.
     */
    public abstract void suppress(Throwable target, Throwable suppressed);
}
