/*
 * Policy that asks getLocalVersion first and calls zza with true only when the local version is 0.
 */
package app.dynamite.policy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class LocalFirstVersionPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String moduleName, DynamiteModule.VersionPolicy.zza versionSource) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versionSource.getLocalVersion(context, moduleName);

        // A non-zero local version ends the lookup with zzit set to -1 and zzis not assigned here;
        // for example, local 3 gives zzir 3 and zzit -1.
        if (result.zzir != 0) {
            result.zzit = -1;
        } else {
            result.zzis = versionSource.zza(context, moduleName, true);
            // If both lookups return 0, this method assigns no zzit.
            if (result.zzis != 0) {
                result.zzit = 1;
            }
        }

        return result;
    }
}
