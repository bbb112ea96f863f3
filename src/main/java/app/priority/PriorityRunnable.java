/*
 * Runs a delegate after setting the current thread's Android priority. The priority is not
 * restored afterwards, so it stays on that thread.
 */
package app.priority;

public final class PriorityRunnable implements Runnable
{
    public final Runnable delegate;
    public final int priority;

    public PriorityRunnable(final Runnable delegate, final int priority)
    {
        this.delegate = delegate;
        this.priority = priority;
    }

    @Override
    public final void run()
    {
        android.os.Process.setThreadPriority(this.priority);
        this.delegate.run();
    }
}
