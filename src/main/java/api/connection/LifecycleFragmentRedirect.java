/*
 * Performs the same deferred launch as the other redirect classes, but through a
 * LifecycleFragment: redirect() asks that fragment to start the stored Intent for a result with
 * the stored request code.
 */
package api.connection;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.DialogRedirect;

public final class LifecycleFragmentRedirect extends DialogRedirect {
    public final LifecycleFragment fragment;
    public final Intent intent;
    public final int requestCode;

    public LifecycleFragmentRedirect(Intent intent, LifecycleFragment lifecycleFragment, int requestCode) {
        this.intent = intent;
        this.fragment = lifecycleFragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void redirect() {
        Intent intent = this.intent;
        // A null intent leaves redirect doing nothing at all.
        if (intent != null) {
            this.fragment.startActivityForResult(intent, this.requestCode);
        }
    }
}
