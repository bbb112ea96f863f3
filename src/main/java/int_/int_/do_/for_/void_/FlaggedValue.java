/*
 * Pairs a value with a boolean; both fields are final and set only in the constructor, and nothing
 * stops the value from being null.
 */
package int_.int_.do_.for_.void_;

/**
 * @description: 一个值及其布尔标记
 */
public final class FlaggedValue<T> {

    public final T value;
    public final boolean flag;

    public FlaggedValue(T value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

}
