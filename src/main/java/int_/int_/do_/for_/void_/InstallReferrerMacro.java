/*
 * Macro registered under INSTALL_REFERRER that looks up referrer data for the context through
 * zzcw.zzg, optionally narrowed by a COMPONENT parameter, and returns it wrapped by zzgj.zzj.
 */
package int_.int_.do_.for_.void_;

import android.content.Context;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzcw;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * A Macro to retrieve install referrer data.
 */
public final class InstallReferrerMacro extends BaseFunction {
  public static final String installReferrerKey = zza.INSTALL_REFERRER.toString();
  public static final String componentKey = zzb.COMPONENT.toString();

  public final Context context;

  public InstallReferrerMacro(final Context context) {
    super(installReferrerKey);
    this.context = context;
  }

  @Override
  public final boolean isVolatile() {
    // Marked volatile because expand queries zzcw.zzg anew on every call instead of deriving its
    // result from the parameters alone.
    return true;
  }

  @Override
  public final zzp expand(Map<String, zzp> parameters) {
    // A missing COMPONENT parameter becomes null, and that null is passed on to zzcw.zzg as is.
    final String param =
        parameters.get(componentKey) != null ?
            zzgj.zzc(parameters.get(componentKey)) :
            null;

    final String referrer;
    if ((referrer = zzcw.zzg(context, param)) != null) {
      return zzgj.zzj(referrer);
    }

    // A null lookup yields zzgj.zzqq(), the same value EventNameMacro returns when it has no name.
    return zzgj.zzqq();
  }
}
