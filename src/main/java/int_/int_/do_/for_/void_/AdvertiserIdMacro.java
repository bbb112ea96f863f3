/*
 * Function macro that returns the advertising ID read from a provider, which is obtained once per
 * instance from the given context. When the provider returns null, the macro returns zzgj.zzqq()
 * instead.
 */
package int_.int_.do_.for_.void_;

import android.content.Context;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * @description: 获取广告 ID
 */

public final class AdvertiserIdMacro extends BaseFunction {

    public static final String FUNCTION_NAME = zza.ADVERTISER_ID.toString();
    public final com.google.android.gms.tagmanager.zza adProvider;

    public AdvertiserIdMacro(Context context) {
        super(FUNCTION_NAME);
        this.adProvider = com.google.android.gms.tagmanager.zza.zzo(context);
        this.adProvider.zzne();
    }

    @Override
    public final zzp evaluate(Map<String, zzp> paramMap)  {
        String advertiserId = adProvider.zzne();
        return advertiserId == null?zzgj.zzqq():zzgj.zzj(advertiserId);
    }

    @Override
    public final boolean isCacheable() {
        // Not cacheable, so every evaluation asks the provider again and picks up an ID that has
        // changed or has become available.
        return false;
    }
}
