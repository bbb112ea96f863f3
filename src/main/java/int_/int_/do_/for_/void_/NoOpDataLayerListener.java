package int_.int_.do_.for_.void_;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.zzaq;

import java.util.ArrayList;
import java.util.List;

/**
 * No-op implementation of DataLayer.for__2 that hands an empty list to zzaq#zzd.
 */
public final class NoOpDataLayerListener implements DataLayer.for__2 {
  @Override
  public final void do__6(List<DataLayer.do__2> list, long expectedSize) {}

  @Override
  public final void do__5(String key) {}

  /**
   * The sink is still called with an empty list, so a DataLayerPushCallback sink still reaches its
   * countDown.
   */
  @Override
  public final void do__4(final zzaq sink) {
    sink.zzd(new ArrayList<DataLayer.do__2>());
  }
}
