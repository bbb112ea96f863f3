/*
 * Reports whether ad tracking is allowed, using an advertising-info object obtained once from the
 * given Context at construction. evaluate ignores its parameters, and isCacheable returns false.
 */
package app.sdk.tagmanager.internal.impl;

import android.content.Context;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * The advertising tracking enabled macro which returns whether the user has turned ad tracking enabled or disabled.
 */
public final class AdvertisingTrackingEnabledMacro extends MacroFunction {

    public static final String FUNCTION_NAME = zza.ADVERTISING_TRACKING_ENABLED.toString();
    public final com.google.android.gms.tagmanager.zza advertisingInfo;

    public AdvertisingTrackingEnabledMacro(Context context) {
        super(FUNCTION_NAME);
        this.advertisingInfo = com.google.android.gms.tagmanager.zza.zzo(context);
    }

    @Override
    public final zzp evaluate(Map<String, zzp> parameters) {
        // The value is negated because the flag reports whether tracking is limited, so a limited
        // user yields false here.
        return zzgj.zzj(!advertisingInfo.isLimitAdTrackingEnabled());
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}
