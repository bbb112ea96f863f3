package int_.int_.do_.for_.void_;

/**
 * @description: 创建 StubValue 实例
 */

public final class StubValueFactory {

    /**
     * Every call returns a new StubValue; nothing is cached or shared.
     */
    public final StubValue createValue() {
        return new StubValue();
    }


}
