/*
 * Reverse of the local-first order: zza with true is asked first, and getLocalVersion only when
 * that returns 0.
 */
package app.dynamite.policy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemoteFirstVersionPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String moduleName, DynamiteModule.VersionPolicy.zza versionSource) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzis = versionSource.zza(context, moduleName, true);
        // A non-zero zza result sets zzit to 1 and skips the local lookup, leaving zzir unassigned
        // here; for example, 6 gives zzis 6 and zzit 1.
        if (result.zzis != 0) {
            result.zzit = 1;
        } else {
            result.zzir = versionSource.getLocalVersion(context, moduleName);
            // If both lookups return 0, zzit is not assigned.
            if (result.zzir != 0) {
                result.zzit = -1;
            }
        }

        return result;
    }
}
