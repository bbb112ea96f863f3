/*
 * LruCache whose capacity is counted in the units the supplied zzs reports for each entry, instead
 * of the default of one per entry.
 */
package int_.int_.do_.for_.void_;

import android.util.LruCache;

import com.google.android.gms.tagmanager.zzs;

public final class SizedLruCache<K, V> extends LruCache<K,V> {
  public final zzs sizer;

  public SizedLruCache(int maxSize, zzs sizer) {
    super(maxSize);
    this.sizer = sizer;
  }

  @Override
  public final int sizeOf(K key, V value) {
    return this.sizer.sizeOf(key, value);
  }
}
