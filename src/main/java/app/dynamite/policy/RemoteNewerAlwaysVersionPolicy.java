/*
 * Reads both the local version and zza with true on every call, then compares them, and a tie sets
 * zzit to 1, the reverse of the local-newer policy.
 */
package app.dynamite.policy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemoteNewerAlwaysVersionPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String moduleName, DynamiteModule.VersionPolicy.zza versionSource) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versionSource.getLocalVersion(context, moduleName);
        result.zzis = versionSource.zza(context, moduleName, true);

        // Both 0 gives 0; otherwise other >= local gives 1, so local 4 with other 4 gives 1 and
        // local 6 with other 2 gives -1.
        if (result.zzir == 0 && result.zzis == 0) {
            result.zzit = 0;
        } else if (result.zzis >= result.zzir) {
            result.zzit = 1;
        } else {
            result.zzit = -1;
        }

        return result;
    }
}
