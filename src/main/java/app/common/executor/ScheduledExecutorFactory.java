/*
 * Supplies executors through PooledExecutorsProvider. Each call creates a fresh single-thread
 * scheduled executor rather than a shared one, so the caller owns that executor's shutdown.
 */
package app.common.executor;

import com.google.android.gms.common.providers.PooledExecutorsProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorFactory implements PooledExecutorsProvider.PooledExecutorFactory {
    @Override
    public final ScheduledExecutorService newSingleThreadScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
