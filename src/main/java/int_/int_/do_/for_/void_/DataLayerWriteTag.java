/*
 * Tag that writes into a DataLayer when fired. A list VALUE parameter is pushed entry by entry,
 * and a clear-prefix parameter is passed to dataLayer.zzdj. The two parameters are handled
 * independently and in that order, so one firing can both push and clear.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.zzgj;

import java.util.List;
import java.util.Map;

public final class DataLayerWriteTag extends MacroFunction {
  public static final String dataLayerWriteKey = zza.DATA_LAYER_WRITE.toString();
  public static final String valueKey = zzb.VALUE.toString();
  public static final String clearPrefixKey = zzb.CLEAR_PERSISTENT_DATA_LAYER_PREFIX.toString();
  public final DataLayer dataLayer;

  public DataLayerWriteTag(DataLayer dataLayer) {
    super(dataLayerWriteKey, valueKey);
    this.dataLayer = dataLayer;
  }

  @Override
  public final void execute(Map<String, zzp> firingMacroValuesMap) {
    zzp value = firingMacroValuesMap.get(valueKey);
    // A missing value, or the exact zzgj.zzqk() instance, skips the push step but still lets the
    // clear step below run.
    if (value != null && value != zzgj.zzqk()) {
      Object obj = zzgj.zzh(value);

      // Only List values are pushed, and within them only Map elements, so [{a=1}, "x", {b=2}]
      // pushes two maps in order; any other value is ignored.
      if (obj instanceof List) {
        for (final Object item : (List) obj) {
          if (item instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) item;
            this.dataLayer.push(map);
          }
        }
      }
    }

    zzp clearPrefixMacro = firingMacroValuesMap.get(clearPrefixKey);
    if (clearPrefixMacro != null && clearPrefixMacro != zzgj.zzqk()) {
      String clearPrefix = zzgj.zzc(clearPrefixMacro);
      // This is an identity comparison with zzgj.zzqp(): only that exact instance suppresses the
      // call, and an equal but distinct string still reaches zzdj.
      if (clearPrefix != zzgj.zzqp()) {
        this.dataLayer.zzdj(clearPrefix);
      }
    }
  }
}
