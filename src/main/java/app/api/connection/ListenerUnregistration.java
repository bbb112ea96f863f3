/*
 * The unregistration counterpart of ListenerRegistration: it keeps the listener key in the
 * superclass and takes its unregistration step from a RegistrationMethods.Builder.
 */
package app.api.connection;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerUnregistration extends UnregisterListenerMethod
{
    public final RegistrationMethods.Builder builder;

    public ListenerUnregistration(final RegistrationMethods.Builder builder, final ListenerHolder.ListenerKey key)
    {
        super(key);
        this.builder = builder;
    }

    @Override
    public final void unregisterListener(final Api.AnyClient client, final TaskCompletionSource source)
    {
        // Uses the builder's zab consumer, where registration uses zaa, and passes the client and
        // completion source unchanged.
        RegistrationMethods.Builder.zab(this.builder).accept(client, source);
    }
}
