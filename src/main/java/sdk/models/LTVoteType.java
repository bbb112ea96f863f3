/*
 * Lists the vote values GOOD (0) and BAD (1) as a Thrift TEnum; LTModelProcessor maps them to
 * VoteType by these numbers.
 */
package sdk.models;

import org.apache.thrift.TEnum;

public enum LTVoteType implements TEnum {
    GOOD(0),
    BAD(1);

    public final int value;

    private LTVoteType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static LTVoteType findByValue(int value) {
        switch (value) {
            case 0:
                return GOOD;
            case 1:
                return BAD;
            // Any other number, such as 2, gives null rather than an exception.
            default:
                return null;
        }
    }
}
