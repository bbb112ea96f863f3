package app.rx.consumers;

import io.reactivex.functions.BiConsumer;

import java.util.List;

/**
 * Stateless shared BiConsumer for cases where neither the list result nor the error matters.
 */
public final class NoOpListErrorConsumer implements BiConsumer<List, Throwable> {
    public static final NoOpListErrorConsumer INSTANCE = new NoOpListErrorConsumer();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private NoOpListErrorConsumer() {
    }

    // BiConsumer: ignores both the result list and the error
    @Override
    public final void accept(final List list, final Throwable error) {
    }
}
