package int_.int_.do_.for_.void_;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.zzaq;

import java.util.List;

/**
 * Hands each loaded entry to the DataLayer, then counts down the latch returned by DataLayer.zza.
 */
public final class DataLayerPushCallback implements zzaq {
  public final DataLayer dataLayer;

  public DataLayerPushCallback(final DataLayer dataLayer) {
    this.dataLayer = dataLayer;
  }

  /**
   * Entries are pushed in list order.
   */
  @Override
  public final void zzd(List<DataLayer.do__2> updates) {
    for (DataLayer.do__2 update : updates) {
      DataLayer.zza(this.dataLayer, DataLayer.zzk(update.do__4, update.do__5));
    }
    // Counted down only after every entry is pushed, so waiters see the full list. An empty list
    // still counts down.
    DataLayer.zza(this.dataLayer).countDown();
  }
}
