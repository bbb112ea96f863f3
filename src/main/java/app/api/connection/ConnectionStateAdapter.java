/*
 * Exposes a zaaw's connection state to GmsClientEventManager, which asks it whether it is
 * connected and for a connection hint.
 */
package app.api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.GmsClientEventManager;

public final class ConnectionStateAdapter implements GmsClientEventManager.GmsClientEventState
{
    public final zaaw service;

    public ConnectionStateAdapter(final zaaw service)
    {
        this.service = service;
    }

    @Override
    public final boolean isConnected()
    {
        return this.service.isConnected();
    }

    @Override
    public final Bundle getConnectionHint()
    {
        // No hint is kept, so callers always receive null.
        return null;
    }
}
