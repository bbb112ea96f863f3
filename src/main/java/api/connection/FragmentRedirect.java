/*
 * Stores an Intent, an androidx Fragment and a request code; redirect() starts the Intent for a
 * result from the fragment, so the reply arrives in that fragment under the code.
 */
package api.connection;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.DialogRedirect;

public final class FragmentRedirect extends DialogRedirect {
    public final Fragment fragment;
    public final Intent intent;
    public final int requestCode;

    public FragmentRedirect(Intent intent, Fragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void redirect() {
        Intent intent = this.intent;
        // Nothing is launched when no intent was given.
        if (intent != null) {
            this.fragment.startActivityForResult(intent, this.requestCode);
        }
    }
}
