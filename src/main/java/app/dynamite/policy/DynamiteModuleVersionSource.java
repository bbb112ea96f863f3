/*
 * Version lookup source that the version policies read from. Both methods pass their arguments
 * unchanged to the matching static DynamiteModule method and return its result.
 */
package app.dynamite.policy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleVersionSource implements DynamiteModule.VersionPolicy.zza {

    @Override
    public final int getLocalVersion(Context context, String dynamiteModuleId) {
        return DynamiteModule.getLocalVersion(context, dynamiteModuleId);
    }

    @Override
    public final int zza(Context context, String dynamiteModuleId, boolean wantRemoteVersion) {
        return DynamiteModule.zza(context, dynamiteModuleId, wantRemoteVersion);
    }
}
