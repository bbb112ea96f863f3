/*
 * Returns a fresh StubItem on every call; reset does nothing.
 */
package int_.int_.do_.for_.void_;

/**
 * @description: 创建 StubItem 实例
 */

public final class StubItemFactory {

    public final StubItem createItem() {
        return new StubItem();
    }


    public final void reset() {

    }
}
