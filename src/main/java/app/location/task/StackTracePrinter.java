/*
 * StackTraceStrategy that writes a throwable's standard stack trace to the given PrintStream.
 */
package app.location.task;

import java.io.PrintStream;

public final class StackTracePrinter extends StackTraceStrategy {
    @Override
    public final void printStackTrace(Throwable th, PrintStream printStream) {
        th.printStackTrace(printStream);
    }
}
