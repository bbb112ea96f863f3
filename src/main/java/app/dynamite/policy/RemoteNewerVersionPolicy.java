/*
 * Compares the local version against zza, where zza gets false if a local version was found and
 * true otherwise, and a tie sets zzit to 1.
 */
package app.dynamite.policy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemoteNewerVersionPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String moduleName, DynamiteModule.VersionPolicy.zza versionSource) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versionSource.getLocalVersion(context, moduleName);
        // For example, local 3 queries zza with false, and local 0 queries it with true.
        if (result.zzir != 0) {
            result.zzis = versionSource.zza(context, moduleName, false);
        } else {
            result.zzis = versionSource.zza(context, moduleName, true);
        }
        // Local 3 with other 3 gives 1, local 3 with other 1 gives -1, and both 0 gives 0.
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
