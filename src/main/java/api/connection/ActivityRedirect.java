/*
 * Stores an Intent, the Activity to launch it from and a request code; redirect() starts the
 * Intent for a result, so the reply returns to that activity under that code.
 */
package api.connection;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.DialogRedirect;

public final class ActivityRedirect extends DialogRedirect {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public ActivityRedirect(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void redirect() {
        Intent intent = this.intent;
        // A null intent makes redirect a no-op.
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
