/*
 * Adapts a zzy store to the zzw interface. zznq and zzdh forward straight to the store. zzns acts
 * only when the store's limiter grants a permit, and then calls zzy.zza with zero.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.tagmanager.zzw;
import com.google.android.gms.tagmanager.zzy;

/**
 * A zzw wrapper around zzy.
 */
public final class ContainerStoreProxy implements zzw {
  public final zzy store;

  public ContainerStoreProxy(zzy store, ContainerLoadCallback callback) {
    this.store = store;
  }

  @Override
  public final String zznq() {
    return this.store.zznq();
  }

  @Override
  public final void zzdh(String content) {
    this.store.zzdh(content);
  }

  @Override
  public final void zzns() {
    if (zzy.zza(this.store).tryAcquire()) {
      zzy.zza(this.store, 0L);
    }
  }
}
