/*
 * Both creation methods return a new StubEntry on every call, and isEnabled always reports false.
 */
package int_.int_.do_.for_.void_;

/**
 * @description: 创建 StubEntry 实例
 */

public final class StubEntryFactory {

    public final StubEntry newPrimary() {
        return new StubEntry();
    }

    public final StubEntry newSecondary() {
        return new StubEntry();
    }

    public final boolean isEnabled() {
        return false;
    }
}
