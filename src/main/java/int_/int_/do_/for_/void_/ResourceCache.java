package int_.int_.do_.for_.void_;

import android.annotation.TargetApi;
import android.util.LruCache;

import com.google.android.gms.tagmanager.zzs;

/**
 * Holds an LruCache with a maximum size of 1048576, measured by the given zzs.
 */
@TargetApi(12)
public final class ResourceCache<K,V> {
  public LruCache<K,V> cache;

  /**
   * Capacity is 1048576 (2^20) in whatever units the sizer reports, not an entry count. LruCache
   * needs API 12, hence the annotation.
   */
  public ResourceCache(final zzs sizer) {
    cache = new SizedLruCache<K,V>(1048576, sizer);
  }
}
