/*
 * Immutable pairing of a tag with its raw bytes, compared and hashed by tag and by array content
 * rather than array identity.
 */
package app.location.task;

import java.util.Arrays;

public final class TaggedBytes {
    public final byte[] bytes;
    public final int tag;

    public TaggedBytes(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TaggedBytes)) {
            return false;
        }
        TaggedBytes taggedBytes = (TaggedBytes) obj;
        return this.tag != taggedBytes.tag ? false : Arrays.equals(this.bytes, taggedBytes.bytes);
    }

    @Override
    public final int hashCode() {
        // Example: tag 1 with an empty array gives (1 + 527) * 31 + 1 = 16369, since
        // Arrays.hashCode of an empty array is 1.
        return ((this.tag + 527) * 31) + Arrays.hashCode(this.bytes);
    }
}
