/*
 * Runnable that casts the target's opener field to ContainerOpener and calls refresh on it each
 * time it runs; any other opener type fails the cast.
 */
package int_.int_.do_.for_.void_;

public final class ContainerRefreshTask implements Runnable {
    public final DispatchManager target;

    public ContainerRefreshTask(DispatchManager target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ContainerOpener containerOpener = (ContainerOpener) target.opener;
        containerOpener.refresh();
    }
}
