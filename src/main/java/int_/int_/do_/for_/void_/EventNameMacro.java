/*
 * Macro registered under the EVENT key whose value is the current event name from the injected
 * EventSource, wrapped with zzgj.zzj.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * Macro that returns the event name supplied by its EventSource, or zzgj.zzqq() when there is none.
 */
@VisibleForTesting
public final class EventNameMacro extends BaseFunction {
  public static final String eventKey = zza.EVENT.toString();
  public final EventSource eventSource;

  public EventNameMacro(EventSource eventSource) {
    super(eventKey);
    this.eventSource = eventSource;
  }

  @Override
  public final boolean isVolatile() {
    return false;
  }

  @Override
  public final zzp expand(Map<String, zzp> parameters) {
    // The parameters map is not read, and a null name maps to zzgj.zzqq() rather than to a wrapped
    // null.
    final String eventName = eventSource.getEventName();
    return eventName == null ? zzgj.zzqq() : zzgj.zzj(eventName);
  }
}
