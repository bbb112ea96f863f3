/*
 * TagManager.zza factory that builds each container as a new zzy, passing every argument through
 * unchanged, so each call yields a fresh instance.
 */
package int_.int_.do_.for_.void_;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tagmanager.TagManager;
import com.google.android.gms.tagmanager.zzy;

public final class DefaultContainerFactory implements TagManager.zza {
    @Override
    public final zzy zza(Context context, TagManager tagManager, Looper looper, String str, int i, TagManagerOptions tagManagerOptions) {
        return new zzy(context, tagManager, looper, str, i, tagManagerOptions);
    }
}
