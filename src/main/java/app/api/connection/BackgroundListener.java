/*
 * Forwards background-state changes to GoogleApiManager by posting message 1, with the boolean as
 * its payload, on the handler from GoogleApiManager.zaa. The state is then handled on that
 * handler's thread, not on the caller's.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class BackgroundListener implements BackgroundDetector.BackgroundStateChangeListener
{
    public final GoogleApiManager manager;

    public BackgroundListener(final GoogleApiManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onBackgroundStateChanged(final boolean background)
    {
        GoogleApiManager.zaa(this.manager).sendMessage(GoogleApiManager.zaa(this.manager).obtainMessage(1, Boolean.valueOf(background)));
    }
}
