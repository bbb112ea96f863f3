/*
 * Pairs a key with its serialized bytes. Its toString shows the key and a content hash of the
 * bytes instead of the bytes themselves.
 */
package int_.int_.do_.for_.void_;

import java.util.Arrays;

import app.util.CommonUtils;

/**
 * Data structure containing a key and its serialized value.
 */
public final class SerializedKeyEntry {
  public final String key;
  public final byte[] serialized;

  public SerializedKeyEntry(String key, byte[] serialized) {
    this.key = key;
    this.serialized = serialized;
  }

  @Override
  public final String toString() {
    final String key = this.key;
    // Arrays.hashCode hashes contents, so equal byte arrays print the same value, and a null array
    // prints 0.
    final int hashCode = Arrays.hashCode(serialized);
    return new StringBuilder(CommonUtils.sumLength(key, 54))
        .append("KeyAndSerialized: key = ")
        .append(key)
        .append(" serialized hash = ")
        .append(hashCode)
        .toString();
  }
}
