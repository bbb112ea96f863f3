package int_.int_.do_.for_.void_;

import com.google.android.gms.tagmanager.zza;

/**
 * Runnable that calls {@link zza#zzb(zza)} with the given instance.
 */
public final class ContainerLoadTask implements Runnable {
  /**
   * The instance is captured at construction, so the call runs later on whichever thread executes
   * this task.
   */
  public final zza loader;

  public ContainerLoadTask(zza loader) {
    this.loader = loader;
  }

  @Override
  public final void run() {
    zza.zzb(loader);
  }
}
